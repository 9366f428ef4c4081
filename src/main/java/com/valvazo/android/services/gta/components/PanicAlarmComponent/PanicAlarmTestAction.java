/*
 * Starts a panic alarm test for a work shift and, once the server answers, records when the test
 * expires and schedules the component's expiry ticker for that moment. handleIntent builds a
 * TestPanicAlarmRestTask tagged with request token 1313 and dispatches it. onTaskResult later
 * receives the result and acts only on that token and only on success. The test fields it writes
 * live on the shared PanicAlarmComponent, which the other test actions also reset and report.
 */
package com.valvazo.android.services.gta.components.PanicAlarmComponent;

import android.content.Intent;
import android.os.Handler;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.tasks.rest.TestPanicAlarmRestTask;
import com.valvazo.android.services.support.task.Task;

import unnamed.Clock;
import unnamed.DeadlineTicker;

public final class PanicAlarmTestAction
        extends ComponentAction
{
    public final PanicAlarmComponent component;

    public PanicAlarmTestAction(PanicAlarmComponent component)
    {
        super(component.handler, "pa_panic_alarm_test");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        String workShiftId = intent.getExtras().getString("extra_workshift_id");

        // The id is stored before the request is sent, so it stays set even if the request fails.
        component.testAlarmId = workShiftId;
        TestPanicAlarmRestTask task = new TestPanicAlarmRestTask(1313, component.context, component);
        task.request = new Dto.PanicAlarmTest();
        task.request.setWorkShiftId(workShiftId);
        task.request.setRequestTestAlarm(Boolean.TRUE);
        dispatch(task);
    }

    @Override
    public final void onTaskResult(boolean success, int requestToken, Task task)
    {
        // The token must match the value passed to the task constructor; results carrying any
        // other token are ignored.
        if (requestToken == 1313)
        {
            if (success)
            {
                component.testExpiresAt = ((TestPanicAlarmRestTask)task).testDate;
                component.testStartedAt = Clock.now();
                component.testTriggered = false;
                DeadlineTicker ticker = component.expiryTask;
                PanicAlarmComponent owner = (PanicAlarmComponent)ticker.owner;
                Handler handler = owner.handler;
                if (owner.testExpiresAt == null)
                {
                    owner.logMessage("Test alarm is null. Aborting.");
                }
                else
                {
                    // Reschedule the expiry check for one second after the test alarm expires.
                    ticker.stopping = true;
                    handler.removeCallbacks(ticker);
                    ticker.stopping = false;
                    // Example: an expiry 60 s from now gives 61000 ms. If the expiry passed more
                    // than a second ago, the delay is zero or negative and the ticker stays
                    // unscheduled, because it was already removed above.
                    long delay = owner.testExpiresAt.getTime() - System.currentTimeMillis() + 1000L;
                    if (delay > 0L)
                    {
                        handler.postDelayed(ticker, delay);
                    }
                }
                component.sendTestAlarmState();
            }
        }
    }
}
