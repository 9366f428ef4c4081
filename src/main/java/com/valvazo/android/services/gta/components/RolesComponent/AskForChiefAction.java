/*
 * Asks for the chief role on one work order and records how the request went as a role state.
 * handleIntent takes the work order id from the intent and fills the request from app settings and
 * string resources. It then dispatches an AskForChiefRestTask tagged 3124, with the work order id
 * as messageId. onTaskResult gets the task back under that tag and turns the server's answer into
 * a state on the shared RolesComponent, which also saves the CHIEF role when the request is
 * granted.
 */
package com.valvazo.android.services.gta.components.RolesComponent;

import android.content.Context;
import android.content.Intent;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.AlarmResponse;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.WorkDataComponent.tasks.rest.AskForChiefRestTask;
import com.valvazo.android.services.support.task.Task;

import unnamed.AppSettings;
import unnamed.DatabaseProvider;

public final class AskForChiefAction extends ComponentAction
{
    public final RolesComponent component;

    public AskForChiefAction(RolesComponent component) {
        super(component.handler, "ask_for_chief");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {

        Context context = component.context;
        String woid = intent.getStringExtra("extra_workorder_id");

        Dto.AskForRoleRequest request = new Dto.AskForRoleRequest();
        request.setWorkOrderId(woid);
        request.setUserId(AppSettings.getInstance().getLoggedInUserId());
        request.setChiefToResponder(context.getString(R.string.chief_to_responder));
        request.setResponderToChief(context.getString(R.string.responder_to_chief));
        request.setPresentationName(context.getString(R.string.changed_role));
        request.setChiefRequestedRole();

        // The request message is formatted with this record's report number and the logged-in
        // employee's display name.
        AlarmResponse wo = DatabaseProvider.getInstance().getAlarmResponse(woid);
        String displayName = AppSettings.getInstance().getLoggedInEmployeeDisplayName();
        String message = context.getString(R.string.requesting_chief_role);
        request.setRequestMessage(String.format(message, wo.getReportNumber(), displayName));

        // 3124 must match the case in onTaskResult, or the result is never handled.
        AskForChiefRestTask task = new AskForChiefRestTask(3124, context, component);
        task.request = request;
        // messageId carries the work order id back to onTaskResult.
        task.messageId = request.getWorkOrderId();

        dispatch(task);
    }

    @Override
    public final void onTaskResult(boolean status, int taskType, Task task) {

        Context context = component.context;

        switch (taskType) {
            case 3124:
                AskForChiefRestTask requestTask = (AskForChiefRestTask)task;
                String woid = requestTask.messageId;

                if (status) {
                    long duration = requestTask.getDuration();
                    String response = requestTask.responseBody;

                    // The answer is compared ignoring case. "Granted" saves CHIEF and sets
                    // REQUESTED_GRANTED, "Pending" sets REQUESTED_PENDING, and any other body
                    // leaves the state as it was.
                    if (response.equalsIgnoreCase("Granted")) {
                        component.rolesManager.sendSaveRole(woid, "CHIEF");
                        component.setRoleState(RolesState.REQUESTED_GRANTED, woid, context.getString(R.string.workoffer_chief_assigned));
                    } else if (response.equalsIgnoreCase("Pending"))
                        component.setRoleState(RolesState.REQUESTED_PENDING, woid, context.getString(R.string.sent_chief_request));
                } else {
                    long duration = task.getDuration();
                    // A task that took 350 ms records the message "Chief request failed to send in
                    // 350 ms".
                    component.setRoleState(RolesState.REQUESTED_FAILED, woid, "Chief request failed to send in " + duration + " ms");
                }
                break;
        }
    }
}
