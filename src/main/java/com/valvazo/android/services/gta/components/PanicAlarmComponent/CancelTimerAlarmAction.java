/*
 * Handles "pa_cancel_timer_alarm" by moving the component's timer alarm to CANCELLED through
 * changeAlarmState.
 */
package com.valvazo.android.services.gta.components.PanicAlarmComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class CancelTimerAlarmAction
        extends ComponentAction
{
    public final PanicAlarmComponent component;

    public CancelTimerAlarmAction(PanicAlarmComponent component)
    {
        super(component.handler, "pa_cancel_timer_alarm");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        // Cancelling needs no trigger time, description or reminder flags, so zero, null and false
        // are passed for all of them.
        component.changeAlarmState(TimerAlarmState.CANCELLED, 0, null, false, false, false);
    }
}
