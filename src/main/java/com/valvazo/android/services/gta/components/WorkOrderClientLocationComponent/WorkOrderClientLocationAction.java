/*
 * Handles a request to move a work order to another client location. handleIntent unpacks the work
 * order and the old and new location ids, and records the move through ChangesManager. It then has
 * the owning component rewrite the work order row. Last, it walks the work order's event reports
 * and moves each one to the new location, unless the report already sits at a child of that
 * location.
 */
package com.valvazo.android.services.gta.components.WorkOrderClientLocationComponent;

import android.content.Intent;

import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.model.entities.EventReport;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent;
import com.valvazo.android.services.gta.components.ComponentAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;

import unnamed.EventReportRepository;
import org.parceler.Parcels;
import unnamed.WorkOrderCache;

public final class WorkOrderClientLocationAction extends ComponentAction {

    public final WorkOrderClientLocationComponent component;
    public String newClientLocationId;
    public String oldClientLocationId;
    public WorkOrder workOrder;

    public WorkOrderClientLocationAction(WorkOrderClientLocationComponent component) {
        // The tag is the same one WorkOrderClientLocationManager sends its request with, so that
        // request is routed to this action.
        super(component.handler, "change_workorder_client_location");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        // The three public fields are overwritten on every intent, so they only ever hold the
        // latest request's values.
        workOrder = (WorkOrder) Parcels.unwrap(intent.getParcelableExtra("extra_workorder"));
        newClientLocationId = intent.getStringExtra("extra_new_client_location_id");
        oldClientLocationId = intent.getStringExtra("extra_old_client_location_id");

        // Without a work order nothing is recorded or updated; null location ids are passed along
        // unchanged.
        if (workOrder != null) {
            Dto.ChangeWorkOrderLocation changeEvent = new Dto.ChangeWorkOrderLocation();
            changeEvent.setWorkOrderId(workOrder.getId());
            changeEvent.setNewLocationId(newClientLocationId);
            changeEvent.setOldLocationId(oldClientLocationId);
            changeEvent.setExecutedTime(new Date());

            new ChangesManager(component.context)
                    .storeChangeData(changeEvent, "change_work_order_client_location", true);

            // The work order row is rewritten only after the change has been stored.
            component.updateClientLocation(workOrder, newClientLocationId);

            WorkOrderCache.getInstance();
            for (EventReport event : (LinkedList<EventReport>) WorkOrderCache.getEventReports(workOrder.getEventReportIds())) {
                // Null entries from the cache are skipped.
                if (event == null) {
                    continue;
                }

                String clientLocationId = event.getClientLocationId();

                // Example: the new location is L with children A and B. A report at A keeps A; a
                // report at C is set to L and saved.
                boolean isChildLocation = false;
                for (ClientLocation clientLocation : (ArrayList<ClientLocation>) ClientLocationComponent.getChildren(newClientLocationId)) {
                    if (clientLocationId.equals(clientLocation.getId())) {
                        isChildLocation = true;
                        break;
                    }
                }

                if (!isChildLocation) {
                    event.setClientLocationId(newClientLocationId);
                    ((EventReportRepository) component.dataStore).saveEventReport(event);
                }
            }
        }
    }
}
