/*
 * Handles presence_subscribe by creating a presence subscription and storing its handle on the
 * component.
 */
package com.valvazo.android.services.gta.components.IxteVikComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class PresenceSubscribeAction extends ComponentAction {
    public final IxteVikComponent component;

    public PresenceSubscribeAction(IxteVikComponent component) {
        super(component.handler, "presence_subscribe");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        IxteVikComponent component = this.component;

        // The null check makes repeated subscribe requests harmless, so at most one handle is held
        // at a time.
        if (component.presenceSubscriptionHandle == null) {
            component.presenceSubscriptionHandle = component.presenceCommands.subscribePresence();
        }
    }
}
