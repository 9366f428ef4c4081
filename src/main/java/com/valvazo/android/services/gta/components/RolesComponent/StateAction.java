/*
 * Answers a "state" request by broadcasting every current role state from RolesComponent, so a
 * listener can get the list on demand.
 */
package com.valvazo.android.services.gta.components.RolesComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class StateAction extends ComponentAction {
    public final RolesComponent component;

    public StateAction(RolesComponent component) {
        super(component.handler, "state");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        // Sends the full list even if nothing has changed.
        this.component.broadcastStates();
    }
}
