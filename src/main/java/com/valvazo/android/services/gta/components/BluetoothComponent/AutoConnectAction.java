/*
 * Reconnects to saved Bluetooth devices that are still paired, sending one connect request per
 * matching device to the scanning component.
 */
package com.valvazo.android.services.gta.components.BluetoothComponent;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;

import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.ScanningComponent.ScanningManager;
import com.valvazo.android.services.support.BaseManager;

import java.util.LinkedList;
import java.util.List;

public final class AutoConnectAction extends ComponentAction {

    public final BluetoothComponent component;

    public AutoConnectAction(final BluetoothComponent component) {
        // Runs on the component's handler under the action name auto_connect.
        super(component.handler, "auto_connect");
        this.component = component;
    }

    @Override
    public final void handleIntent(final Intent intent) {
        // Refreshing first updates pairedDevices and drops saved addresses that are no longer
        // paired, before the saved list is read.
        component.refreshDevices();
        final List<String> bluetoothDevicesSaved = component.repository.getDevices();
        if (!bluetoothDevicesSaved.isEmpty()) {
            final LinkedList<BluetoothDevice> devicesToConnect = new LinkedList<>();
            // Matches are collected while the paired list is locked, and the requests are sent
            // after the lock is released. For example, with saved [A, B] and paired [A, C], only A
            // is connected.
            synchronized (component.pairedDevices) {
                for (final BluetoothDevice device : component.pairedDevices) {
                    if (bluetoothDevicesSaved.contains(device.getAddress()))
                        devicesToConnect.add(device);
                }
            }
            if (!devicesToConnect.isEmpty()) {
                // Each device goes out as a separate connect_to_bluetooth_device request carrying
                // the device in extra_bluetooth_device.
                final BaseManager manager = new ScanningManager(component.context);
                for (final BluetoothDevice device : devicesToConnect) {
                    final Bundle bundle = new Bundle();
                    bundle.putParcelable("extra_bluetooth_device", device);
                    manager.sendRequest(bundle, "connect_to_bluetooth_device");
                }
            }
        }
    }

}
