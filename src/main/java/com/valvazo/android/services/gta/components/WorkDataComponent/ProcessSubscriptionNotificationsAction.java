/*
 * Stores incoming subscription notifications (protocol version 1) for later processing, then
 * schedules work. The JSON list in the intent is parsed into notification containers. Each one is
 * saved as an UnhandledSubscriptionNotification row tagged with the logged-in user, the current
 * time and version 1. After that the intent's timestamp is kept in preferences and a
 * WorkTaskRunner with argument 3 is posted on the component's handler. onTaskResult sends failed
 * REST tasks with id 200 to the shared rest task handler.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.model.entities.UnhandledSubscriptionNotification;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.task.RestTask;
import com.valvazo.android.services.support.task.Task;

import java.lang.reflect.Type;
import java.util.List;

import unnamed.WorkTaskRunner;
import unnamed.AppSettings;
import unnamed.Clock;
import unnamed.DatabaseProvider;

/**
 * Handles the refresh flow when there are notification(s) received
 */
public final class ProcessSubscriptionNotificationsAction extends ComponentAction
{
    public final WorkDataComponent workDataComponent;

    public ProcessSubscriptionNotificationsAction(WorkDataComponent workDataComponent)
    {
        super(workDataComponent.handler, "process_subscriptions_notifications");
        this.workDataComponent = workDataComponent;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        if (intent.hasExtra("extra_subscription_notification"))
        {
            // The timestamp is only written after every notification row has been saved, so an
            // exception while saving leaves the previous stored timestamp in place.
            String timeStamp = intent.getStringExtra("extra_time_stamp");
            Type listType = new TypeToken<List<Dto.NotificationContainer_old>>() {}.getType();
            List<Dto.NotificationContainer_old> notificationList = (List<Dto.NotificationContainer_old>) GsonHelper.fromJsonType(intent.getStringExtra("extra_subscription_notification"), listType);
            String currentUser = AppSettings.getInstance().getLoggedInUserId();

            // Store all notifications as a batch
            for (Dto.NotificationContainer_old notification : notificationList)
            {
                UnhandledSubscriptionNotification unhandledSubscriptionNotification = new UnhandledSubscriptionNotification();
                unhandledSubscriptionNotification.setAddedDate(Clock.now());
                unhandledSubscriptionNotification.setUserId(currentUser);
                // Version 1 marks these rows apart from those written by the version 2 action,
                // which share the same table.
                unhandledSubscriptionNotification.setProtocolVersion(1L);
                unhandledSubscriptionNotification.setSubscriptionNotificationJson(GsonHelper.toJson(notification));
                DatabaseProvider.getHelper().saveSubscriptionNotification(unhandledSubscriptionNotification);
            }

            // If the intent lacks the timestamp extra, null is stored under this key.
            PreferencesHelper.putString(workDataComponent.context, "prefs_latest_timestamp", timeStamp);
            // Unlike the version 2 action, no pending flag is checked, so every intent posts
            // another runner.
            workDataComponent.handler.post(new WorkTaskRunner(workDataComponent, 3));
        }
    }

    @Override
    public final void onTaskResult(boolean success, int taskId, Task task)
    {
        // Successful results and other task ids are ignored.
        if (200 == taskId && !success && task instanceof RestTask)
        {
            workDataComponent.restTaskHandler.handleResult((RestTask)task);
        }
    }
}
