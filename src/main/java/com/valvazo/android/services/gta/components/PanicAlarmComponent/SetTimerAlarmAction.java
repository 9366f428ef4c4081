/*
 * Starts the timer alarm from intent extras (trigger time in seconds, description, reminder and
 * silent-reminder flags, and whether it was started automatically), then moves the state to
 * INITIATED.
 */
package com.valvazo.android.services.gta.components.PanicAlarmComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

public final class SetTimerAlarmAction
        extends ComponentAction
{
    public final PanicAlarmComponent component;

    public SetTimerAlarmAction(PanicAlarmComponent component)
    {
        super(component.handler, "pa_set_timer_alarm");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        int triggerSeconds = intent.getIntExtra("extra_timer_trigger_time", 0);
        String description = intent.getStringExtra("extra_timer_description");
        // A missing description becomes an empty string, so null never reaches changeAlarmState
        // for a new timer; a missing trigger time reads as 0.
        if (description == null)
        {
            description = "";
        }
        boolean reminderEnabled = intent.getBooleanExtra("extra_timer_enable_reminder", false);
        boolean silentReminder = intent.getBooleanExtra("extra_timer_silent_reminder", false);
        boolean automatically = intent.getBooleanExtra("extra_timer_started_automatically", false);

        // Pin and reason codes go straight onto the shared timerAlarmState before the state
        // change, because changeAlarmState takes no parameters for them.
        component.timerAlarmState.setPinCode(intent.getStringExtra("extra_timer_pin_code"));
        component.timerAlarmState.setReasonCode(intent.getStringExtra("extra_timer_reason_code"));
        component.changeAlarmState(TimerAlarmState.INITIATED, triggerSeconds, description, reminderEnabled, silentReminder, automatically);
    }
}
