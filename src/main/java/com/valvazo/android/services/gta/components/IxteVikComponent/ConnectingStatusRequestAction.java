/*
 * Handles connecting_status_req by asking the component's connectingCommands to refresh the
 * connecting state.
 */
package com.valvazo.android.services.gta.components.IxteVikComponent;

import android.content.Intent;

import com.ixtevik.api.IxteVikAPI;
import com.valvazo.android.services.gta.components.ComponentAction;

public final class ConnectingStatusRequestAction extends ComponentAction {
    public final IxteVikComponent component;

    public ConnectingStatusRequestAction(IxteVikComponent component) {
        super(component.handler, "connecting_status_req");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        IxteVikAPI.ConnectingCommands connectingCommands = this.component.connectingCommands;
        // When connectingCommands has not been set, the request is dropped and nothing is
        // refreshed or sent.
        if (connectingCommands != null) {
            connectingCommands.refreshConnecting();
        }
    }
}
