/*
 * Handles the "can_leave_alarm" request for a work order. It records a can-close-alarm change,
 * makes sure the component tracks a leave-alarm state for that work order, and updates that state.
 * When the state has a positive timeout, it also schedules a timeout task on the component's
 * handler. The work order arrives Parcels-wrapped and the alarm number as a long extra, so the
 * sender must supply both.
 */
package com.valvazo.android.services.gta.components.LeaveAlarmComponent;

import android.content.Intent;

import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.ComponentAction;

import unnamed.Clock;
import unnamed.LeaveAlarmTimeoutTask;
import org.parceler.Parcels;

public final class CanLeaveAlarmAction extends ComponentAction
{
    public final LeaveAlarmComponent component;

    public CanLeaveAlarmAction(final LeaveAlarmComponent component)
    {
        super(component.handler, "can_leave_alarm");

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {

        WorkOrder workOrder = Parcels.unwrap(intent.getParcelableExtra("extra_workorder"));
        long alarmNumber = intent.getExtras().getLong("extra_alarm_number");

        Dto.CheckCanCloseAlarmTask task = new Dto.CheckCanCloseAlarmTask();
        task.setWorkOrderId(workOrder.getId());
        task.setAlarmNumber(alarmNumber);
        task.setExecutedTime(Clock.now());

        // The change is stored before the state lookup, so it is recorded whether or not a state
        // for this work order already exists.
        new ChangesManager(component.context).storeChangeData(task, "can_close_alarm", true);

        // States are matched by work order id only. A null result means none is tracked yet, and
        // the new state is added to the shared component list so later lookups find it.
        LeaveAlarmState alarmState = LeaveAlarmState.findLeaveAlarmState(component.alarmStates, workOrder.getId());

        if (alarmState == null)
        {
            alarmState = new LeaveAlarmState(workOrder, alarmNumber);

            component.alarmStates.add(alarmState);
        }

        component.updateAlarmState(1, workOrder.getId());

        // A timeout of zero or less schedules nothing; for example, a timeout of 0 leaves the
        // state updated with no delayed task posted.
        if (alarmState.getLeaveAlarmTimeout() > 0)
        {
            LeaveAlarmTimeoutTask timeoutTask = new LeaveAlarmTimeoutTask(component, workOrder.getId(), alarmState.getLeaveAlarmTimeout());

            component.handler.postDelayed(timeoutTask, timeoutTask.delayMillis);
        }
    }
}
