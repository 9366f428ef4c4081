/*
 * Handles "handle_message_updated" by reading the message id from a JSON-encoded
 * UserMessageUpdated extra, which MessageComponent.onNotification produces with GsonHelper.toJson.
 * It then fetches that message with a GetMessageRestTask under id 3. On success with a non-null
 * message, onTaskResult saves it and, unless an emergency alarm is active, asks the message
 * manager for a fresh "message_list", which in turn reports a content change.
 */
package com.valvazo.android.services.gta.components.MessageComponent;

import android.content.Intent;

import com.valvazo.android.data.repository.notification.model.UserMessageUpdated;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.MessageComponent.tasks.rest.GetMessageRestTask;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.task.Task;

import unnamed.AppSettings;
import unnamed.MessageStore;

public final class HandleMessageUpdatedAction extends ComponentAction
{
    public final MessageComponent component;

    public HandleMessageUpdatedAction(final MessageComponent component)
    {
        super(component.handler, "handle_message_updated");

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {

        UserMessageUpdated userMessageUpdated = GsonHelper.fromJson(UserMessageUpdated.class,
                intent.getStringExtra("extra_message_updated"));
        String messageId = userMessageUpdated.getMessageId();

        GetMessageRestTask task = new GetMessageRestTask(3, component.context, component);
        Dto.GetMessageRequest request = new Dto.GetMessageRequest();
        request.setMessageId(messageId);
        task.request = request;
        task.messageId = request.getMessageId();

        dispatch(task);
    }

    @Override
    public final void onTaskResult(boolean wasSuccessful, int taskId, Task task)
    {

        // Only id 3 is handled here, so the id passed to the task in handleIntent must stay in
        // step with this check.
        if (3 == taskId)
        {
            GetMessageRestTask messageTask = (GetMessageRestTask) task;

            if (wasSuccessful && messageTask.message != null)
            {
                MessageStore.getInstance().save(messageTask.message);

                if (!AppSettings.getInstance().isEmergencyAlarmActive())
                {
                    // No content-change response is sent directly; observers learn of the update
                    // through the list reload, and during an emergency alarm they are not told at
                    // all.
                    component.messageManager.sendRequest(null, "message_list");
                }
            }
        }
    }
}
