/*
 * Gives lazily created, process-wide access to WorkResource rows through an ORMLite DAO cached in
 * DatabaseProvider's DaoCache. Query methods report an SQLException to ErrorHandler and return
 * null, while write methods report it and stop.
 */
package unnamed;

import com.valvazo.android.model.entities.WorkResource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class WorkResourceRepository {

    public static WorkResourceRepository instance;

    public final Dao dao;

    public WorkResourceRepository() {
        try {
            DaoCache daoCache = DatabaseProvider.getInstance().daoProvider;
            Dao workResourceDao = daoCache.workResourceDao;
            // Creates the DAO only on first use and stores it back, so later repositories share
            // it.
            if (workResourceDao == null) {
                workResourceDao = DaoManager.createDao(daoCache.databaseHelper.getConnectionSource(), WorkResource.class);
                daoCache.workResourceDao = workResourceDao;
            }
            this.dao = workResourceDao;
        } catch (SQLException e) {
            ErrorHandler.handle(e);
            // throw null raises a NullPointerException, so a failed DAO setup never yields an
            // instance.
            throw null;
        }
    }

    public static WorkResourceRepository getInstance() {
        if (instance == null) {
            instance = new WorkResourceRepository();
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public WorkResource findByUserId(String userId) {
        try {
            // Returns the first matching row, or null when none matches.
            return (WorkResource) dao.queryBuilder().where().eq("userId", userId).queryForFirst();
        } catch (SQLException e) {
            ErrorHandler.handle(e);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public List<WorkResource> findAll() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            ErrorHandler.handle(e);
            // Null here means an error, as opposed to an empty list for an empty table.
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public void saveAllExcept(String userId, ArrayList<WorkResource> workResources) {
        try {
            for (WorkResource workResource : workResources) {
                // The match ignores case. createOrUpdate inserts or updates by id, and a failure
                // ends the loop with earlier rows already saved.
                if (workResource.getId().equalsIgnoreCase(userId)) {
                    continue;
                }
                dao.createOrUpdate(workResource);
            }
        } catch (SQLException e) {
            ErrorHandler.handle(e);
        }
    }

    public static void clearAll() {
        try {
            // Deletes every row through the connection source rather than the DAO, so it needs no
            // instance.
            TableUtils.clearTable(DatabaseProvider.getInstance().getConnectionSource(), WorkResource.class);
        } catch (SQLException e) {
            ErrorHandler.handle(e);
        }
    }
}
