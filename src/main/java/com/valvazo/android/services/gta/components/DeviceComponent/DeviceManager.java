/*
 * Messenger for the device component. sendRequest carries an action name and Bundle extras toward
 * the service side, for report_position, start_notification_polling and check_service_url.
 * sendResponse carries results back, and onResponse turns them into IDevice callbacks. Action
 * names and extra keys such as "extra_success", "extra_message" and "extra_execution_time" must
 * match on both sides. The Response, Extra and Request nested classes are empty.
 */
package com.valvazo.android.services.gta.components.DeviceComponent;

import android.content.Context;
import android.os.Bundle;

import com.valvazo.android.App;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.services.support.BaseManager;

import unnamed.StringUtils;
import unnamed.IconFont;
import org.parceler.Parcels;

public class DeviceManager extends BaseManager<DeviceManager.IDevice> {

    public static class Response {
        public Response() {
        }
    }

    public static class Extra {
        public Extra() {
        }
    }

    public static class Request {
        public Request() {
        }
    }

    /**
     * Listener for onResponse; each method matches one response action name.
     */
    public interface IDevice {
        void onDevicePairingReset(boolean success);
        void onPairDeviceResult(String message, boolean success);
        void onInstanceUrlResult(String message, boolean success);
        void onMessageReceived(String message);
        void onPingResult(boolean success, long executionTimeMillis);
    }

    public DeviceManager(Context context) {
        super(context, DeviceManager.class.getSimpleName());
    }

    @Override
    public final void onResponse(Bundle result, String action) {
        // Base handling runs first. Unknown actions match no case and produce no callback. The
        // listener is cast and called without a null check, so it must be set before a matching
        // response arrives.
        super.onResponse(result, action);
        switch (action) {
            case "instance_url":
                IDevice instanceCallback = (IDevice) this.listener;
                // Bundle.getBoolean returns false when the key is absent, so a response without
                // "extra_success" reads as failure.
                boolean instanceSuccess = result.getBoolean("extra_success");
                instanceCallback.onInstanceUrlResult(result.getString("extra_message"), instanceSuccess);
                break;
            case "ping":
                IDevice pingCallback = (IDevice) this.listener;
                boolean pingSuccess = result.getBoolean("extra_success");
                pingCallback.onPingResult(pingSuccess, result.getLong("extra_execution_time"));
                break;
            case "reset_device_pairing":
                IDevice resetCallback = (IDevice) this.listener;
                boolean resetSuccess = result.getBoolean("extra_success");
                resetCallback.onDevicePairingReset(resetSuccess);
                break;
            case "message_received":
                IDevice msgCallback = (IDevice) this.listener;
                msgCallback.onMessageReceived(result.getString("extra_message"));
                break;
            case "pair_device_with_mobile_service":
                IDevice pairCallback = (IDevice) this.listener;
                boolean pairSuccess = result.getBoolean("extra_success");
                pairCallback.onPairDeviceResult(result.getString("extra_message"), pairSuccess);
                break;
        }
    }

    public final void reportPosition(String workOrderId, WorkOrderTask task, String clientLocationId) {
        Bundle bundle = StringUtils.bundleOf("extra_workorder_id", workOrderId, "extra_clientlocation_id", clientLocationId);
        // The task is attached only when present, wrapped with Parceler so it can be placed in the
        // Bundle.
        if (task != null) {
            bundle.putParcelable("extra_workorder_tasks", Parcels.wrap(task));
        }
        sendRequest(bundle, "report_position");
    }

    public final void sendPing(boolean success, long executionTimeMillis) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_success", success);
        bundle.putLong("extra_execution_time", executionTimeMillis);
        sendResponse(bundle, "ping");
    }

    public final void sendMessageReceived(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_message", message);
        sendResponse(bundle, "message_received");
    }

    public final void startNotificationPolling() {
        sendRequest(null, "start_notification_polling");
    }

    /**
     * Used by the pairing actions to report results; the message may be null.
     */
    public final void sendInstanceUrl(String message, boolean success) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_success", success);
        bundle.putString("extra_message", message);
        sendResponse(bundle, "instance_url");
    }

    public final void checkServiceUrl(String serviceUrl, String instanceName) {
        App app = App.instance;
        // An empty URL sends nothing, and a null one throws on isEmpty. Repeat calls within five
        // minutes are dropped later by CheckServiceUrlAction.
        if (!serviceUrl.isEmpty()) {
            Bundle bundle = StringUtils.bundleOf("service_url", serviceUrl, "instance_name", instanceName);
            // The client name is fixed, and the version comes from the app's version name.
            bundle.putString("client_name", "GTM");
            bundle.putString("client_version", IconFont.getVersionName(this.context));
            sendRequest(bundle, "check_service_url");
        }
    }
}
