/*
 * Action under NetworkManager.EVENT_CONNECTION that ignores the intent's contents and re-sends the
 * component's cached connected flag through its NetworkManager.
 */
package com.valvazo.android.services.gta.components.NetworkComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class ConnectionStateAction extends ComponentAction {
    public final NetworkComponent component;
    
    public ConnectionStateAction(NetworkComponent component) {
        super(component.handler, NetworkManager.EVENT_CONNECTION);
        this.component = component;
    }
    
    @Override public final void handleIntent(Intent intent) {
        component.manager.notifyConnectionChanged(component.connected);
    }
}
