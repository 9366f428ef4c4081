/*
 * Saves the given device's address and asks the scanning component to connect to it.
 */
package com.valvazo.android.services.gta.components.BluetoothComponent;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;

import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.ScanningComponent.ScanningManager;

public final class ConnectAction extends ComponentAction {

    public final BluetoothComponent component;

    public ConnectAction(final BluetoothComponent component) {
        super(component.handler, "connect");
        this.component = component;
    }

    @Override
    public final void handleIntent(final Intent intent) {
        final BluetoothDevice device = intent.getParcelableExtra("extra_bluetooth_device");
        // Saving the address first lets AutoConnectAction reconnect the device later, as long as
        // refreshDevices still finds it among the paired devices.
        component.repository.addBluetoothDevice(device.getAddress());
        final ScanningManager manager = new ScanningManager(component.context);
        final Bundle bundle = new Bundle();
        bundle.putParcelable("extra_bluetooth_device", device);
        // The device is passed on unchanged in the same extra key it arrived in.
        manager.sendRequest(bundle, "connect_to_bluetooth_device");
    }

}
