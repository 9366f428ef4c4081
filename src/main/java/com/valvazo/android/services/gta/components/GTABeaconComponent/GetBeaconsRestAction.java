/*
 * Turns a GET_BEACONS_REST request into a REST task whose body carries one id, and on a matching
 * task result has the component rebuild its monitored regions from the stored beacons. Requests
 * come from GTABeaconManager.requestBeacons on the component's side.
 */
package com.valvazo.android.services.gta.components.GTABeaconComponent;

import android.content.Intent;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.GTABeaconComponent.rest.GetBeaconsRestTask;
import com.valvazo.android.services.support.task.GenericRestTask;
import com.valvazo.android.services.support.task.Task;

public final class GetBeaconsRestAction extends ComponentAction {

    public final GTABeaconComponent component;

    public GetBeaconsRestAction(GTABeaconComponent component) {

        super(component.handler, GTABeaconManager.Request.GET_BEACONS_REST);

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {

        String activeWorkshiftId = intent.getStringExtra(GTABeaconManager.Extra.ACTIVE_WORKSHIFT_ID);
        String clientLocationId  = intent.getStringExtra(GTABeaconManager.Extra.CLIENT_LOCATION_ID);
        String workOrderId       = intent.getStringExtra(GTABeaconManager.Extra.WORK_ORDER_ID);

        GenericRestTask task = new GetBeaconsRestTask(this.component.context, this.component);

        // Only one id goes into the body, chosen in this order; a request holding both a workshift
        // id and a client location id is sent with the workshift id alone.
        if (activeWorkshiftId != null) {

            Dto.GetBeaconsRequest requestBody = new Dto.GetBeaconsRequest();
            requestBody.setWorkshiftId(activeWorkshiftId);
            task.requestBody = requestBody;

        } else if (clientLocationId != null) {

            Dto.GetBeaconsRequest requestBody = new Dto.GetBeaconsRequest();
            requestBody.setClientLocationId(clientLocationId);
            task.requestBody = requestBody;

        } else if (workOrderId != null) {

            Dto.GetBeaconsRequest requestBody = new Dto.GetBeaconsRequest();
            requestBody.setWorkOrderId(workOrderId);
            task.requestBody = requestBody;

        } else {

            // With no id at all, no task is dispatched and no result follows.
            return;
        }

        this.dispatch(task);
    }

    @Override
    public final void onTaskResult(boolean success, int code, Task task) {

        // Only result code 41242 triggers a refresh; every other result, success or not, is
        // ignored here.
        if (41242 == code) {

            this.component.refreshRegions();
        }
    }
}
