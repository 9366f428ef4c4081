/*
 * Sends an awareness ping to the service (task id 2) when phone-home is allowed in AppSettings or
 * the intent forces it. Otherwise nothing is dispatched. When the result arrives, any commands in
 * the returned pong are forwarded to the work-data manager. The ping alarm is rescheduled whatever
 * the outcome, and the outcome and request duration are reported through the device manager.
 */
package com.valvazo.android.services.gta.components.DeviceComponent;

import android.content.Context;
import android.content.Intent;

import com.valvazo.android.App;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.DeviceComponent.support.rest.PhoneHomeRestTask;
import com.valvazo.android.services.support.task.Task;

import unnamed.AppSettings;
import unnamed.Clock;

public final class PhoneHomeAction extends ComponentAction
{
	public final DeviceComponent component;

	public PhoneHomeAction(DeviceComponent component)
	{
		super(component.handler, "phone_home");
		this.component = component;
	}

	@Override
	public final void handleIntent(Intent intent)
	{
		App app;
		Context context;
		DeviceComponent component;
		app = App.instance;
	    // A forced request skips the isPhoneHomeAllowed check.
	    boolean force = intent.getBooleanExtra("extra_force_phone_home", false);

	    AppSettings appSettings = AppSettings.getInstance();

        if (appSettings.isPhoneHomeAllowed() || force)
        {
            PhoneHomeRestTask task;
            component = this.component;
    		context = component.context;
    		// Task id 2 matches the check in onTaskResult; results with other ids are ignored.
    		task = new PhoneHomeRestTask(2, context, component);
            Dto.AwarenessPing ping = component.createAwarenessPing();
            task.ping = ping;
            dispatch(task);
        }
	}

	@Override
    public final void onTaskResult(boolean isOkay, int taskId, Task task)
	{

		 DeviceManager manager = this.component.deviceManager;
		 PhoneHomeRestTask pingtask;
		if (2==taskId)
		{
            pingtask = (PhoneHomeRestTask) task;
			if (isOkay)
            {
                Dto.AwarenessPong pong = pingtask.pong;
                // Commands are forwarded only if the pong exists and holds a non-empty command
                // list.
                if ((pong!=null) && (pong.getCommands()!=null) && (pong.getCommands().size()>0))
                    this.component.workDataManager.sendAwarenessCommands(pong.getCommands());
                // The alarm is rescheduled on both branches, so pings keep recurring after a
                // failure.
                this.component.schedulePingAlarm(false);
                // The ping time is stored only on success; an exception while storing it or
                // reporting it is logged instead of propagated.
                try
                {
                    PreferencesHelper helper = this.component.helper;
                    Context context = this.component.context;
                    String currenttimestamp = Clock.format(Clock.now());
                    helper.putString(context, "prefs_ping_timestamp", currenttimestamp);
                    manager.sendPing(true, pingtask.getDuration());
                }
                catch (Exception err)
                {
                	this.component.logError(err);
                }
            }
			else
            {
				this.component.schedulePingAlarm(false);
				manager.sendPing(false, pingtask.getDuration());
            }
		}
	}
}
