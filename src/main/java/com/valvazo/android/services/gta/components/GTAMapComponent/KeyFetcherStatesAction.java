/*
 * Gathers the key-fetcher responders of the logged-in user, loads their work orders, and sends one
 * keyring request per work order through its own KeyManagementManager. A request intent only
 * republishes the current list, and refresh rebuilds the flow from the database. publishStates
 * sends keyFetcherStates as JSON under the "map_keyfetcher_states" action. When no key fetcher or
 * no work order is found, refresh publishes the just-cleared, empty list at once.
 */
package com.valvazo.android.services.gta.components.GTAMapComponent;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.model.entities.Responder;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.KeyManagementComponent.KeyManagementManager;
import com.valvazo.android.services.support.GsonHelper;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;
import unnamed.DatabaseProvider;
import unnamed.KeyringsByWorkOrderCallback;
import unnamed.Logger;

public final class KeyFetcherStatesAction extends ComponentAction {
    public final GTAMapComponent component;

    /**
     * Raised once per refresh, and the value at that moment goes into every callback that refresh
     * creates. Replies to older refreshes therefore carry a smaller number than this field.
     */
    public int pollCount = 0;
    public LatLng lastPosition = null;
    /**
     * Cleared at the start of each refresh; publishStates serializes whatever it holds at the
     * moment it is called.
     */
    public final ArrayList keyFetcherStates;

    public KeyFetcherStatesAction(GTAMapComponent component) {
        super(component.handler, "map_keyfetcher_states");

        this.component = component;
        this.keyFetcherStates = new ArrayList();
    }

    @Override
    public final void handleIntent(Intent intent) {
        this.publishStates();
    }

    public final void publishStates() {
        Bundle args = new Bundle();

        args.putString("extra_keyfetcher_states", GsonHelper.toJson(keyFetcherStates));
        component.mapManager.sendResponse(args, "map_keyfetcher_states");
    }

    public final void refresh() {
        keyFetcherStates.clear();

        // Pre-increment, so the first refresh uses 1, the second 2, and so on.
        final int currentPollCount = ++pollCount;
        this.lastPosition = component.currentLocationState.getPosition();

        // Obtém os keyfetchers do usuário atual
        ArrayList keyFetchers = new ArrayList();
        OrmLiteDatabaseHelper databaseHelper = DatabaseProvider.getDatabaseHelper();
        String userId = AppSettings.getInstance().getLoggedInUserId();
        List responders;
        try {
            QueryBuilder queryBuilder = databaseHelper.daoProvider.getResponderDao().queryBuilder();
            queryBuilder.where().eq("userId", userId);
            responders = queryBuilder.query();
        } catch (SQLException e) {
            Logger.logError("OrmLiteDatabaseHelper", e);
            responders = null;
        }

        if (responders != null) {
            for (Responder responder : (List<Responder>) responders) {
                if (responder.isKeyFetcher()) {
                    keyFetchers.add(responder);
                }
            }
        }

        if (keyFetchers.isEmpty()) {
            publishStates();
            return;
        }

        ArrayList workOrders = new ArrayList();

        for (Object keyFetcher : keyFetchers) {
            // Both false flags are passed as they are; work orders that come back null are
            // skipped.
            WorkOrder workOrder = DatabaseProvider.getDatabaseHelper().getWorkOrder(((Responder)keyFetcher).getWorkOrderId(), false, false);
            if (workOrder != null) {
                workOrders.add(workOrder);
            }
        }

        if (workOrders.isEmpty()) {
            publishStates();
            return;
        }

        for (Object wO : workOrders) {
            String workOrderId = ((WorkOrder)wO).getId();
            // Work orders without an id get no keyring request.
            if (workOrderId == null)
                continue;

            // Each work order gets a separate manager and callback; the callback receives this
            // action, the id, the poll number and the manager itself.
            KeyManagementManager km = new KeyManagementManager(component.context, "KeyManagementManager");
            km.setListener(new KeyringsByWorkOrderCallback(this, workOrderId, currentPollCount, km));

            Bundle args = new Bundle();
            args.putString("extra_workorder_id", workOrderId);
            args.putBoolean("extra_include_children", true);
            km.sendRequest(args, "km_keyrings_by_workorder_id");
        }
    }
}
