/*
 * Answers the state_enabled action by publishing whether the Bluetooth adapter is on.
 */
package com.valvazo.android.services.gta.components.BluetoothComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class StateEnabledAction extends ComponentAction {

    public final BluetoothComponent component;

    public StateEnabledAction(final BluetoothComponent component) {
        super(component.handler, "state_enabled");
        this.component = component;
    }

    @Override
    public final void handleIntent(final Intent intent) {
        component.publishState();
    }
}
