/*
 * Fetches the message that belongs to a newly added work offer and, once it is stored, asks for it
 * to be acknowledged. handleIntent dispatches a GetWorkOfferMessageRestTask with id 4, keyed by
 * the work offer id. onTaskResult saves the returned message, posts a
 * WorkOfferNeedsAcknowledgementEvent unless an emergency alarm is active, and reports a content
 * change. MessageComponent sends this request only for offers whose work shift matches the active
 * one.
 */
package com.valvazo.android.services.gta.components.MessageComponent;

import android.content.Intent;

import com.valvazo.android.services.support.event.EventManager;
import android.os.Bundle;

import com.valvazo.android.model.entities.Message;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.WorkDataComponent.tasks.rest.GetWorkOfferMessageRestTask;
import com.valvazo.android.services.support.BaseManager;
import com.valvazo.android.services.support.event.events.WorkOfferNeedsAcknowledgementEvent;
import com.valvazo.android.services.support.task.Task;

import unnamed.AppSettings;
import unnamed.MessageStore;

public final class HandleWorkOfferAddedAction extends ComponentAction
{
    public final MessageComponent component;

    public HandleWorkOfferAddedAction(final MessageComponent component)
    {
        super(component.handler, "handle_workoffer_added");

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {

        String workOfferId = intent.getStringExtra("extra_workoffer_id");

        GetWorkOfferMessageRestTask task = new GetWorkOfferMessageRestTask(4, component.context, component);
        Dto.GetWorkOfferMessageRequest request = new Dto.GetWorkOfferMessageRequest();
        request.setWorkOfferId(workOfferId);
        task.request = request;
        // The task's message id holds the work offer id here, not a message id.
        task.messageId = request.getWorkOfferId();

        dispatch(task);
    }

    @Override
    public final void onTaskResult(boolean wasSuccessful, int taskId, Task task)
    {

        // Failures and other task ids are ignored without any response, and a successful fetch
        // that yields a null message is ignored too.
        if (4 == taskId && wasSuccessful)
        {
            Message message = ((GetWorkOfferMessageRestTask)task).message;

            if (message != null)
            {
                MessageStore.getInstance().save(message);

                if (!AppSettings.getInstance().isEmergencyAlarmActive())
                {
                    // The event goes through the static EventManager.post rather than the
                    // component's eventManager. Its two flags are the reverse of the pair
                    // MessageComponent posts for work offer updates.
                    EventManager.post(
                        new WorkOfferNeedsAcknowledgementEvent(message.getWorkOfferId(), false, true));
                }

                BaseManager manager = component.messageManager;
                Bundle bundle = new Bundle();
                bundle.putBoolean("extra_success", true);
                manager.sendResponse(bundle, "message_content_change");
            }
        }
    }
}
