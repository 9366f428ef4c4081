/*
 * Starts one notification poll at a time and handles its reply, using one of two request formats
 * chosen by the service protocol version. handleIntent builds and dispatches the request;
 * onTaskResult reads the reply, forwards any notifications and awareness commands to the work-data
 * manager, reschedules the ping alarm and reports the ping outcome. The actionRunning and
 * needsAnotherPoll flags are shared by both methods, so polls requested while one is in flight are
 * folded into a single follow-up poll started once the current result arrives.
 */
package com.valvazo.android.services.gta.components.DeviceComponent;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.valvazo.android.App;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.helpers.StatisticsHelper;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.DeviceComponent.support.rest.GetNotificationsRestTask;
import com.valvazo.android.services.gta.components.DeviceComponent.support.rest.GetNotificationsRestTask_v2;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.task.Task;

import java.util.List;

import unnamed.AppSettings;
import unnamed.BundleUtils;
import unnamed.Clock;
import unnamed.Logger;
import unnamed.PeriodicTask;

public final class NotificationPollAction extends ComponentAction
{
	public final DeviceComponent component;
	/**
	 * Set when a poll request arrives while one is in flight; any number of such requests collapse
	 * into one follow-up poll.
	 */
	public boolean needsAnotherPoll;
	/**
	 * True from dispatch until onTaskResult runs, so a second handleIntent call only sets
	 * needsAnotherPoll.
	 */
	public boolean actionRunning;

	public NotificationPollAction(DeviceComponent component)
	{
		// The action name passed to the base class is the key this action is registered under.
		super(component.handler, "start_notification_polling");
		this.component = component;
		this.actionRunning = false;
		this.needsAnotherPoll = false;
	}

	@Override
	public final void handleIntent(Intent intent)
	{
		GetNotificationsRestTask task;
		Context context;
		long latestSeq;
		App app;
		DeviceComponent component;
		GetNotificationsRestTask_v2 task_v2;
		Dto.GetNotifications_v2 request_v2;

		component = this.component;
		context = component.context;

		app = App.instance;

		// a poll requested while another one is running is deferred until that one completes
		if (actionRunning)
		{
			needsAnotherPoll = true;
			return;
		}

		// Set before building the request so that any poll arriving before the result is deferred
		// rather than dispatched twice.
		actionRunning = true;
		// protocol 200 and above polls by notification sequence number instead of timestamp
		if (AppSettings.getInstance().getServiceProtocolVersion()>=200)
		{
			// Task id 4 sends the result to the sequence-number branch of onTaskResult.
			task_v2 = new GetNotificationsRestTask_v2(4, context, component);
			Dto.AwarenessPing awareness = component.createAwarenessPing();

			// Defaults to 0 when preferences are missing, no sequence is stored, or the stored
			// text is not a number; for example "42" yields 42, while "abc" throws inside the try,
			// is logged, and leaves 0.
			latestSeq = 0L;
			try
			{
				SharedPreferences prefs = PreferencesHelper.getPreferences(context);
				if (prefs!=null)
				{
					String seq_str = prefs.getString("prefs_latest_notification_seq",null);
					if (seq_str!=null)
						latestSeq = Long.valueOf(seq_str);
				}
			} catch (Exception err)
			{
				Logger.error("b", err);
			}
			app = App.instance;
			request_v2 = new Dto.GetNotifications_v2();
			task_v2.request = request_v2;
			request_v2.setLatestSeq(latestSeq);
			task_v2.request.setAwareness(awareness);
			dispatch(task_v2);
		}
		else
		{
	        // Task id 3 sends the result to the timestamp branch of onTaskResult.
	        task = new GetNotificationsRestTask(3, context, component);

	        Dto.AwarenessPing awareness = component.createAwarenessPing();
	        String dateString = PreferencesHelper.getString(context, "prefs_latest_timestamp","0");
	        task.request = new Dto.GetNotifications_old();
	        // The default "0" means no timestamp has been stored yet, so the request goes out with
	        // a null latest timestamp.
	        if ("0".equals(dateString))
	        	task.request.setLatestTimestamp(null);
	        else
	        	task.request.setLatestTimestamp(dateString);
	        task.request.setMaxCount(null);
	        // The awareness block is attached only when the ping carries a device key.
	        if (awareness.getDeviceKey()!=null)
	        	task.request.setAwareness(awareness);
	        dispatch(task);
		}
	}

