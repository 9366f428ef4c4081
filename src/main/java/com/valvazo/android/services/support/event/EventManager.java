package com.valvazo.android.services.support.event;

import com.valvazo.android.data.repository.keymanagment.KeyManagementEventListener;
import com.valvazo.android.services.gta.components.GTANotificationComponent.GTANotificationComponent;
import com.valvazo.android.services.gta.components.MessageComponent.MessageComponent;
import com.valvazo.android.services.support.event.eventbus.RxBusProvider;
import com.valvazo.android.services.support.event.events.ActiveWorkshiftChangedEvent;
import com.valvazo.android.services.support.event.events.KeyItemScannedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderAddedEvent;
import com.valvazo.android.services.support.event.events.NewMessageEvent;

import unnamed.EventConsumer2;
import unnamed.EventManagerAction;
import rx.Subscription;
import unnamed.InactivityPreferences;
import unnamed.SubscriptionGroup;

public class EventManager {
    public interface IActiveWorkshiftChanged {
        void onActiveWorkshiftChanged(ActiveWorkshiftChangedEvent event);
    }

    public GTANotificationComponent notificationComponent;
    public InactivityPreferences settingsStore;
    public KeyManagementEventListener keyRepository;
    public MessageComponent messageComponent;

    public SubscriptionGroup deviceKeySubscription;
    public IActiveWorkshiftChanged workshiftListener;
    public SubscriptionGroup workshiftSubscription;
    public SubscriptionGroup messageSubscription;
    public SubscriptionGroup keyItemSubscription;
    public SubscriptionGroup workOrderSubscription;

    /**
     * Wraps the message and recipient in a NewMessageEvent and posts it on the shared bus.
     */
    public static void postNewMessage(String message, String recipientDeviceKey) {
        NewMessageEvent newMessageEvent = new NewMessageEvent(message, recipientDeviceKey);
        EventManager.post(newMessageEvent);
    }

    /**
     * Any object can be posted; only observers whose class filter matches it receive it.
     */
    public static void post(Object message) {
        RxBusProvider.bus.post(message);
    }

    /**
     * The listener is replaced on every call; the bus subscription is created while
     * workshiftSubscription is null or was disposed by unsubscribeActiveWorkshiftChanged.
     */
    public final void subscribeActiveWorkshiftChanged(
            final IActiveWorkshiftChanged listener) {

        workshiftListener = listener;

        if (workshiftSubscription == null || workshiftSubscription.unsubscribed) {
            Subscription[] subscriptions = {RxBusProvider.bus
                    .observe(ActiveWorkshiftChangedEvent.class)
                    .subscribe(
                            new EventManagerAction(this, 1))};
            workshiftSubscription = new SubscriptionGroup(subscriptions);
        }
    }

    /**
     * Hands added work orders to the key management listener; like the workshift subscription, the
     * bus subscription is made once.
     */
    public final void subscribeWorkOrderAdded(KeyManagementEventListener listener) {
        keyRepository = listener;
        if (workOrderSubscription == null) {
            Subscription[] subscriptions = {RxBusProvider.bus
                    .observe(WorkOrderAddedEvent.class)
                    .subscribe(new EventConsumer2(this, 4))};
            workOrderSubscription = new SubscriptionGroup(subscriptions);
        }
    }

    /**
     * Hands key ring and key container scans saved by the service to the key management listener.
     */
    public final void subscribeKeyItemScannedEvent(KeyManagementEventListener listener) {
        keyRepository = listener;
        if (keyItemSubscription == null) {
            Subscription[] subscriptions = {RxBusProvider.bus
                    .observe(KeyItemScannedEvent.class)
                    .subscribe(new EventConsumer2(this, 3))};
            keyItemSubscription = new SubscriptionGroup(subscriptions);
        }
    }

    /**
     * Unsubscribes the workshift subscription if it is still active; a later
     * subscribeActiveWorkshiftChanged call subscribes again. Calling this before any subscribe call
     * throws a NullPointerException.
     */
    public final void unsubscribeActiveWorkshiftChanged() {

        SubscriptionGroup subscription = this.workshiftSubscription;
        if (!subscription.unsubscribed) {
            subscription.unsubscribe();
        }
    }
}
