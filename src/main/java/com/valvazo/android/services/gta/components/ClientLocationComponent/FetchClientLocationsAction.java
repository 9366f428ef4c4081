/*
 * Handles the "client_location" action: it copies the token and ids from the intent into a
 * FindClientLocations query, dispatches a REST task, and in onTaskResult stores the returned
 * locations and reports success or failure through ClientLocationComponent.notifyLocationResult.
 * The token rides on the task object from request to result, so the reply carries the caller's
 * token.
 */
package com.valvazo.android.services.gta.components.ClientLocationComponent;

import android.content.Context;
import android.content.Intent;

import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ClientLocationComponent.tasks.rest.FindClientLocationsRestTask;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.support.task.Task;

import java.util.Arrays;

public final class FetchClientLocationsAction extends ComponentAction
{
    private final ClientLocationComponent component;

    public FetchClientLocationsAction(ClientLocationComponent component)
    {
        super(component.handler, "client_location");

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        // A missing token extra defaults to 0.
        int clientLocationToken = intent.getIntExtra("extra_client_location_token", 0);
        String workshiftId      = intent.getStringExtra("extra_workshift_id");
        String workorderId      = intent.getStringExtra("extra_workorder_id");
        String clientLocationId = intent.getStringExtra("extra_client_location_id");

        // The task id 5321 is what onTaskResult checks for to recognise this task's result.
        FindClientLocationsRestTask restTask = new FindClientLocationsRestTask(5321, component.context, component);
        restTask.token = clientLocationToken;

        Dto.FindClientLocations query = new Dto.FindClientLocations();
        query.setWorkShiftId(workshiftId);
        query.setWorkOrderId(workorderId);
        query.setClientLocationId(clientLocationId);

        restTask.requestBody = query;

        dispatch(restTask);
    }

    @Override
    public final void onTaskResult(boolean success, int taskId, Task task)
    {
        // Results for other task ids are ignored.
        if (5321 == taskId)
        {
            FindClientLocationsRestTask restTask = (FindClientLocationsRestTask)task;
            Context context                      = component.context;

            if (success)
            {
                if (context != null)
                {
                    // A successful call whose locations cannot be stored is reported as a failure;
                    // with no context no result is sent.
                    if (ClientLocationComponent.storeLocations(context, restTask.responseBody != null ? Arrays.asList((ClientLocation[]) restTask.responseBody) : null))
                    {
                        // A null body or an empty array makes storeLocations return false, so this
                        // branch runs only when at least one location came back.
                        ClientLocationComponent.notifyLocationResult(context, true, restTask);
                    }
                    else
                    {
                        ClientLocationComponent.notifyLocationResult(context, false, restTask);
                    }
                }
            }
            else
            {
                // Request failures are reported with the original token and query ids.
                ClientLocationComponent.notifyLocationResult(context, false, restTask);
            }
        }
    }
}
