/*
 * Handles "pa_update_timer_alarm" by moving the timer alarm to UPDATED with the trigger time taken
 * from the intent.
 */
package com.valvazo.android.services.gta.components.PanicAlarmComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class UpdateTimerAlarmAction
        extends ComponentAction
{
    public final PanicAlarmComponent component;

    public UpdateTimerAlarmAction(PanicAlarmComponent component)
    {
        super(component.handler, "pa_update_timer_alarm");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        // A missing extra reads as 0 seconds. The description and flags are passed as null and
        // false, since only the trigger time comes from the intent.
        int triggerTime = intent.getIntExtra("extra_timer_trigger_time", 0);
        component.changeAlarmState(TimerAlarmState.UPDATED, triggerTime, null, false, false, false);
    }
}
