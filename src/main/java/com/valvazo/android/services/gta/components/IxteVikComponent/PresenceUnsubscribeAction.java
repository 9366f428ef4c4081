/*
 * Handles presence_unsubscribe by ending the component's stored presence subscription, if one
 * exists.
 */
package com.valvazo.android.services.gta.components.IxteVikComponent;

import android.content.Intent;

import com.ixtevik.api.IxteVikAPI;
import com.valvazo.android.services.gta.components.ComponentAction;

public final class PresenceUnsubscribeAction extends ComponentAction {
    public final IxteVikComponent component;

    public PresenceUnsubscribeAction(IxteVikComponent component) {
        super(component.handler, "presence_unsubscribe");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        IxteVikComponent component = this.component;
        IxteVikAPI.PresenceSubscriptionHandle presenceSubscriptionHandle = component.presenceSubscriptionHandle;

        if (presenceSubscriptionHandle != null) {
            presenceSubscriptionHandle.unsubscribePresence();
            // Clearing the handle lets a later subscribe create a new subscription. A second
            // unsubscribe finds null and does nothing.
            component.presenceSubscriptionHandle = null;
        }
    }
}
