/*
 * Turns an intent asking for an empty work order into a background task and reports how it went.
 * handleIntent copies the workflow scheme id, work shift id and name extras onto a
 * CreateEmptyWorkOrderTask tagged 103 and dispatches it. The component later calls onTaskResult
 * with that id. The outcome is broadcast through the component's WorkDataManager, and work data is
 * reloaded whether the task succeeded or not.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import android.content.Context;
import android.content.Intent;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.WorkDataComponent.tasks.CreateEmptyWorkOrderTask;
import com.valvazo.android.services.support.task.RestTask;
import com.valvazo.android.services.support.task.Task;

public final class CreateEmptyWorkOrderAction extends ComponentAction
{
    public final WorkDataComponent workDataComponent;

    public CreateEmptyWorkOrderAction(WorkDataComponent workDataComponent)
    {
        super(workDataComponent.handler, "create_empty_workorder");
        this.workDataComponent = workDataComponent;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        String workFlowId = intent.getStringExtra("extra_workflowscheme_id");
        String workShiftId = intent.getStringExtra("extra_workshift_id");
        String name = intent.getStringExtra("extra_name");
        // The id 103 must match the check in onTaskResult, or the result is ignored.
        CreateEmptyWorkOrderTask createEmptyWorkOrderTask = new CreateEmptyWorkOrderTask(103, workDataComponent.context, workDataComponent);
        createEmptyWorkOrderTask.workFlowId = workFlowId;
        createEmptyWorkOrderTask.workShiftId = workShiftId;
        createEmptyWorkOrderTask.name = name;
        dispatch(createEmptyWorkOrderTask);
    }

    @Override
    public final void onTaskResult(boolean success, int taskId, Task task)
    {
        Context context = workDataComponent.context;
        WorkDataManager workDataManager = workDataComponent.workDataManager;

        // Results carrying any other id fall through untouched, so no broadcast and no reload
        // happen for them.
        if (103 == taskId)
        {
            if (success)
            {
                CreateEmptyWorkOrderTask createEmptyWorkOrderTask = (CreateEmptyWorkOrderTask)task;
                WorkOrder workOrder = createEmptyWorkOrderTask.workOrder;
                // A successful task that produced no work order sends no broadcast, though the
                // reload below still runs.
                if (workOrder != null)
                {
                    workDataManager.sendWorkOrderCreated(true,
                            context.getString(R.string.service_instant_alarm_created_success), workOrder);
                }
            }
            else
            {
                workDataManager.sendWorkOrderCreated(false, context.getString(R.string.service_instant_alarm_created_failed), null);

                // Only REST failures are handed to the shared rest task handler; other failed
                // tasks get just the failure broadcast.
                if (task instanceof RestTask)
                {
                    workDataComponent.restTaskHandler.handleResult((RestTask)task);
                }
            }
            workDataComponent.reloadWorkData();
        }
    }
}
