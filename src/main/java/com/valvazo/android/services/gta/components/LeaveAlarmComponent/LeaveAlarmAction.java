/*
 * Handles the "leave_alarm" request by reading the work order id and alarm number from the intent
 * extras. It then posts a TaskRunnable carrying them to the component's handler, so the work runs
 * later on that handler's thread rather than inside handleIntent.
 */
package com.valvazo.android.services.gta.components.LeaveAlarmComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

import unnamed.TaskRunnable;

public final class LeaveAlarmAction extends ComponentAction
{
    public final LeaveAlarmComponent component;

    public LeaveAlarmAction(final LeaveAlarmComponent component)
    {
        super(component.handler, "leave_alarm");

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {

        String workOrderId = intent.getExtras().getString("extra_workorder_id");
        long alarmNumber = intent.getExtras().getLong("extra_alarm_number");

        component.handler.post(new TaskRunnable(this, workOrderId, alarmNumber));
    }
}
