/*
 * Handles "debug_pair_device" by pairing against the URL in the intent's "extra_debug_url" extra,
 * with no token. The result is reported back through DeviceManager's "instance_url" response.
 * Request id 5 ties the dispatched task to its result, and a successful pairing also reloads the
 * component's shared pairing state.
 */
package com.valvazo.android.services.gta.components.DeviceComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.DeviceComponent.support.rest.PairDeviceRestTask;
import com.valvazo.android.services.support.task.Task;

import unnamed.PairingState;

public final class DebugPairDeviceAction extends ComponentAction {

    public final DeviceComponent component;

    public DebugPairDeviceAction(DeviceComponent component) {
        super(component.handler, "debug_pair_device");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        String debugUrl = intent.getStringExtra("extra_debug_url");

        DeviceComponent component = this.component;
        PairDeviceRestTask task = new PairDeviceRestTask(5, component.context, component);
        // A null token means pairing relies only on the debug URL.
        task.setTokenAndServiceUrl(null, debugUrl);
        dispatch(task);
    }

    @Override
    public final void onTaskResult(boolean success, int requestId, Task task) {
        DeviceComponent component = this.component;
        DeviceManager deviceManager = component.deviceManager;

        // Results with any other request id are ignored here.
        if (5 == requestId) {
            if (success) {
                // Success is reported with a null message, unlike InstanceUrlAction, which reports
                // the request duration.
                deviceManager.sendInstanceUrl(null, true);
                PairingState pairingState = component.pairingState;
                pairingState.current = pairingState.load();
            } else {
                // The cast relies on id 5 being created only as a PairDeviceRestTask in
                // handleIntent.
                String errorMessage = ((PairDeviceRestTask) task).errorMessage;
                deviceManager.sendInstanceUrl(errorMessage, false);
            }
        }
    }
}
