/*
 * Builds an ORMLite DAO for WorkOrderProperty, keyed by String, on the app database's connection
 * source, once per repository instance.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.valvazo.android.model.entities.WorkOrderProperty;

import java.sql.SQLException;

/**
 * The work order properties cached in the app database.
 */
public final class WorkOrderPropertyRepository {

    public final Dao<WorkOrderProperty, String> dao;

    public WorkOrderPropertyRepository() {
        try {
            this.dao = DaoManager.createDao(DatabaseProvider.getHelper().getConnectionSource(), WorkOrderProperty.class);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
