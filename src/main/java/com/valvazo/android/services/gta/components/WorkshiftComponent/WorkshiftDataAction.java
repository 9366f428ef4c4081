/*
 * Downloads workshift data. handleIntent dispatches a GetWorkshiftsRestTask as task 1 and reads
 * nothing from the intent. onTaskResult reports success or failure to WorkshiftManager listeners
 * under "workshift_data", with a message that includes the task's duration.
 */
package com.valvazo.android.services.gta.components.WorkshiftComponent;

import android.content.Intent;
import android.os.Bundle;

import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.WorkDataComponent.tasks.rest.GetWorkshiftsRestTask;
import com.valvazo.android.services.support.task.RestTask;
import com.valvazo.android.services.support.task.Task;

public final class WorkshiftDataAction extends ComponentAction {

    public final WorkshiftComponent component;

    public WorkshiftDataAction(WorkshiftComponent component) {
        super(component.handler, "workshift_data");

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent data) {
        // Identifier 1 is the value onTaskResult matches.
        dispatch(new GetWorkshiftsRestTask(1, component.context, component));
    }

    @Override
    public final void onTaskResult(boolean success, int taskIdentifier, Task task) {
        WorkshiftManager manager = component.workshiftManager;

        if (1 == taskIdentifier) {
            if (success) {

                // For example, a task that took 120 ms produces "Workshift data was downloaded in
                // 120 ms".
                final String message = "Workshift data was downloaded in " + task.getDuration() + " ms";

                Bundle bundle = new Bundle();
                bundle.putBoolean("extra_success", true);
                bundle.putString("extra_message", message);
                manager.sendResponse(bundle, "workshift_data");

            } else {

                final String message = "Workshift data download failed in " + task.getDuration() + " ms";

                Bundle bundle = new Bundle();
                bundle.putBoolean("extra_success", false);
                bundle.putString("extra_message", message);
                manager.sendResponse(bundle, "workshift_data");

                // Only REST tasks are passed on, and only after the listeners have received the
                // failure.
                if (task instanceof RestTask) {
                    component.restTaskHandler.handleResult((RestTask) task);
                }
            }
        }

    }
}
