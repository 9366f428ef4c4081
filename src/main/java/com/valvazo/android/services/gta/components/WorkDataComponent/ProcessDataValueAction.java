/*
 * Routes a scanned data value and its content type to the component's scan receivers. If the
 * current state of the StateStore is not idle, only that state gets the value. Otherwise every
 * listener in the store gets it. Each handleScan call is stamped with the clock time at the moment
 * of that call.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.support.task.Task;

import java.util.ArrayList;

import unnamed.Clock;
import unnamed.IdleState;
import unnamed.StateListener;
import unnamed.StateStore;

public final class ProcessDataValueAction extends ComponentAction
{
    public final WorkDataComponent workDataComponent;

    public ProcessDataValueAction(WorkDataComponent workDataComponent)
    {
        super(workDataComponent.handler, "process_data_value");
        this.workDataComponent = workDataComponent;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        String dataValue = intent.getStringExtra("extra_data_value");
        String contentType = intent.getStringExtra("extra_content_type");
        StateStore scanReceivers = workDataComponent.scanReceivers;
        StateListener currentState = scanReceivers.state;

        // An idle state hands the value to every registered state
        if (!(currentState instanceof IdleState))
        {
            // The return stops the value from also reaching the listeners below, so an active
            // state is the only receiver.
            currentState.handleScan(dataValue, contentType, Clock.now());
            return;
        }
        // Listeners are cast to StateListener one by one; an element of another type throws a
        // ClassCastException partway through the loop.
        for (Object state : scanReceivers.listeners)
        {
            ((StateListener) state).handleScan(dataValue, contentType, Clock.now());
        }
    }

    @Override
    public final void onTaskResult(boolean success, int taskId, Task task)
    {
    }
}
