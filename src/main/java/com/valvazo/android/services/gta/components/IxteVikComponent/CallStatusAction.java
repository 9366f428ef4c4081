/*
 * Handles the call_status intent by asking the IxteVik component to send its current call status;
 * the intent's contents are ignored.
 */
package com.valvazo.android.services.gta.components.IxteVikComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class CallStatusAction extends ComponentAction {
    public final IxteVikComponent component;

    public CallStatusAction(IxteVikComponent component) {
        super(component.handler, "call_status");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        component.sendCallStatus();
    }
}
