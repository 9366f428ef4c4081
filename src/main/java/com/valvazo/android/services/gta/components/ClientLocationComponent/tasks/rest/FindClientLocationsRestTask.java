/*
 * POSTs a FindClientLocations query to "/query/clientlocations" and expects an array of
 * ClientLocation. It does no response handling of its own; the callback given at construction
 * receives the outcome.
 */
package com.valvazo.android.services.gta.components.ClientLocationComponent.tasks.rest;

import android.content.Context;

import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.task.GenericRestTask;
import com.valvazo.android.services.support.task.TaskCallback;

import org.springframework.http.HttpMethod;

public class FindClientLocationsRestTask extends GenericRestTask<Dto.FindClientLocations, ClientLocation[]> {

    /**
     * Set by FetchClientLocationsAction from the request intent and read back by
     * notifyLocationResult to tag the result.
     */
    public int token;

    public FindClientLocationsRestTask(int taskId,Context context, TaskCallback callback) {
        super(context, HttpMethod.POST, taskId, callback);
    }

    @Override
    public final Class responseType()
    {
        return ClientLocation[].class;
    }


    @Override
    public final String url()
    {
        return buildEndpointUrl("/query/clientlocations");
    }
}
