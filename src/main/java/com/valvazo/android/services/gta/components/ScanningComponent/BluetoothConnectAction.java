/*
 * Starts Bluetooth scanner connections from intents and restarts them after a lost link.
 * handleIntent reads the device extra. connect records the device address in the component's
 * shared connectingAddresses list and then dispatches a BluetoothCommunicationTask. onTaskResult
 * removes the address. When the task ended in STATE_SUCCESS, it posts a what-1 message carrying
 * the device with a 5000 ms delay, which ScanningComponent.handleMessage turns back into a connect
 * call.
 */
package com.valvazo.android.services.gta.components.ScanningComponent;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.ScanningComponent.tasks.BluetoothCommunicationTask;
import com.valvazo.android.services.support.task.Task;

public final class BluetoothConnectAction extends ComponentAction {
    public final ScanningComponent component;

    public BluetoothConnectAction(ScanningComponent component) {
        super(component.handler, "connect_to_bluetooth_device");

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Cancels any pending delayed reconnect, so an explicit request replaces it instead of
        // leading to a second connect later.
        this.component.handler.removeMessages(1);
        BluetoothDevice device = intent.getParcelableExtra("extra_bluetooth_device");

        if (device != null) {
            // A listed address already has a task running, so a repeat intent for the same device
            // is ignored.
            if (!this.component.connectingAddresses.contains(device.getAddress())) {
                this.connect(device);
            }
        }
    }

    @Override
    public final void onTaskResult(boolean success, int resultCode, Task task) {
        // Results with any code other than 0 are ignored here.
        if (resultCode == 0) {
            BluetoothCommunicationTask communicationTask = (BluetoothCommunicationTask) task;
            String address = communicationTask.device.getAddress();

            // Removing the address lets a later intent for the same device start a new task.
            this.component.connectingAddresses.remove(address);

            int state = communicationTask.state;

            // The connection was lost: try again after a delay
            if (success && state == BluetoothCommunicationTask.State.STATE_SUCCESS) {
                Handler handler = this.component.handler;
                Message message = handler.obtainMessage(1);
                Bundle bundle = new Bundle();
                bundle.putParcelable("extra_bluetooth_device", communicationTask.device);
                message.setData(bundle);
                handler.sendMessageDelayed(message, 5000L);
            }
        }
    }

    public void connect(BluetoothDevice device) {
        BluetoothCommunicationTask task = new BluetoothCommunicationTask(
                this.component.context,
                this.component
        );

        task.device = device;

        String address = device.getAddress();

        // The check keeps the list free of duplicates. connect still dispatches when the address
        // was already listed, because only handleIntent filters on it.
        if (!this.component.connectingAddresses.contains(address)) {
            this.component.connectingAddresses.add(address);
        }

        this.dispatch(task);
    }
}
