/*
 * Handles clearIsAuthenticating by setting the component's connectPending flag to false. It
 * ignores the intent and calls none of the IxteVik commands.
 */
package com.valvazo.android.services.gta.components.IxteVikComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class ClearIsAuthenticatingAction extends ComponentAction {
    public final IxteVikComponent component;

    public ClearIsAuthenticatingAction(IxteVikComponent component) {
        super(component.handler, "clearIsAuthenticating");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        component.connectPending = false;
    }
}
