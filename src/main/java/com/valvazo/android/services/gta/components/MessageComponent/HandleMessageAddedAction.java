/*
 * Fetches a newly added message by id over REST and, on a successful non-null result, stores it
 * and sends follow-up requests. handleIntent builds a GetMessageRestTask with id 2 and dispatches
 * it. onTaskResult filters on that id, saves the message, and forwards chief role replies to the
 * roles manager and delegation outcomes to the supervisor manager. It then posts a new-message
 * event unless an emergency alarm is active, and finally reports a content change. The
 * "handle_message_added" request comes from MessageComponent.onNotification.
 */
package com.valvazo.android.services.gta.components.MessageComponent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.MessageComponent.tasks.rest.GetMessageRestTask;
import com.valvazo.android.services.gta.components.RolesComponent.RolesManager;
import com.valvazo.android.services.gta.components.SupervisorComponent.SupervisorManager;
import com.valvazo.android.services.support.BaseManager;
import com.valvazo.android.services.support.task.Task;

import unnamed.AppSettings;
import unnamed.MessageStore;

public final class HandleMessageAddedAction extends ComponentAction
{
    public final MessageComponent component;

    public HandleMessageAddedAction(final MessageComponent component)
    {
        super(component.handler, "handle_message_added");

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {

        String messageId = intent.getStringExtra("extra_message_id");

        GetMessageRestTask task = new GetMessageRestTask(2, component.context, component);
        Dto.GetMessageRequest request = new Dto.GetMessageRequest();
        request.setMessageId(messageId);
        task.request = request;
        task.messageId = request.getMessageId();

        dispatch(task);
    }

    @Override
    public final void onTaskResult(boolean wasSuccessful, int taskId, Task task)
    {
        Context context = component.context;

        // Results carrying other task ids are ignored, so the id 2 given to the task in
        // handleIntent must match this check.
        if (2 == taskId)
        {
            GetMessageRestTask messageTask = (GetMessageRestTask) task;

            // A failed fetch or a null message leaves the store untouched and sends no response at
            // all, not even a failure.
            if (wasSuccessful && messageTask.message != null)
            {
                MessageStore.getInstance().save(messageTask.message);

                // Only a chief request that has been replied to is forwarded. The reply flag is
                // compared with Boolean.TRUE, so a null value counts as not replied.
                if(messageTask.message.isChiefRequestType() &&
                        Boolean.TRUE.equals(messageTask.message.getRoleRequestRepliedTo()))
                {
                    BaseManager<RolesManager.IRoles> roleManager = new RolesManager(context);

                    String workOrderId = messageTask.message.getWorkOrderId();
                    // The grant is true only when the result equals "CHIEF" ignoring case; for
                    // example, "chief" grants, while null or any other value reports not granted.
                    boolean granted = "CHIEF".equalsIgnoreCase(messageTask.message.getRoleRequestResult());

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("extra_granted", granted);
                    bundle.putString("extra_workorder_id", workOrderId);
                    roleManager.sendRequest(bundle, "report_granted");
                }
                else if(messageTask.message.isDelegationDeniedType() ||
                        messageTask.message.isDelegationFailedType() ||
                        messageTask.message.isDelegationAcceptedType())
                {
                    // Denied, failed and accepted delegations all send the same report. The role
                    // branch and the delegation branch exclude each other, so one message triggers
                    // at most one of them.
                    BaseManager<SupervisorManager.ISupervisor> supervisorManager = new SupervisorManager(context);

                    String workOrderId = messageTask.message.getWorkOrderId();

                    Bundle bundle = new Bundle();
                    bundle.putString("extra_work_order_id", workOrderId);
                    supervisorManager.sendRequest(bundle, "supervisor_pending_delegation_report_handled");
                }

                // While an emergency alarm is active, the new-message event is suppressed, but the
                // message is still stored and the content change is still reported.
                if (!AppSettings.getInstance().isEmergencyAlarmActive())
                {
                    component.eventManager.postNewMessage(messageTask.message.getId(), messageTask.message.getType());
                }

                BaseManager manager = component.messageManager;
                Bundle bundle = new Bundle();
                bundle.putBoolean("extra_success", true);
                manager.sendResponse(bundle, "message_content_change");
            }
        }
    }
}
