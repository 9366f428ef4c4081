/*
 * Routes remote notifications about user messages and work offers into message requests, and owns
 * the shared pieces the message actions use. accepts claims any notification carrying one of four
 * payloads, and registerActions wires up the six actions that serve the requests MessageManager
 * sends. onNotification turns added messages, updated messages and added work offers into requests
 * that the matching actions fetch over REST. Work offer updates, by contrast, are applied directly
 * to the stored message. onStart links the event manager back to this component and subscribes it
 * to NewMessageEvent on the bus, and onStop unsubscribes.
 */
package com.valvazo.android.services.gta.components.MessageComponent;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.valvazo.android.data.repository.notification.model.RemoteNotificationContainer;
import com.valvazo.android.data.repository.notification.model.UserMessageAdded;
import com.valvazo.android.data.repository.notification.model.UserMessageUpdated;
import com.valvazo.android.data.repository.notification.model.WorkShiftWorkOfferAdded;
import com.valvazo.android.data.repository.notification.model.WorkShiftWorkOfferUpdated;
import com.valvazo.android.model.entities.Message;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.support.BaseManager;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.event.EventManager;
import com.valvazo.android.services.support.event.eventbus.RxBus;
import com.valvazo.android.services.support.event.eventbus.RxBusProvider;
import com.valvazo.android.services.support.event.events.NewMessageEvent;
import com.valvazo.android.services.support.event.events.WorkOfferAcknowledgedEvent;
import com.valvazo.android.services.support.event.events.WorkOfferNeedsAcknowledgementEvent;

import java.util.Date;

import unnamed.AppSettings;
import unnamed.EventConsumer2;
import unnamed.MessageStore;
import rx.Subscription;
import unnamed.SubscriptionGroup;

public class MessageComponent extends BaseServiceComponent
{
    /**
     * Each message action uses this manager to send its responses or follow-up requests.
     */
    public final MessageManager messageManager = new MessageManager(context);
    /**
     * Holds the bus subscription and is pointed back at this component in onStart;
     * HandleMessageAddedAction posts new-message events through it.
     */
    public final EventManager eventManager = new EventManager();

    public MessageComponent(Context context, Handler handler)
    {
        super(context, handler, MessageComponent.class.getSimpleName());
    }

    @Override
    public final boolean accepts(RemoteNotificationContainer notification)
    {
        return notification.getUserMessageAdded() != null ||
                notification.getUserMessageUpdated() != null ||
                notification.getWorkShiftWorkOfferAdded() != null ||
                notification.getWorkShiftWorkOfferUpdated() != null;
    }

    @Override
    public final void registerActions()
    {
        addAction2(new MessageListAction(this));
        addAction2(new AddMessageAction(this));
        addAction2(new HandleMessageAddedAction(this));
        addAction2(new HandleMessageUpdatedAction(this));
        addAction2(new UpdateWorkOfferAction(this));
        addAction2(new HandleWorkOfferAddedAction(this));
    }

    @Override
    public final void onStart()
    {
        super.onStart();


        eventManager.messageComponent = this;

        // The null check keeps repeated onStart calls from creating a second subscription.
        if (eventManager.messageSubscription == null)
        {
            // NewMessageEvents observed on the bus are handed to an EventConsumer2 built around
            // the event manager, and the single subscription is kept in a group so onStop can end
            // it.
            Subscription[] subscriptions = {RxBusProvider.bus.observe(NewMessageEvent.class)
                    .subscribe(new EventConsumer2(eventManager, 0))};

            eventManager.messageSubscription = new SubscriptionGroup(subscriptions);
        }
    }

    @Override
    public final void onStop()
    {
        super.onStop();


        SubscriptionGroup subscriptions = eventManager.messageSubscription;

        // The flag check avoids unsubscribing the same group twice when onStop runs again.
        if (!subscriptions.unsubscribed)
        {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public final void onNotification(RemoteNotificationContainer notification)
    {
        UserMessageAdded userMessageAdded = notification.getUserMessageAdded();
        BaseManager manager = messageManager;

        // The branches are exclusive and checked in this order, so a notification carrying several
        // payloads is handled only for the first non-null one; for example, a message-added
        // payload wins over a work offer update.
        if (userMessageAdded != null)
        {

            Bundle bundle = new Bundle();
            bundle.putString("extra_message_id", notification.getUserMessageAdded().getMessageId());
            manager.sendRequest(bundle, "handle_message_added");
        }
        else if (notification.getUserMessageUpdated() != null)
        {
            UserMessageUpdated userMessageUpdated = notification.getUserMessageUpdated();

            Bundle bundle = new Bundle();
            // The whole payload travels as a JSON string, which HandleMessageUpdatedAction parses
            // back with GsonHelper.
            bundle.putString("extra_message_updated", GsonHelper.toJson(userMessageUpdated));
            manager.sendRequest(bundle, "handle_message_updated");
        }
        else if (notification.getWorkShiftWorkOfferAdded() != null)
        {
            String rootId = notification.getRootId();
            WorkShiftWorkOfferAdded workOfferAdded = notification.getWorkShiftWorkOfferAdded();

            // Only work offers for the active work shift are fetched
            String workshiftId = AppSettings.getInstance().getActiveWorkshiftId();

            // A null active shift id drops the offer, and the match ignores case; for example,
            // root id "AB12" matches active shift "ab12".
            if (workshiftId != null && workshiftId.equalsIgnoreCase(rootId))
            {
                Bundle bundle = new Bundle();
                bundle.putString("extra_workoffer_id", workOfferAdded.getWorkOfferId());
                manager.sendRequest(bundle, "handle_workoffer_added");
            }
        }
        else if (notification.getWorkShiftWorkOfferUpdated() != null)
        {
            notification.getRootId();
            WorkShiftWorkOfferUpdated workOfferUpdated = notification.getWorkShiftWorkOfferUpdated();

            String workOfferId = workOfferUpdated.getWorkOfferId();
            String status = workOfferUpdated.getStatus();

            // Updates for offers with no stored message are dropped without any store write, event
            // or request.
            Message message = MessageStore.getInstance().findByWorkOfferId(workOfferId);

            if (message != null)
            {
                // A taken status only clears the matching availability flag and leaves the stored
                // offer status unchanged. Any other status, including null, is written as the new
                // offer status.
                if ("RESPONDER_TAKEN".equalsIgnoreCase(status))
                {
                    message.setResponderAvailable(Boolean.FALSE);
                }
                else if ("CHIEF_TAKEN".equalsIgnoreCase(status))
                {
                    message.setChiefAvailable(Boolean.FALSE);
                }
                else
                {
                    message.setWorkOfferStatus(status);
                }

                MessageStore.getInstance().save(message);

                // After the save, an unanswered message is announced as needing acknowledgement
                // again, while an answered one is announced as acknowledged; either way, the
                // message list is then reloaded.
                if (!message.getStatusIsAnswered())
                {
                    RxBus bus = RxBusProvider.bus;
                    bus.post(new WorkOfferNeedsAcknowledgementEvent(message.getWorkOfferId(), true, false));
                }
                else
                {
                    RxBus bus = RxBusProvider.bus;
                    String acknowledgedId = message.getWorkOfferId();
                    new Date();
                    bus.post(new WorkOfferAcknowledgedEvent(acknowledgedId));
                }

                manager.sendRequest(null, "message_list");
            }
        }
    }
}
