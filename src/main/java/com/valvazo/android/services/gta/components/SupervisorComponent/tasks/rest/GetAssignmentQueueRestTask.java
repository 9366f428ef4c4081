/*
 * Describes the REST call for the supervisor assignment queue. The response is decoded as an array
 * of WorkOrder, and the endpoint URL is built from the path /supervisor/alarmqueue.
 */
package com.valvazo.android.services.gta.components.SupervisorComponent.tasks.rest;

import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.task.GenericRestTask;

public class GetAssignmentQueueRestTask extends GenericRestTask<Dto.AssignmentQueueuRequest, WorkOrder[]> {


    @Override
    public final Class responseType() {
        return WorkOrder[].class;
    }

    @Override
    public final String url() {
        return buildEndpointUrl("/supervisor/alarmqueue");
    }

    @Override
    public final void onResponse(WorkOrder[] workOrders) {
        throw null;
    }

    protected GetAssignmentQueueRestTask() {
        super(null, null, 0, null);
    }
}
