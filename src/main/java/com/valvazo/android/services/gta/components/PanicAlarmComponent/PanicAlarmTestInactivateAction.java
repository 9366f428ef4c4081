/*
 * Ends the panic alarm test: records in app settings that a test has been done at least once,
 * clears the component's test id, triggered flag, expiry and start time, then sends the now empty
 * test state.
 */
package com.valvazo.android.services.gta.components.PanicAlarmComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;

import unnamed.AppSettings;

public final class PanicAlarmTestInactivateAction
        extends ComponentAction
{
    public final PanicAlarmComponent component;

    public PanicAlarmTestInactivateAction(PanicAlarmComponent component)
    {
        super(component.handler, "pa_panic_alarm_test_inactivate");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        AppSettings.getInstance().put("EmergencyAlarmTestedOnce", Boolean.TRUE);
        component.testAlarmId = null;
        component.testTriggered = false;
        component.testExpiresAt = null;
        component.testStartedAt = null;
        component.sendTestAlarmState();
    }
}
