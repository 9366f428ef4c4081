/*
 * Stops a running Bluetooth discovery when the cancel_discovery action arrives.
 */
package com.valvazo.android.services.gta.components.BluetoothComponent;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.valvazo.android.services.gta.components.ComponentAction;

import unnamed.PermissionHelper;

public final class CancelDiscoveryAction extends ComponentAction {

    public final BluetoothComponent component;

    public CancelDiscoveryAction(final BluetoothComponent component) {
        super(component.handler, "cancel_discovery");
        this.component = component;
    }

    @Override
    public final void handleIntent(final Intent intent) {
        // On Android 12 and later, without BLUETOOTH_SCAN the request is dropped silently, and a
        // device with no adapter is skipped as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            if (androidx.core.content.ContextCompat.checkSelfPermission(component.context, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED)
                return;

        if (component.adapter == null)
            return;
        component.adapter.cancelDiscovery();
    }
}
