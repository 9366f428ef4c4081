/*
 * Handles "instance_url" as a two-step chain. First, a FindInstanceRestTask (request id 0)
 * resolves the intent's token to an instance URL. Then a PairDeviceRestTask (request id 1) pairs
 * with that URL using the same token. Each step's failure, and the final success, are reported
 * through DeviceManager.sendInstanceUrl. Only a successful pairing reloads the shared pairing
 * state.
 */
package com.valvazo.android.services.gta.components.DeviceComponent;

import android.content.Intent;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.DeviceComponent.support.rest.FindInstanceRestTask;
import com.valvazo.android.services.gta.components.DeviceComponent.support.rest.PairDeviceRestTask;
import com.valvazo.android.services.support.task.Task;

import unnamed.PairingState;

public final class InstanceUrlAction extends ComponentAction {

    public final DeviceComponent component;

    public InstanceUrlAction(DeviceComponent component) {
        super(component.handler, "instance_url");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        intent.getStringExtra("extra_token");

        DeviceComponent component = this.component;

        FindInstanceRestTask task = new FindInstanceRestTask(0, component.context, component);
        // The token is kept on the task so the pairing step can reuse it after the lookup.
        task.token = intent.getStringExtra("extra_token");
        dispatch(task);
    }

    @Override
    public final void onTaskResult(boolean success, int requestId, Task task) {
        DeviceComponent component = this.component;
        DeviceManager deviceManager = component.deviceManager;

        if (requestId == 0) {
            FindInstanceRestTask findInstanceTask = (FindInstanceRestTask) task;
            if (success) {
                String token = findInstanceTask.token;
                Dto.FindInstanceResponse response = findInstanceTask.response;
                // A successful lookup without a response body still dispatches pairing, with a
                // null URL.
                String instanceUrl = response != null ? response.getInstanceUrl() : null;

                PairDeviceRestTask pairTask = new PairDeviceRestTask(1, component.context, component);
                pairTask.setTokenAndServiceUrl(token, instanceUrl);
                dispatch(pairTask);
            } else {
                String errorMessage = findInstanceTask.getErrorMessage();
                deviceManager.sendInstanceUrl(errorMessage, false);
            }
        } else if (1 == requestId) {
            if (success) {
                // For example, a duration of 420 gives "Instance Url request was received in  420
                // ms".
                String message = "Instance Url request was received in  " + task.getDuration() + " ms";
                deviceManager.sendInstanceUrl(message, true);
                PairingState pairingState = component.pairingState;
                pairingState.current = pairingState.load();
            } else {
                // The pairing step exposes its error through the errorMessage field, whereas the
                // lookup step uses getErrorMessage().
                String errorMessage = ((PairDeviceRestTask) task).errorMessage;
                deviceManager.sendInstanceUrl(errorMessage, false);
            }
        }
    }
}
