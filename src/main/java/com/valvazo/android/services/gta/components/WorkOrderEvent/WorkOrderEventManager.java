/*
 * Carries event-log replies from the service back to a registered listener. requestEvents wraps a
 * work order id and its events into a bundle and sends it as a response under the shared tag.
 * onResponse unpacks bundles with that tag and hands them to onEventsLoaded. A null list means the
 * load failed or produced no data.
 */
package com.valvazo.android.services.gta.components.WorkOrderEvent;

import android.content.Context;
import android.os.Bundle;

import com.valvazo.android.model.entities.WorkOrderEvent;
import com.valvazo.android.services.support.BaseManager;

import java.util.List;

import org.parceler.Parcels;
import unnamed.StringUtils2;

public class WorkOrderEventManager extends BaseManager<WorkOrderEventManager.IWorkOrderEvent> {

    public WorkOrderEventManager(Context context) {
        super(context, WorkOrderEventManager.class.getSimpleName());
    }

    @Override
    public final void onResponse(Bundle bundle, String tag) {
        // The base class handles the response first; this override then adds the event-specific
        // delivery.
        super.onResponse(bundle, tag);

        // Responses with any other tag are left to the base class alone.
        if (REQUEST_EVENTS.equals(tag)) {
            String workOrderId = bundle.getString(Extra.EXTRA_WORKORDER_ID);
            List<WorkOrderEvent> events = (List<WorkOrderEvent>) Parcels.unwrap(bundle.getParcelable(Extra.EXTRA_WORKORDER_EVENTS));
            listener.onEventsLoaded(workOrderId, events);
        }
    }

    // REQUEST EVENTS

    static final String REQUEST_EVENTS = "woe_workorder_events";

    public static class Request {
        static final String EXTRA_FORCE_REFRESH = "extra_force_refresh";
    }

    public static class Extra {
        static final String EXTRA_WORKORDER_ID = "extra_workorder_id";
        static final String EXTRA_WORKORDER_EVENTS = "extra_workorder_events";
    }

    /**
     * Despite its name, this method sends a response rather than a request.
     */
    public final void requestEvents(String workOrderId, List<WorkOrderEvent> events) {
        Bundle bundle = StringUtils2.bundleOf(Extra.EXTRA_WORKORDER_ID, workOrderId);
        // The list is wrapped with an explicit List type so that onResponse can unwrap it as a
        // list.
        bundle.putParcelable(Extra.EXTRA_WORKORDER_EVENTS, Parcels.wrap(List.class, events));
        sendResponse(bundle, REQUEST_EVENTS);
    }

    // INTERFACE

    public interface IWorkOrderEvent {
        void onEventsLoaded(String workOrderId, List<WorkOrderEvent> events);
    }
}
