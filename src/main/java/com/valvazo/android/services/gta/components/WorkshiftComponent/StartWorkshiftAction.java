/*
 * Starts a workshift on the server. handleIntent builds a StartWorkShift request from the work
 * area id and the start and end dates in the intent, then dispatches it as task 3. onTaskResult
 * reports the outcome to WorkshiftManager listeners under "start_workshift", with a success flag,
 * a message and the workshift id held by the task. On success it also starts device notification
 * polling. On failure it picks a user-facing message and passes the task on to the shared REST
 * result handler.
 */
package com.valvazo.android.services.gta.components.WorkshiftComponent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valvazo.android.R;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.WorkDataComponent.tasks.rest.StartWorkshiftRestTask;
import com.valvazo.android.services.support.task.RestTask;
import com.valvazo.android.services.support.task.Task;

import java.util.Date;

public final class StartWorkshiftAction extends ComponentAction {

    public final WorkshiftComponent component;

    public StartWorkshiftAction(WorkshiftComponent component) {
        super(component.handler, "start_workshift");

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent data) {

        String workAreaId = data.getStringExtra("extra_work_area_id");

        // The dates are read as serializable Date extras. A missing extra yields null, and an
        // extra of another type fails the cast.
        Date startDate = (Date) data.getSerializableExtra("extra_start_date");
        Date endDate = (Date) data.getSerializableExtra("extra_end_date");

        Dto.StartWorkShift startRequest = new Dto.StartWorkShift();

        startRequest.setWorkAreaId(workAreaId);

        startRequest.setStart(startDate);
        startRequest.setEnd(endDate);

        // Identifier 3 is the value onTaskResult matches, and the component receives the callback.
        StartWorkshiftRestTask startWorkshiftTask = new StartWorkshiftRestTask(3, component.context, component);

        startWorkshiftTask.startRequest = startRequest;

        dispatch(startWorkshiftTask);
    }

    @Override
    public final void onTaskResult(boolean success, int taskIdentifier, Task task) {

        Context context = component.context;

        WorkshiftManager manager = component.workshiftManager;

        if (3 == taskIdentifier) {

            StartWorkshiftRestTask startWorkshiftTask = (StartWorkshiftRestTask) task;

            // The id is sent in both branches, so listeners receive whatever id the task holds
            // even when the start failed.
            final String workshiftId = startWorkshiftTask.workshiftIdentifier;

            if (success) {

                // The message includes the timing, for example "Workshift with identifier X was
                // started in 250 ms".
                final String message = "Workshift with identifier " + workshiftId + " was started in " + task.getDuration() + " ms";

                Bundle bundle = new Bundle();
                bundle.putBoolean("extra_success", true);
                bundle.putString("extra_message", message);
                bundle.putString("extra_workshift_id", workshiftId);
                manager.sendResponse(bundle, "start_workshift");

                // Notification polling begins only after a shift has started successfully.
                component.deviceManager.startNotificationPolling();

            } else {

                final int statusCode = startWorkshiftTask.statusCode;

                String message = context.getString(R.string.workshiftdetails_toast_failed_create_new_workshift);

                // A 406 status replaces the generic creation-failure text with the already-started
                // message. Any other status keeps the generic text.
                if (406 == statusCode) {
                    message = context.getString(R.string.workshiftdetails_start_workshift_already_started);
                }

                Bundle bundle = new Bundle();
                bundle.putBoolean("extra_success", false);
                bundle.putString("extra_message", message);
                bundle.putString("extra_workshift_id", workshiftId);
                manager.sendResponse(bundle, "start_workshift");

                // The shared handler runs after the listeners have been told of the failure, and
                // only for REST tasks.
                if (task instanceof RestTask) {
                    component.restTaskHandler.handleResult((RestTask) task);
                }
            }
        }

    }
}
