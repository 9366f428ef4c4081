/*
 * Sends event-report requests from the client side and routes their responses to a single
 * IEventReport listener. The request methods pack extras into a Bundle and call sendRequest under
 * a name that matches one of the component's actions. onResponse dispatches on that same name.
 * Rollback takes two steps: requestEventReportRollback stores a snapshot, and a later
 * "ev_event_report_rollback" request restores it and ends in onRollback.
 */
package com.valvazo.android.services.gta.components.EventReportComponent;

import android.content.Context;
import android.os.Bundle;

import com.valvazo.android.model.entities.EventReport;
import com.valvazo.android.services.gta.components.DeviceComponent.support.LocationValueManager;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocationManager;
import com.valvazo.android.services.support.BaseManager;

import java.util.List;
import java.util.Map;

import org.parceler.Parcels;

public class EventReportManager extends BaseManager<EventReportManager.IEventReport> {

    public EventReportManager(Context context) {
        super(context, EventReportManager.class.getSimpleName());
    }

    public final void createEventReport(int token, String workOrderId, String clientLocationId) {

        // A location request goes out before the report request. Its result is not read here.
        new GTALocationManager(context).requestLocation();

        // Prefer the current client location when it belongs to the same work order
        String locationId = LocationValueManager.getInstance().clientLocationId;
        String location = LocationValueManager.getInstance().workOrderId;
        // If LocationValueManager holds work order "A" with client location "L1", then a call for
        // work order "A" sends "L1" whatever the caller passed. A call for work order "B" keeps
        // the caller's value. A null current client location also keeps the caller's value.
        if (locationId != null && location.equals(workOrderId)) {
            clientLocationId = LocationValueManager.getInstance().clientLocationId;
        }

        Bundle out = new Bundle();
        out.putInt("extra_token", token);
        out.putString("extra_workorder_id", workOrderId);
        out.putString("extra_client_location_id", clientLocationId);

        sendRequest(out, "ev_create_event_report");
    }

    public final void requestEventReportRollback(String eventReportId) {

        Bundle out = new Bundle();
        out.putString("extra_event_report_id", eventReportId);

        // This only asks the component to snapshot the current cached report. Nothing is rolled
        // back and no response follows from this request.
        sendRequest(out, "ev_set_event_report_rollback");
    }

    @Override
    public final void onResponse(Bundle input, String broadcastId) {
        // The base class handles the response first. Names that are not listed below get only that
        // base handling.
        super.onResponse(input, broadcastId);

        if ("ev_create_event_report".equals(broadcastId)) {
            int token = input.getInt("extra_token");
            // The report arrives Parceler-wrapped in a Parcelable, so it must be unwrapped with
            // Parcels and cannot be read as a plain extra.
            EventReport report = (EventReport) Parcels.unwrap(input.getParcelable("extra_event_report"));
            listener.onEventReportCreated(token, report);
        } else if ("ev_event_report_materials".equals(broadcastId)) {
            List materials = (List) Parcels.unwrap(input.getParcelable("extra_materials"));
            // The list is null when the materials query failed in EventReportMaterialsAction.
            listener.onMaterialsLoaded(materials);
        } else if ("ev_event_action_types".equals(broadcastId)) {
            String eventTypeId = input.getString("extra_event_type_id");
            List actionTypes = (List) Parcels.unwrap(input.getParcelable("extra_event_action_types"));
            Map favorites = (Map) input.getSerializable("extra_event_action_types_is_favorite");
            // The action type list may be null and the map empty when the catalog query failed.
            // The event type id is passed on so the listener can tell which request this answers.
            listener.onEventActionTypesLoaded(eventTypeId, actionTypes, favorites);
        } else if ("ev_event_report_rollback".equals(broadcastId)) {
            String eventReportId = input.getString("extra_event_report_id");
            // The report id is read, but only onRollback is called, which carries no arguments.
            listener.onRollback();
        }
    }

    public interface IEventReport {

        void onEventReportCreated(int token, EventReport report);

        void onMaterialsLoaded(List materials);

        void onEventActionTypesLoaded(String eventTypeId, List actionTypes, Map favorites);

        void onRollback();
    }

    public static class Request {
    }

    public static class Extra {
    }
}
