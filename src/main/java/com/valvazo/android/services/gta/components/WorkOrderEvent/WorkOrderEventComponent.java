/*
 * Runs the work order event log feature inside the service. It owns the DAO holder and the
 * WorkOrderEventManager that WorkOrderEventAction uses. It empties the WorkOrderEvent table
 * whenever the component starts or stops. When a notification says a log was updated, it sends a
 * forced-refresh request back through the manager to the action.
 */
package com.valvazo.android.services.gta.components.WorkOrderEvent;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.valvazo.android.data.repository.notification.model.RemoteNotificationContainer;
import com.valvazo.android.model.entities.WorkOrderEvent;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import unnamed.DaoHolder2;
import unnamed.DatabaseProvider;
import unnamed.FcmTokenHandler;
import unnamed.Logger;

public class WorkOrderEventComponent extends BaseServiceComponent {

    public final DaoHolder2 eventDao;
    public final WorkOrderEventManager eventManager;

    public WorkOrderEventComponent(Context context, Handler handler, DaoHolder2 eventDatabase) {
        super(context, handler, WorkOrderEventComponent.class.getSimpleName());
        this.eventDao = eventDatabase;
        this.eventManager = new WorkOrderEventManager(context);
    }

    @Override
    public final boolean accepts(RemoteNotificationContainer container) {
        // Only event-log-updated notifications are claimed by this component.
        return container.getWorkOrderEventLogUpdated() != null;
    }

    @Override
    public final void registerActions() {
        // The single action that serves event requests is registered here.
        addAction2(new WorkOrderEventAction(this));
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            // Clearing on both start and stop means rows cached in an earlier run can never answer
            // a request.
            TableUtils.clearTable(DatabaseProvider.getHelper().getConnectionSource(), WorkOrderEvent.class);
        } catch (SQLException e) {
            Logger.error("WorkOrderEventComponent", e);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        try {
            TableUtils.clearTable(DatabaseProvider.getHelper().getConnectionSource(), WorkOrderEvent.class);
        } catch (SQLException e) {
            Logger.error("WorkOrderEventComponent", e);
        }
    }

    @Override
    public final void onNotification(RemoteNotificationContainer container) {
        if (container.getWorkOrderEventLogUpdated() != null) {
            String workOrderId = container.getRootId();
            Bundle bundle = new Bundle();
            // The refresh is forced so the action skips the cached rows and fetches from the
            // server. The key strings match the ones the action reads.
            bundle.putBoolean("extra_force_refresh", true);
            bundle.putString("extra_workorder_id", workOrderId);
            eventManager.sendRequest(bundle, "woe_workorder_events");
        }
    }
}
