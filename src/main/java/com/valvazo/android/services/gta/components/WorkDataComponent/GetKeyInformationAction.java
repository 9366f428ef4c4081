/*
 * Sends a GET request for key information about the user named in the intent's id extra, tagged
 * with task id 305. This class does not override onTaskResult, so it adds no handling of its own
 * for the reply.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent;

import android.content.Intent;

import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.WorkDataComponent.tasks.rest.GetKeyInformationForUserRestTask;

import org.springframework.http.HttpMethod;

    /**
     * Requests key information for a user from the backend.
     */
    public final class GetKeyInformationAction extends ComponentAction
    {
        public final WorkDataComponent workDataComponent;

    public GetKeyInformationAction(WorkDataComponent workDataComponent)
    {
        super(workDataComponent.handler, "get_key_information_for_user");
        this.workDataComponent = workDataComponent;
    }

    @Override
    public final void handleIntent(Intent intent)
    {
        String userId = intent.getStringExtra("extra_id");
        GetKeyInformationForUserRestTask getKeyInformationForUserRestTask =
                new GetKeyInformationForUserRestTask(workDataComponent.context, HttpMethod.GET, 305, workDataComponent);
        getKeyInformationForUserRestTask.userId = userId;
        // A GET sends no body, so the request body is cleared explicitly.
        getKeyInformationForUserRestTask.requestBody = null;
        dispatch(getKeyInformationForUserRestTask);
    }
}
