/*
 * Stores incoming subscription notifications (protocol version 2) and schedules at most one reload
 * at a time. The JSON list in the intent is parsed into RemoteNotificationContainer objects. Each
 * container is serialised back to JSON and saved as an UnhandledSubscriptionNotification row with
 * the logged-in user, the current time and version 2. A WorkTaskRunner with argument 2 is then
 * posted, guarded by the component's shared refreshPending flag.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.valvazo.android.data.repository.notification.model.RemoteNotificationContainer;
import com.valvazo.android.model.entities.UnhandledSubscriptionNotification;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.support.GsonHelper;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.AppSettings;
import unnamed.Clock;
import unnamed.DatabaseProvider;
import unnamed.WorkTaskRunner;

/**
 * Handles the refresh flow when there are notification(s) received, protocol v2.
 */
public final class ProcessSubscriptionNotificationsV2Action extends ComponentAction
{
    public final WorkDataComponent workDataComponent;

    public ProcessSubscriptionNotificationsV2Action(WorkDataComponent workDataComponent)
    {
        super(workDataComponent.handler, "process_subscriptions_notifications_v2");
        this.workDataComponent = workDataComponent;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        if (intent.hasExtra("extra_subscription_notification"))
        {
            // A TypeToken preserves the list's element type so Gson builds
            // RemoteNotificationContainer objects.
            Type listType = new TypeToken<List<RemoteNotificationContainer>>() {}.getType();
            List<RemoteNotificationContainer> notificationList = (List<RemoteNotificationContainer>) GsonHelper.fromJsonType(intent.getStringExtra("extra_subscription_notification"), listType);
            String currentUser = AppSettings.getInstance().getLoggedInUserId();

            // Store all notifications as a batch
            for (RemoteNotificationContainer notification : notificationList)
            {
                UnhandledSubscriptionNotification unhandledSubscriptionNotification = new UnhandledSubscriptionNotification();
                unhandledSubscriptionNotification.setAddedDate(Clock.now());
                unhandledSubscriptionNotification.setUserId(currentUser);
                // Version 2 tells later readers which container format the stored JSON holds, as
                // the version 1 action writes to the same table.
                unhandledSubscriptionNotification.setProtocolVersion(2L);
                unhandledSubscriptionNotification.setSubscriptionNotificationJson(GsonHelper.toJson(notification));
                DatabaseProvider.getHelper().saveSubscriptionNotification(unhandledSubscriptionNotification);
            }

            // Schedule a single reload unless one is already pending
            if (!workDataComponent.refreshPending)
            {
                // The flag is set before posting, so further intents that arrive while it stays
                // true still save their rows but post no second runner.
                workDataComponent.refreshPending = true;
                workDataComponent.handler.post(new WorkTaskRunner(workDataComponent, 2));
            }
        }
    }
}