	@Override
	public final void onTaskResult(boolean isOkay, int taskId, Task task)
	{
		App app = App.instance;
		PreferencesHelper helper = this.component.helper;
		WorkDataManager component = this.component.workDataManager;
		Context context = this.component.context;
		DeviceManager manager = this.component.deviceManager;

		GetNotificationsRestTask task_v1;
		GetNotificationsRestTask_v2 task_v2;

		if (3==taskId)
		{
			task_v1 = (GetNotificationsRestTask) task;
			if (isOkay)
			{
				StatisticsHelper.addDate(context, "preference_awareness_dates", Clock.now());
                Dto.GetNotificationsResponse_old notification_response = task_v1.response;
                // Notifications are forwarded only when the list is non-null and non-empty,
                // together with the server timestamp from the reply.
                if ((notification_response.getNotifications() != null) && (notification_response.getNotifications().size() > 0))
                {
                    String timestamp = notification_response.getTimestamp();
                    List notifications = notification_response.getNotifications();
                    component.sendRequest(BundleUtils.bundleOf("extra_time_stamp", timestamp, "extra_subscription_notification", GsonHelper.toJson(notifications)),
                            "process_subscriptions_notifications");
                }
                // Awareness commands are forwarded under the same non-null, non-empty rule.
                if ((notification_response.getAwareness() != null) && (notification_response.getAwareness().getCommands() != null) && (notification_response.getAwareness().getCommands().size() > 0)) {
                    component.sendAwarenessCommands(notification_response.getAwareness().getCommands());
                }
                // The ping alarm is rescheduled on both success and failure.
                this.component.schedulePingAlarm(false);
                // A failure while storing the ping time or reporting the ping is logged and does
                // not stop the flags from being reset below.
                try
                {
                    String currenttimestamp = Clock.format(Clock.now());
                    helper.putString(context, "prefs_ping_timestamp", currenttimestamp);
                    manager.sendPing(true, task_v1.getDuration());
                }
                catch (Exception err)
                {
                	this.component.logError(err);
                }
			}
			else
	        {
				this.component.schedulePingAlarm(false);
				manager.sendPing(false, task_v1.getDuration());
	        }
		}
		else if (4==taskId)
		{
			task_v2 = (GetNotificationsRestTask_v2) task;
			if (isOkay)
			{
				StatisticsHelper.addDate(context, "preference_awareness_dates", Clock.now());
                Dto.GetNotificationsResponse_v2 notification_response = task_v2.response;
                if ((notification_response.getNotifications() != null) && (notification_response.getNotifications().size() > 0))
                {
                    List notifications = notification_response.getNotifications();
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_subscription_notification", GsonHelper.toJson(notifications));
                    // Unlike the timestamp format, this bundle carries no timestamp, only the
                    // serialized notification list.
                    component.sendRequest(bundle, "process_subscriptions_notifications_v2");
                }
                if ((notification_response.getAwareness() != null) && (notification_response.getAwareness().getCommands() != null) && (notification_response.getAwareness().getCommands().size() > 0)) {
                    component.sendAwarenessCommands(notification_response.getAwareness().getCommands());
                }
                this.component.schedulePingAlarm(false);
                try
                {
                    String currenttimestamp = Clock.format(Clock.now());
                    helper.putString(context, "prefs_ping_timestamp", currenttimestamp);
                    manager.sendPing(true, task_v2.getDuration());
				}
				catch (Exception err)
				{
					this.component.logError(err);
				}
				PeriodicTask awarenessBackupRunnable = this.component.awarenessBackupRunnable;
				app = App.instance;
				// Marks the awareness backup task as having just run after a successful
				// sequence-number poll.
				awarenessBackupRunnable.lastTime = System.currentTimeMillis();
			}
			else
			{
				this.component.schedulePingAlarm(false);
				manager.sendPing(false, task_v2.getDuration());

				// On failure, the awareness ping that was sent is stored through ChangesManager
				// under "awareness_ping".
				ChangesManager changesManager = new ChangesManager(context);
				Dto.AwarenessPing ping = task_v2.request.getAwareness();
				changesManager.storeChangeData(ping, "awareness_ping", false);
			}
		}
		// Cleared after every result, including task ids other than 3 and 4, so a later request is
		// not deferred forever.
		actionRunning = false;
		if (needsAnotherPoll)
		{
			app = App.instance;
			// A single follow-up poll covers all requests deferred while this poll was in flight;
			// the flag is then cleared.
			manager.startNotificationPolling();
			needsAnotherPoll = false;
		}
	}
}
