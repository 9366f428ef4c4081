/*
 * Fetches the properties of one work order with a GET request and keeps them in a public list for
 * the caller. The caller sets workOrderId before the request URL is built. Each response is parsed
 * as a WorkOrderProperty array and replaces the list's contents.
 */
package com.valvazo.android.services.gta.components.WorkOrderProperty.rest;

import android.content.Context;

import com.valvazo.android.model.entities.WorkOrderProperty;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.task.GenericRestTask;
import com.valvazo.android.services.support.task.TaskCallback;

import java.util.ArrayList;
import java.util.Collections;

import org.springframework.http.HttpMethod;

public class GetWorkOrderPropertyRestTask extends GenericRestTask<Dto.WorkOrderPropertyMapRequest, WorkOrderProperty[]> {

    /**
     * The list is replaced on every response, not appended to, and it stays empty when the
     * response body is null.
     */
    public final ArrayList<WorkOrderProperty> properties = new ArrayList<>();
    /**
     * Set this before dispatch, because url() concatenates it: a null id puts the text "null" into
     * the path.
     */
    public String workOrderId;

    public GetWorkOrderPropertyRestTask(Context context, TaskCallback callback) {
        super(context, HttpMethod.GET, 54112, callback);

        requestBody = null;
    }

    @Override
    public final Class responseType() {
        return WorkOrderProperty[].class;
    }

    @Override
    public final String url() {
        return buildEndpointUrl("/workorders/" + workOrderId + "/properties");
    }

    @Override
    public final void onResponse(WorkOrderProperty[] response) {
        WorkOrderProperty[] data = (WorkOrderProperty[]) response;

        GsonHelper.toJson(data);

        // Clearing first means a repeated response never leaves duplicate entries in the list.
        this.properties.clear();

        if (data != null)
            Collections.addAll(this.properties, data);
    }

}
