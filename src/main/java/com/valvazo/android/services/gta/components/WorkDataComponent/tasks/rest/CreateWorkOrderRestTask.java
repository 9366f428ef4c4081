/*
 * Configures a GenericRestTask that sends a CreateWorkOrderBy body and reads a WorkOrder back,
 * aimed at the work-order collection of one work shift. Only the url and the response type are
 * defined here. workSpec and workOrderTask are held as extras set by callers.
 */
package com.valvazo.android.services.gta.components.WorkDataComponent.tasks.rest;

import android.content.Context;

import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.model.entities.WorkSpec;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.support.task.GenericRestTask;
import com.valvazo.android.services.support.task.TaskCallback;

import org.springframework.http.HttpMethod;

public class CreateWorkOrderRestTask extends GenericRestTask<Dto.CreateWorkOrderBy, WorkOrder> {

    // EXTRAS
    public WorkSpec workSpec;
    public String workShiftId;
    public WorkOrderTask workOrderTask;

    @Override
    public final Class responseType() {
        return WorkOrder.class;
    }

    @Override
    public final String url() {
        // workShiftId must be set before url() is called, so "s1" gives
        // "/workshifts/s1/workorders".
        String endPoint = "/workshifts/" + this.workShiftId + "/workorders";
        String url = buildEndpointUrl(endPoint);

        return url;
    }



    public CreateWorkOrderRestTask(Context context, HttpMethod method, int id, TaskCallback callback) {
        super(context, method, id, callback);

    }

}
