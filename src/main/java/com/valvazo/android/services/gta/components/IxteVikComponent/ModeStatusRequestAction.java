/*
 * Handles mode_status_req by having the IxteVik component send its current mode status; the
 * intent's contents are ignored.
 */
package com.valvazo.android.services.gta.components.IxteVikComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class ModeStatusRequestAction extends ComponentAction {
    public final IxteVikComponent component;

    public ModeStatusRequestAction(IxteVikComponent component) {
        super(component.handler, "mode_status_req");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        component.sendModeStatus();
    }
}
