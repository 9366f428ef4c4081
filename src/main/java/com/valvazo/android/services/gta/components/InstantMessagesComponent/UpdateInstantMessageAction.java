/*
 * Handles im_update_instant_message by unwrapping the message from the intent, passing it to the
 * component's update broadcast and then refreshing the published status. Unlike the send action,
 * it neither stamps nor saves the message, and an intent without a message is ignored.
 */
package com.valvazo.android.services.gta.components.InstantMessagesComponent;

import android.content.Intent;

import com.valvazo.android.model.entities.InstantMessage;
import com.valvazo.android.services.gta.components.ComponentAction;

import org.parceler.Parcels;

public final class UpdateInstantMessageAction extends ComponentAction
{

    public UpdateInstantMessageAction(final InstantMessagesComponent component)
    {
        super(component.handler, "im_update_instant_message");
        this.component = component;
    }

    @Override
    public void handleIntent(final Intent intent)
    {
        final InstantMessage instantMessage = Parcels.unwrap(intent.getParcelableExtra(InstantMessagesManager.Extra.EXTRA_INSTANT_MESSAGE));
        if (instantMessage != null)
        {
            component.sendInstantMessageUpdate(instantMessage);

            component.publishStatus();
        }
    }

    private final InstantMessagesComponent component;
}
