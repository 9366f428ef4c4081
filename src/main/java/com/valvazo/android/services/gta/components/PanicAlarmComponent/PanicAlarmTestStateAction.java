/*
 * Asks the server for the current panic alarm test state of a work shift without starting a test,
 * then brings the component's test fields in line with the answer. The request carries
 * requestTestAlarm FALSE and token 3212. onTaskResult acts only on that token after a successful
 * result, and then always finishes by sending the test state.
 */
package com.valvazo.android.services.gta.components.PanicAlarmComponent;

import android.content.Intent;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.tasks.rest.TestPanicAlarmRestTask;
import com.valvazo.android.services.support.task.Task;

import unnamed.Clock;

public final class PanicAlarmTestStateAction
        extends ComponentAction
{
    public final PanicAlarmComponent component;

    public PanicAlarmTestStateAction(PanicAlarmComponent component)
    {
        super(component.handler, "pa_panic_alarm_test_state");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        String workShiftId = intent.getExtras().getString("extra_workshift_id");
        TestPanicAlarmRestTask task = new TestPanicAlarmRestTask(3212, component.context, component);
        task.request = new Dto.PanicAlarmTest();
        task.request.setWorkShiftId(workShiftId);
        task.request.setRequestTestAlarm(Boolean.FALSE);
        dispatch(task);
    }

    @Override
    public final void onTaskResult(boolean success, int requestToken, Task task)
    {
        if (requestToken == 3212)
        {
            if (success)
            {
                component.testExpiresAt = ((TestPanicAlarmRestTask)task).testDate;
                // A running test with no recorded start, for example an expiry 30 s ahead with
                // testStartedAt null, gets its start set to now.
                if ((component.testExpiresAt != null) && (component.testStartedAt == null) && (component.testExpiresAt.getTime() > System.currentTimeMillis()))
                {
                    component.testStartedAt = Clock.now();
                }
                // An expiry already in the past clears every test field. An expiry exactly equal
                // to now matches neither check and is kept.
                if ((component.testExpiresAt != null) && component.testExpiresAt.getTime() < System.currentTimeMillis())
                {
                    component.testAlarmId = null;
                    component.testTriggered = false;
                    component.testExpiresAt = null;
                    component.testStartedAt = null;
                }
                component.sendTestAlarmState();
            }
        }
    }
}
