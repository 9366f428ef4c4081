/*
 * Sends the logged-in user's answer to another user's chief role request and records it as a role
 * state. handleIntent copies the work order id, requester, request id and result from intent
 * extras. It picks a granted or denied message based on the result, formats it with the work
 * order's report number, and dispatches a ReplyToChiefReqRestTask tagged 1221. onTaskResult maps
 * the server's reply to RESPONDED_GRANTED, RESPONDED_DENIED or RESPONDED_FAILED on the shared
 * RolesComponent.
 */
package com.valvazo.android.services.gta.components.RolesComponent;

import android.content.Context;
import android.content.Intent;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.AlarmResponse;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.WorkDataComponent.tasks.rest.ReplyToChiefReqRestTask;
import com.valvazo.android.services.support.task.Task;

import unnamed.AppSettings;
import unnamed.DatabaseProvider;

public final class ReplyToChiefAction extends ComponentAction
{
    public final RolesComponent component;

    public ReplyToChiefAction(RolesComponent component) {
        super(component.handler, "reply_to_chief");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {

        Dto.ReplyRoleRequest request = new Dto.ReplyRoleRequest();
        request.setWorkOrderId(intent.getStringExtra("extra_workorder_id"));
        // The sender is always the logged-in user, and the recipient is the requester named in the
        // intent.
        request.setFrom(AppSettings.getInstance().getLoggedInUserId());
        request.setTo(intent.getStringExtra("extra_requester"));
        request.setRoleRequestId(intent.getStringExtra("extra_role_requested_id"));
        request.setResult(intent.getStringExtra("extra_request_result"));

        Context context = component.context;

        request.setChiefToResponder(context.getString(R.string.chief_to_responder));
        request.setResponderToChief(context.getString(R.string.responder_to_chief));
        request.setPresentationName(context.getString(R.string.changed_role));
        request.setChiefRequestedRole();

        String message;

        // The result extra must be present. "CHIEF" in any case picks the granted text, and every
        // other value picks the denied text.
        if (request.getResult().equalsIgnoreCase("CHIEF"))
            message = context.getString(R.string.reply_chief_role_granted);
            else
            message = context.getString(R.string.reply_chief_role_denied);

        AlarmResponse wo = DatabaseProvider.getInstance().getAlarmResponse(intent.getStringExtra("extra_workorder_id"));

        // When no record exists for the work order, 0 is formatted in place of the report number.
        if (wo != null)
            message = String.format(message, wo.getReportNumber());
            else
            message = String.format(message, 0);

        request.setMessageContent(message);

        // onTaskResult switches on the tag 1221, and messageId carries the work order id back with
        // the result.
        ReplyToChiefReqRestTask task = new ReplyToChiefReqRestTask(1221, context, component);
        task.replyRequest = request;
        task.messageId = request.getWorkOrderId();

        dispatch(task);
    }

    @Override
    public final void onTaskResult(boolean status, int taskType, Task task) {
        Context context = component.context;

        switch (taskType) {
            case 1221:
                ReplyToChiefReqRestTask replyTask = (ReplyToChiefReqRestTask)task;

                String woid = replyTask.messageId;

                // A reply other than "CHIEF" or "Denied", compared ignoring case, changes no
                // state.
                if (status) {
                    long duration = replyTask.getDuration();
                    String replyResponse = replyTask.replyResponse;

                    // A "CHIEF" reply saves the RESPONDER role, which SaveRoleAction leaves as it
                    // is, and records the granted reply.
                    if (replyResponse.equalsIgnoreCase("CHIEF")) {
                        String message = context.getString(R.string.workoffer_responder_assigned);
                        component.rolesManager.sendSaveRole(woid, "RESPONDER");
                        component.setRoleState(RolesState.RESPONDED_GRANTED, woid, message);
                    } else if (replyResponse.equalsIgnoreCase("Denied"))
                        component.setRoleState(RolesState.RESPONDED_DENIED, woid, context.getString(R.string.common_deny));
                } else {
                    long duration = task.getDuration();
                    // A send that took 200 ms records the message "Chief reply failed to send in
                    // 200 ms".
                    component.setRoleState(RolesState.RESPONDED_FAILED, woid, "Chief reply failed to send in " + duration + " ms");
                }
                break;
        }
    }
}
