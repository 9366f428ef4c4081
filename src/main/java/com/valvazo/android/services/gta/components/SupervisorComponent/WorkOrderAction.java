/*
 * Answers a supervisor work-order request by looking up the order whose id is in the intent and
 * sending it back wrapped in a bundle. The lookup tries the local database first and falls back to
 * the in-memory resource cache. Only an order found in the database has its client location
 * refreshed from the client-location cache.
 */
package com.valvazo.android.services.gta.components.SupervisorComponent;

import android.content.Intent;
import android.os.Bundle;

import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent;
import com.valvazo.android.services.gta.components.ComponentAction;

import org.parceler.Parcels;
import unnamed.DatabaseProvider;

public final class WorkOrderAction extends ComponentAction {

    public final SupervisorComponent supervisor;

    public WorkOrderAction(SupervisorComponent supervisor) {
        super(supervisor.handler, "supervisor_work_order");

        this.supervisor = supervisor;
    }

    @Override
    public void handleIntent(Intent intent) {

        String workOrderId = intent.getStringExtra("extra_work_order_id");

        WorkOrder workOrder = getWorkOrder(workOrderId);

        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_work_order", Parcels.wrap(workOrder));
        supervisor.manager.sendResponse(bundle, "supervisor_work_order");
    }

    /**
     * Returns null when neither the database nor the resource cache holds the id. An order taken
     * from the resource cache is returned without the client location overlay.
     */
    private WorkOrder getWorkOrder(String workOrderId) {

        WorkOrder workOrder = DatabaseProvider.getInstance().getWorkOrder(workOrderId, false, false);

        if (workOrder == null) {
            // Not stored locally, search the resource cache.
            workOrder = (WorkOrder) supervisor.resourceCache.get(workOrderId);
        } else {

            // Get the client location from the local cache.
            ClientLocation location = ClientLocationComponent.getLocation(workOrder.getClientLocationId());

            // Without a cached location, the location already stored on the work order is kept.
            if (location != null) {
                // Overwrite with the cached client location
                workOrder.setClientLocation(location);
                workOrder.setClientLocationPosition(location.getPosition());
            }
        }

        return workOrder;
    }
}
