/*
 * Handles "message_list" by dispatching a GET GetMessagesRestTask with id 1 for the active work
 * shift. When that task reports back, it sends a "message_content_change" response carrying the
 * task's success flag. HandleMessageUpdatedAction and MessageComponent request it to refresh after
 * changes.
 */
package com.valvazo.android.services.gta.components.MessageComponent;

import android.content.Intent;
import android.os.Bundle;

import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.MessageComponent.tasks.rest.GetMessagesRestTask;
import com.valvazo.android.services.support.BaseManager;
import com.valvazo.android.services.support.task.Task;

import org.springframework.http.HttpMethod;

import unnamed.AppSettings;

public final class MessageListAction extends ComponentAction
{
    public final MessageComponent component;

    public MessageListAction(final MessageComponent component)
    {
        super(component.handler, "message_list");

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {

        GetMessagesRestTask task = new GetMessagesRestTask(component.context, HttpMethod.GET, 1,
                component);
        task.requestBody = null;
        // The shift id is read when the request is handled, not when it was sent, so a shift
        // change in between is picked up.
        task.workshiftId = AppSettings.getInstance().getActiveWorkshiftId();

        dispatch(task);
    }

    @Override
    public final void onTaskResult(boolean wasSuccessful, int taskId, Task task)
    {

        if (1 == taskId)
        {
            BaseManager manager = component.messageManager;
            Bundle bundle = new Bundle();
            // Unlike the other content-change responses, this one passes failure through, so
            // onMessageContentChanged can receive false.
            bundle.putBoolean("extra_success", wasSuccessful);
            manager.sendResponse(bundle, "message_content_change");
        }
    }
}
