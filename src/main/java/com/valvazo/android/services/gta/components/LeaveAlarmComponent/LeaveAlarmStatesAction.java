/*
 * Answers the "leave_alarm_states" request by asking the owning LeaveAlarmComponent to send its
 * current alarm states; the intent's extras are not read.
 */
package com.valvazo.android.services.gta.components.LeaveAlarmComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class LeaveAlarmStatesAction extends ComponentAction
{
    public final LeaveAlarmComponent component;

    public LeaveAlarmStatesAction(final LeaveAlarmComponent component)
    {
        super(component.handler, "leave_alarm_states");

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {

        component.sendAlarmStates();
    }
}
