/*
 * Handles presence_status_req by refreshing presence through the component's presenceCommands, but
 * only in some modes.
 */
package com.valvazo.android.services.gta.components.IxteVikComponent;

import android.content.Intent;

import com.ixtevik.api.IxteVikAPI;
import com.valvazo.android.services.gta.components.ComponentAction;

public final class PresenceStatusRequestAction extends ComponentAction {
    public final IxteVikComponent component;

    public PresenceStatusRequestAction(IxteVikComponent component) {
        super(component.handler, "presence_status_req");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        IxteVikComponent component = this.component;
        IxteVikAPI.Mode mode = component.mode;

        // Only ONLINE and CONNECTING refresh presence. Any other mode, including a null mode,
        // makes the request a no-op.
        if (mode == IxteVikAPI.Mode.ONLINE || mode == IxteVikAPI.Mode.CONNECTING) {
            component.presenceCommands.refreshPresence();
        }
    }
}
