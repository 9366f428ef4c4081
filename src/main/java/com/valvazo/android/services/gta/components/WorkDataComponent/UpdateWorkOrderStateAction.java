/*
 * Changes the workflow state of a work order on behalf of a responder given in the intent. The
 * state is written the same way as in UpdateWorkOrderAction. Reaching "OnLocation" can also arm a
 * timer alarm, when both timer settings allow it and no timer alarm is active. A change sync, a
 * work data reload and a location state event for three keys follow. Unlike UpdateWorkOrderAction,
 * location tracking is not stopped here.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import android.content.Context;
import android.content.Intent;

import com.valvazo.android.R;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocationManager;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.PanicAlarmManager;

import unnamed.AppSettings;
import unnamed.Clock;
import unnamed.DatabaseProvider;

public final class UpdateWorkOrderStateAction extends ComponentAction
{
    public final WorkDataComponent component;

    public UpdateWorkOrderStateAction(WorkDataComponent component)
    {
        super(component.handler, "update_workorderstate");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        WorkDataComponent component = this.component;
        GTALocationManager locationManager = component.locationManager;
        Context context = component.context;

        final String workOrderId = intent.getStringExtra("extra_workorder_id");
        final String stateKey = DatabaseProvider.getExtraString(intent, "extra_state_key");
        final String workFlowStateId = DatabaseProvider.getExtraString(intent, "extra_workflow_state_id");
        final String comment = DatabaseProvider.getExtraString(intent, "extra_comment");
        final String responderId = intent.getStringExtra("extra_responder_id");

        // Case is ignored, so "cancelled" and "Cancelled" both record a task execution that
        // carries the cancel comment and the responder id.
        if ("Cancelled".equalsIgnoreCase(stateKey) || "ResponderCancelled".equalsIgnoreCase(stateKey))
        {
            String cancelTaskComment = DatabaseProvider.getExtraString(intent, "extra_cancel_task_comment");
            DatabaseProvider.getDatabaseHelper().updateTaskExecution(workOrderId, Clock.now(),
                                comment, stateKey, workFlowStateId, cancelTaskComment, responderId);
        }
        else
        {
            // Every other key, including a null one, goes through the plain state update with the
            // current time.
            DatabaseProvider.getDatabaseHelper().updateWorkOrderState(
                    workOrderId, comment, stateKey, workFlowStateId, Clock.now(), responderId);
        }

        // Arm Timer alarm if setting is ON
        if ("OnLocation".equalsIgnoreCase(stateKey) &&
                AppSettings.getInstance().isEnableTimerAlarm() &&
                Boolean.TRUE.equals(AppSettings.getInstance().getBoolean("StartTimerAlarmWhenOnLocation")))
        {
            // Don't arm another Timer Alarm while one is already active
            if (!PreferencesHelper.getInstance().isTimerAlarmActive(context))
            {
                PanicAlarmManager alarmManager = new PanicAlarmManager(context);
                // The minute setting is multiplied by 60, so a setting of 15 passes 900; the
                // description text comes from string resources.
                alarmManager.setTimerAlarm(
                        AppSettings.getInstance().getOnLocationTimerMinutes() * 60,
                        context.getResources().getString(R.string.alarms_timer_alarm_on_location_description),
                        true, false, true);
            }
        }

        // Sync and reload run after the alarm step, whether or not an alarm was armed.
        component.changesManager.startChangesSync(true);

        component.reloadWorkData();

        // Events

        if ("Started".equals(stateKey))
        {
            locationManager.sendStateEvent("WorkOrderStarted", workOrderId);
        }
        else if ("OnLocation".equals(stateKey))
        {
            // The timer check above ignores case but this check does not, so "onlocation" can arm
            // the alarm without sending this event.
            locationManager.sendStateEvent("WorkOrderOnLocation", workOrderId);

        }
        else if ("LeftLocation".equals(stateKey))
        {
            locationManager.sendStateEvent("WorkOrderLeftLocation", workOrderId);
        }
    }
}
