package com.valvazo.android.services.gta.components.WorkOrderClientLocationComponent;

import android.content.Context;
import android.os.Bundle;

import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.support.BaseManager;

import org.parceler.Parcels;

import unnamed.DatabaseProvider;

/**
 * Sends the change of a work order's client location to the service; it has no listener callbacks
 * of its own.
 */
public class WorkOrderClientLocationManager extends BaseManager<WorkOrderClientLocationManager.IWorkOrderClientLocationChangedListener> {
    public WorkOrderClientLocationManager(Context context, String tag) {
        super(context, tag);
    }

    /**
     * Asks WorkOrderClientLocationAction to move the stored work order to newClientLocationId; its
     * current location goes along as the old one. An unknown work order sends nothing.
     */
    public final void changeClientLocation(String workOrderId, String newClientLocationId) {
        WorkOrder workOrder = DatabaseProvider.getHelper().getWorkOrder(workOrderId, false, false);
        if (workOrder == null) {
            return;
        }
        Bundle b = new Bundle();
        b.putParcelable("extra_workorder", Parcels.wrap(workOrder));
        b.putString("extra_new_client_location_id", newClientLocationId);
        b.putString("extra_old_client_location_id", workOrder.getClientLocationId());
        sendRequest(b, "change_workorder_client_location");
    }

    public static class Request { }

    public static class Extra { }

    public interface IWorkOrderClientLocationChangedListener {
    }
}
