/*
 * Answers the bluetooth_devices action by publishing the paired and discovered device lists.
 */
package com.valvazo.android.services.gta.components.BluetoothComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class BluetoothDevicesAction extends ComponentAction {

    public final BluetoothComponent component;

    public BluetoothDevicesAction(final BluetoothComponent component) {
        super(component.handler, "bluetooth_devices");
        this.component = component;
    }

    @Override
    public final void handleIntent(final Intent intent) {
        component.publishDevices();
    }

}
