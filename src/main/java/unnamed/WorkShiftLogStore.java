/*
 * Holds one ORMLite DAO for work shift log entries behind a lazily built singleton; save writes
 * every entry through it.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.valvazo.android.model.entities.WorkShiftLogEntry;

import java.sql.SQLException;

/**
 * The work shift log: entries written as the user works (tasks, states, reports, delegations),
 * kept in the app database and listed by the shift log screen.
 */
public final class WorkShiftLogStore {

    private static WorkShiftLogStore instance;

    public final Dao<WorkShiftLogEntry, String> dao;

    private WorkShiftLogStore() {
        try {
            this.dao = DaoManager.createDao(DatabaseProvider.getHelper().getConnectionSource(), WorkShiftLogEntry.class);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * synchronized, so concurrent first calls build a single DAO. If construction fails, the
     * IllegalStateException reaches the caller and instance stays null, so the next call tries
     * again.
     */
    public static synchronized WorkShiftLogStore getInstance() {
        if (instance == null) {
            instance = new WorkShiftLogStore();
        }
        return instance;
    }

    public void save(WorkShiftLogEntry entry) {
        try {
            // createOrUpdate inserts an entry whose id is new and updates the stored one whose id
            // already exists. A database error goes to ErrorHandler and is not rethrown, so the
            // caller cannot tell that the write failed.
            this.dao.createOrUpdate(entry);
        } catch (SQLException e) {
            ErrorHandler.handle(e);
        }
    }
}
