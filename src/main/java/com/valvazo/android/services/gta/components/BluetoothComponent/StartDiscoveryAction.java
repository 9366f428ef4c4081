/*
 * Turns Bluetooth on if needed, refreshes the paired list, clears the earlier discovery results
 * and restarts discovery.
 */
package com.valvazo.android.services.gta.components.BluetoothComponent;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.valvazo.android.services.gta.components.ComponentAction;

import unnamed.PermissionHelper;

public final class StartDiscoveryAction extends ComponentAction {

    public final BluetoothComponent component;

    public StartDiscoveryAction(final BluetoothComponent component) {
        super(component.handler, "start_discovery");
        this.component = component;
    }

    @Override
    public final void handleIntent(final Intent intent) {
        final BluetoothAdapter adapter = component.adapter;
        // setEnabled returns false only with no adapter, or on Android 12 and later when
        // BLUETOOTH_CONNECT is missing and the adapter is off, so the adapter is non-null below.
        // It returns true right after an enable request, even if the adapter is not on yet.
        if (component.setEnabled(true)) {
            component.refreshDevices();
            // Results from the previous discovery are cleared before the new one starts.
            component.devices.clear();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                if (androidx.core.content.ContextCompat.checkSelfPermission(component.context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED)
                    return;

            // Cancelling first makes a discovery that is already running start over.
            adapter.cancelDiscovery();
            adapter.startDiscovery();
        }
    }

}
