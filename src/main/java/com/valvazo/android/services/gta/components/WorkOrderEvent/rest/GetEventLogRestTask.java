/*
 * Fetches a work order's event log with a GET request and copies the returned events into the
 * reusable events list. The caller sets workOrderId before the request URL is built, and each
 * response replaces whatever the list held before.
 */
package com.valvazo.android.services.gta.components.WorkOrderEvent.rest;

import android.content.Context;

import com.valvazo.android.model.entities.WorkOrderEvent;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.task.GenericRestTask;
import com.valvazo.android.services.support.task.TaskCallback;

import java.util.ArrayList;

import org.springframework.http.HttpMethod;

public class GetEventLogRestTask extends GenericRestTask<Dto.WorkOrderEventLogRequest, WorkOrderEvent[]> {

    public final ArrayList<WorkOrderEvent> events;

    public String workOrderId;

    public GetEventLogRestTask(Context context, TaskCallback callback) {
        super(context, HttpMethod.GET, 431235, callback);

        events = new ArrayList<>();
        requestBody = null;
    }

    @Override
    public final Class<WorkOrderEvent[]> responseType() {
        return WorkOrderEvent[].class;
    }

    @Override
    public final String url() {
        return buildEndpointUrl("/workorders/" + workOrderId + "/eventlog");
    }

    @Override
    public final void onResponse(WorkOrderEvent[] events) {
        ArrayList<WorkOrderEvent> list = this.events;
        // Clearing comes before the null check, so a response without a body leaves the list empty
        // instead of holding the previous work order's events.
        list.clear();

        if (null == events) {
            return;
        }

        for (WorkOrderEvent event : events) {
            list.add(event);
        }
    }
}
