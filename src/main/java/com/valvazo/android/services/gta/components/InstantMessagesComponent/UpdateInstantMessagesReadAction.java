/*
 * Marks as read the unread messages from one sender. It loads the repository's messages for the
 * sender id given in the intent, then stamps and saves each unread one whose sender matches. The
 * changed messages are queued as change data through ChangesManager, and the component's status is
 * published again. When no message changed, nothing is stored or published.
 */
package com.valvazo.android.services.gta.components.InstantMessagesComponent;

import android.content.Intent;

import com.valvazo.android.data.requests.UpdateInstantMessagesRequest;
import com.valvazo.android.model.entities.InstantMessage;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.ComponentAction;

import java.util.ArrayList;
import java.util.List;

import unnamed.Clock;
import unnamed.InstantMessageRepository;

public final class UpdateInstantMessagesReadAction extends ComponentAction
{

    public UpdateInstantMessagesReadAction(final InstantMessagesComponent component)
    {
        super(component.handler, "im_update_instant_message_read");
        this.component = component;
    }

    @Override
    public void handleIntent(final Intent intent)
    {
        // Without this extra the action does nothing.
        final String fromUserId = intent.getStringExtra("extra_from_user_id");
        if (fromUserId != null)
        {

            InstantMessageRepository.getInstance();

            final List<InstantMessage> messages = InstantMessageRepository.getMessagesForUser(fromUserId);
            if (messages != null)
            {
                final List<InstantMessage> savedMessages = new ArrayList<>();
                for (final InstantMessage message : messages)
                {
                    // The repository list is filtered again by sender, so only messages whose
                    // sender is fromUserId are marked, whatever else the repository returns.
                    // Messages that were already read keep their earlier read date.
                    if (message.getReadDate() == null && fromUserId.equals(message.getFromUserId()))
                    {
                        message.setReadDate(Clock.now());

                        InstantMessageRepository.getInstance();
                        InstantMessageRepository.saveMessage(message);

                        // Only messages changed in this pass are collected. For example, 5 loaded
                        // messages with 2 unread from this sender give a list of 2.
                        savedMessages.add(message);
                    }
                }

                if (!savedMessages.isEmpty())
                {

                    for (final InstantMessage message : savedMessages)
                    {
                        // The newest-read link is cleared on each changed message before the
                        // message is put into the change request.
                        message.setNewestReadMessage(null);
                    }

                    // store the read updates as change data
                    if (savedMessages.isEmpty() == false)
                    {
                        final UpdateInstantMessagesRequest update = new UpdateInstantMessagesRequest();
                        update.setMessagesToUpdate(savedMessages);

                        final ChangesManager changesManager = new ChangesManager(component.context);
                        // A new ChangesManager is built from the component's context for each
                        // call, and the request is stored under update_instant_messages.
                        changesManager.storeChangeData(update, "update_instant_messages", true);
                    }

                    // Status is published again only when at least one message was marked read.
                    component.publishStatus();
                }
            }
        }
    }

    private final InstantMessagesComponent component;
}
