/*
 * Handles "pa_timer_alarm_state" by calling the component's saveTimerAlarmState; the intent's
 * contents are not read.
 */
package com.valvazo.android.services.gta.components.PanicAlarmComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class TimerAlarmStateAction
        extends ComponentAction
{
    public final PanicAlarmComponent component;

    public TimerAlarmStateAction(PanicAlarmComponent component)
    {
        super(component.handler, "pa_timer_alarm_state");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        component.saveTimerAlarmState();
    }
}
