/*
 * Requests that Bluetooth be switched off through the component.
 */
package com.valvazo.android.services.gta.components.BluetoothComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class DisableAction extends ComponentAction {

    public final BluetoothComponent component;

    public DisableAction(final BluetoothComponent component) {
        super(component.handler, "disable");
        this.component = component;
    }

    @Override
    public final void handleIntent(final Intent intent) {
        // The boolean from setEnabled is not used, so a missing adapter is ignored.
        component.setEnabled(false);
    }

}
