/*
 * Handles im_send_instant_message. It takes the message from the intent, stamps it with the
 * current time and the logged-in user as sender, and saves it in the repository. It then reports
 * the message in three steps. An intent without a message does nothing.
 */
package com.valvazo.android.services.gta.components.InstantMessagesComponent;

import android.content.Intent;
import android.os.Bundle;

import com.valvazo.android.model.entities.InstantMessage;
import com.valvazo.android.services.gta.components.ComponentAction;

import unnamed.AppSettings;
import unnamed.Clock;
import unnamed.InstantMessageRepository;
import org.parceler.Parcels;

public final class SendInstantMessageAction extends ComponentAction
{

    public SendInstantMessageAction(final InstantMessagesComponent component)
    {
        super(component.handler, "im_send_instant_message");
        this.component = component;
    }

    @Override
    public void handleIntent(final Intent intent)
    {

        final InstantMessage instantMessage = Parcels.unwrap(intent.getParcelableExtra(InstantMessagesManager.Extra.EXTRA_INSTANT_MESSAGE));
        if (instantMessage != null)
        {
            instantMessage.setCreatedDate(Clock.now());
            // The modified date is copied from the created date instead of calling Clock.now() a
            // second time, so a new message starts with both dates equal.
            instantMessage.setModifiedDate(instantMessage.getCreatedDate());
            // The sender is always the logged-in user, whatever sender the caller put in the
            // message.
            instantMessage.setFromUserId(AppSettings.getInstance().getLoggedInUserId());

            // A message sent from this device starts unread, even if the caller supplied a read
            // date.
            instantMessage.setReadDate(null);

            InstantMessageRepository.getInstance();
            InstantMessageRepository.saveMessage(instantMessage);

            /*
             * notify all listeners of this manager
             */
            final Bundle bundle = new Bundle();
            bundle.putParcelable(InstantMessagesManager.Extra.EXTRA_INSTANT_MESSAGE, Parcels.wrap(instantMessage));
            // The send confirmation is issued first, followed by the general update broadcast and
            // then the status refresh, in that order.
            component.manager.sendResponse(bundle, "im_send_instant_message");

            component.sendInstantMessageUpdate(instantMessage);

            component.publishStatus();
        }
    }

    private final InstantMessagesComponent component;
}
