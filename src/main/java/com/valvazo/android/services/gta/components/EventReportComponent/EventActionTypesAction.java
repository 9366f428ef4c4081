/*
 * Loads the action types allowed for one event type, together with a favourite flag for each.
 * Control takes two queries. The first reads the eventTypeActionType link rows for the requested
 * event type. The second loads the matching action types that have an active status, sorted by
 * name in ascending order. Both the list and the id-to-favourite map are returned through
 * EventReportManager under "ev_event_action_types".
 */
package com.valvazo.android.services.gta.components.EventReportComponent;

import android.content.Intent;
import android.os.Bundle;

import com.valvazo.android.model.entities.EventTypeActionType;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.support.BaseManager;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CatalogRepository;
import unnamed.Logger;
import org.parceler.Parcels;
import unnamed.StringUtils2;

public final class EventActionTypesAction extends ComponentAction {

    public final EventReportComponent component;

    public EventActionTypesAction(EventReportComponent component) {
        super(component.handler, "ev_event_action_types");

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {

        String eventTypeId = intent.getStringExtra("extra_event_type_id");
        // With no event type id, nothing is queried and no response is sent, so the requester gets
        // no callback at all.
        if (eventTypeId == null) {
            return;
        }

        HashMap isFavorite = new HashMap();
        List actionTypes = null;

        CatalogRepository repository = CatalogRepository.getInstance();
        List items;
        try {
            QueryBuilder builder = repository.eventTypeActionTypeDao.queryBuilder();
            builder.where().eq("eventTypeId", eventTypeId);
            items = builder.query();
        } catch (Exception e) {
            Logger.error("nh", e);
            // A failed first query leaves items null. The action types then stay null and the
            // favourite map stays empty, but a response is still sent.
            items = null;
        }

        if (items != null) {
            ArrayList allowedActions = new ArrayList();

            for (EventTypeActionType eta : (List<EventTypeActionType>) items) {
                allowedActions.add(eta.getActionTypeId());
                // The map is keyed by action type id. If two link rows name the same action type,
                // the later row's flag replaces the earlier one.
                isFavorite.put(eta.getActionTypeId(), eta.getIsFavorite());
            }

            CatalogRepository actionRepository = CatalogRepository.getInstance();
            try {
                QueryBuilder builder = actionRepository.actionTypeDao.queryBuilder();
                // This filters to the ids collected above and to the statuses that
                // CatalogRepository reports as active. A linked but inactive action type is
                // therefore left out of the list, although its favourite flag stays in the map.
                builder.where().in("_id", allowedActions).and().in("status", CatalogRepository.activeStatuses());
                builder.orderBy("name", true);
                actionTypes = builder.query();
            } catch (Exception e) {
                Logger.error("nh", e);
            }
        }

        BaseManager manager = component.reportManager;
        // The event type id is echoed back so that onEventActionTypesLoaded can tell which request
        // a response answers.
        Bundle bundle = StringUtils2.bundleOf("extra_event_type_id", eventTypeId);
        bundle.putParcelable("extra_event_action_types", Parcels.wrap(List.class, actionTypes));
        bundle.putSerializable("extra_event_action_types_is_favorite", isFavorite);
        manager.sendResponse(bundle, "ev_event_action_types");
    }
}
