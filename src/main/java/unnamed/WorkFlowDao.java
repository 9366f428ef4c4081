/*
 * Lazily built holder of ORMLite DAOs for schemes and states, created on the shared helper's
 * connection source. State lookups go through the state DAO, while the scheme DAO is only exposed
 * as a field.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.valvazo.android.model.entities.WorkFlowScheme;
import com.valvazo.android.model.entities.WorkFlowState;

import java.sql.SQLException;
import java.util.List;

/**
 * Work flow schemes and states from the app database: the scheme Dao for queries, and lookups of a
 * state by id or by scheme and key. A failed or empty lookup gives null.
 */
public final class WorkFlowDao {
    private static WorkFlowDao instance;

    public final Dao<WorkFlowScheme, String> workFlowSchemeDao;
    public final Dao<WorkFlowState, String> workFlowStateDao;

    private WorkFlowDao(ConnectionSource connectionSource) throws SQLException {
        this.workFlowSchemeDao = DaoManager.createDao(connectionSource, WorkFlowScheme.class);
        this.workFlowStateDao = DaoManager.createDao(connectionSource, WorkFlowState.class);
    }

    /**
     * Synchronized so only one instance is built. If DAO creation throws, the wrapped exception
     * propagates and instance stays null, so the next call tries again.
     */
    public static synchronized WorkFlowDao getInstance() {
        if (instance == null) {
            try {
                instance = new WorkFlowDao(DatabaseProvider.getHelper().getConnectionSource());
            } catch (SQLException e) {
                throw new IllegalStateException("Work flow tables are not available", e);
            }
        }
        return instance;
    }

    public WorkFlowState getWorkFlowState(String id) {
        try {
            // A missing row also gives null, so to the caller a missing state looks the same as a
            // logged SQL failure.
            return workFlowStateDao.queryForId(id);
        } catch (SQLException e) {
            Logger.error("WorkFlowDao", e);
            return null;
        }
    }

    public WorkFlowState getWorkFlowStateByKey(String workFlowSchemeId, String key) {
        try {
            // Both the scheme id and the key must match. When several rows match, the first row
            // the query returns is used.
            List<WorkFlowState> states = workFlowStateDao.queryBuilder().where()
                    .eq("workFlowSchemeId", workFlowSchemeId).and().eq("key", key).query();
            return states.isEmpty() ? null : states.get(0);
        } catch (SQLException e) {
            Logger.error("WorkFlowDao", e);
            return null;
        }
    }
}
