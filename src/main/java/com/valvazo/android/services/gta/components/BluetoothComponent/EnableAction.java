/*
 * Requests that Bluetooth be switched on through the component.
 */
package com.valvazo.android.services.gta.components.BluetoothComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class EnableAction extends ComponentAction {

    public final BluetoothComponent component;

    public EnableAction(final BluetoothComponent component) {
        super(component.handler, "enable");
        this.component = component;
    }

    @Override
    public final void handleIntent(final Intent intent) {
        // The result is not used; a missing adapter or a missing permission leaves the adapter as
        // it was.
        component.setEnabled(true);
    }

}
