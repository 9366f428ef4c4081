/*
 * Sends a change-set request to the "/changesets" endpoint with an HTTP method chosen by the
 * caller, and expects a change-set response. The response body itself is not read: any response
 * only marks each sync record in changeSyncs as having had one more try.
 */
package com.valvazo.android.services.gta.components.ChangesComponent.tasks.rest;

import android.content.Context;

import com.valvazo.android.model.entities.ChangesSync;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.task.GenericRestTask;
import com.valvazo.android.services.support.task.TaskCallback;

import java.util.List;

import org.springframework.http.HttpMethod;

public class ChangeSetRestTask extends GenericRestTask<Dto.ChangeSet, Dto.ChangeSetResponse>
{
    /**
     * Must be assigned before a response arrives, because onResponse iterates over it without a
     * null check.
     */
    public List<ChangesSync> changeSyncs;

    public ChangeSetRestTask(Context context, HttpMethod method, int taskId, TaskCallback callback) {
        super(context, method, taskId, callback);
    }

    @Override
    public final Class responseType()
    {
        return Dto.ChangeSetResponse.class;
    }

    @Override
    public final String url()
    {
        return buildEndpointUrl("/changesets");
    }

    @Override
    public final void onResponse(Dto.ChangeSetResponse response) {

        // Each record's try count rises by exactly one per response, whatever the response
        // contains.
        for (ChangesSync sync : changeSyncs) {
            sync.addNumberOfTries(1);
        }
    }
}
