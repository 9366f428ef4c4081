/*
 * Sends a work offer response to the server. handleIntent copies the six extras that
 * MessageManager.updateWorkOffer packs into an UpdateWorkOfferRequest, stamps it with the current
 * Clock time, and dispatches an UpdateWorkOfferRestTask with id 5. onTaskResult answers with two
 * responses: a content change, then the update result.
 */
package com.valvazo.android.services.gta.components.MessageComponent;

import android.content.Intent;
import android.os.Bundle;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.WorkDataComponent.tasks.rest.UpdateWorkOfferRestTask;
import com.valvazo.android.services.support.BaseManager;
import com.valvazo.android.services.support.task.Task;

import unnamed.Clock;

public final class UpdateWorkOfferAction extends ComponentAction
{
    public final MessageComponent component;

    public UpdateWorkOfferAction(final MessageComponent component)
    {
        super(component.handler, "update_workoffer");

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent)
    {

        Dto.UpdateWorkOfferRequest request = new Dto.UpdateWorkOfferRequest();
        request.setWorkOrderId(intent.getStringExtra("extra_workorder_id"));
        request.setWorkOfferId(intent.getStringExtra("extra_workoffer_id"));
        request.setWorkShiftId(intent.getStringExtra("extra_workshift_id"));
        request.setResponseResult(intent.getStringExtra("extra_workoffer_response"));
        // If the maximum responders extra is missing, the request defaults to 1.
        request.setMaximumResponders(intent.getIntExtra("extra_maximum_responders", 1));
        request.setWorkOfferSender(intent.getStringExtra("extra_workoffer_sender_id"));
        request.setExecutedTime(Clock.now());

        UpdateWorkOfferRestTask task = new UpdateWorkOfferRestTask(5, component.context, component);
        task.updateRequest = request;
        // The task's message id is the work offer id taken from the request.
        task.messageId = request.getWorkOfferId();

        dispatch(task);
    }

    @Override
    public final void onTaskResult(boolean wasSuccessful, int taskId, Task task)
    {
        BaseManager manager = component.messageManager;

        if (5 == taskId)
        {
            // The text includes the task duration; for example, a successful update taking 120 ms
            // reads "WorkOffer updated in 120 ms".
            String message = (wasSuccessful ? "WorkOffer updated in " :
                    "WorkOffer failed to update in ") + task.getDuration() + " ms";

            Bundle bundle = new Bundle();
            // The content change is reported as successful even when the update failed, so
            // onMessageContentChanged receives true either way; the real outcome goes in the
            // "update_workoffer" response that follows.
            bundle.putBoolean("extra_success", true);
            manager.sendResponse(bundle, "message_content_change");

            Bundle resultBundle = new Bundle();
            resultBundle.putBoolean("extra_success", wasSuccessful);
            resultBundle.putString("extra_message", message);
            manager.sendResponse(resultBundle, "update_workoffer");
        }
    }
}
