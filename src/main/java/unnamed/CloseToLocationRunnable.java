package unnamed;

import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.model.entities.NotifiedCloseToOnLocation;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocation;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataComponent;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager;

import org.parceler.Parcels;

import java.util.ArrayList;

/**
 * Runs on WorkDataComponent's handler for each new position: every pending alarm order that is
 * started and whose client location lies closer than the on-location tolerance is reported once
 * as close, recorded as notified, and the pending list is then rebuilt.
 */
public final class CloseToLocationRunnable implements Runnable {
    public final WorkDataComponent component;
    public final LatLng position;
    public final GTALocation location;

    public CloseToLocationRunnable(WorkDataComponent component, LatLng position, GTALocation location) {
        this.component = component;
        this.position = position;
        this.location = location;
    }

    @Override
    public void run() {
        ArrayList<WorkOrder> closeOrders = new ArrayList<>();
        for (WorkOrder order : component.pendingOrders) {
            LatLng clientLocationPosition = order.getClientLocationPosition();
            // Only started orders with a known client position count; the distance must be
            // strictly below the tolerance.
            if (clientLocationPosition != null && order.getWorkFlowState().isStarted()
                    && ThemeColors.distanceBetween(position, clientLocationPosition) < component.onLocationTolerance) {
                closeOrders.add(order);
            }
        }
        if (closeOrders.isEmpty()) {
            return;
        }
        WorkDataManager manager = component.workDataManager;
        for (WorkOrder order : closeOrders) {
            Bundle bundle = new Bundle();
            bundle.putDouble("extra_distance", ThemeColors.distanceBetween(location.getPosition(), order.getClientLocationPosition()));
            bundle.putParcelable("extra_workorder", Parcels.wrap(order));
            manager.sendResponse(bundle, WorkDataManager.Request.ON_CLOSE_TO_ON_LOCATION);
        }
        OrmLiteDatabaseHelper helper = DatabaseProvider.getHelper();
        // A database error stops recording the remaining orders; the pending list is rebuilt
        // either way.
        try {
            DaoCache daoCache = helper.daoProvider;
            Dao dao = daoCache.notifiedCloseToOnLocationDao;
            if (dao == null) {
                dao = DaoManager.createDao(daoCache.databaseHelper.getConnectionSource(), NotifiedCloseToOnLocation.class);
                daoCache.notifiedCloseToOnLocationDao = dao;
            }
            for (WorkOrder order : closeOrders) {
                dao.createOrUpdate(new NotifiedCloseToOnLocation(order.getId()));
            }
        } catch (java.sql.SQLException | android.database.SQLException e) {
            Logger.logError("OrmLiteDatabaseHelper", e);
        }
        component.updateCloseToLocationAlarms();
    }
}
