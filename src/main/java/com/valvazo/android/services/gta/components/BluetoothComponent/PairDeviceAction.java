/*
 * Starts bonding with the device carried in the intent's extra_bluetooth_device extra.
 */
package com.valvazo.android.services.gta.components.BluetoothComponent;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.valvazo.android.services.gta.components.ComponentAction;

import unnamed.PermissionHelper;

public final class PairDeviceAction extends ComponentAction {

    public final BluetoothComponent component;

    public PairDeviceAction(final BluetoothComponent component) {
        super(component.handler, "pair_device");
        this.component = component;
    }

    @Override
    public final void handleIntent(final Intent intent) {
        final BluetoothDevice bluetoothDevice = intent.getParcelableExtra("extra_bluetooth_device");
        // Any exception, including one from a missing device extra, is passed to the component's
        // logError and does not propagate.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                if (androidx.core.content.ContextCompat.checkSelfPermission(component.context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED)
                    return;

            // createBond only starts bonding, which runs asynchronously; the outcome arrives as
            // the bond state broadcast that the component's receiver listens for.
            bluetoothDevice.createBond();
        } catch (final Exception e) {
            component.logError(e);
        }
    }

}
