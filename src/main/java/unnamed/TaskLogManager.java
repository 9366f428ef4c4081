/*
 * Owns access to the task log table through a lazily created single instance, whose constructor
 * takes the DAO from a shared registry, creating and caching it there on first use. Clearing
 * removes every log row and, when a debug activity is attached, posts a follow-up runnable on its
 * UI thread.
 */
package unnamed;

import android.app.Activity;

import com.valvazo.android.debug.DebugActivity;
import com.valvazo.android.model.entities.TaskLog;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public final class TaskLogManager {

    public DebugActivity activity;
    public static TaskLogManager instance;
    /**
     * Static, so every instance shares one DAO; each construction assigns it again from the
     * registry.
     */
    public static Dao taskLogDao;

    public TaskLogManager() {
        try {
            DaoCache registry = DatabaseProvider.getHelper().daoProvider;
            Dao dao = registry.taskLogDao;
            // The registry caches the DAO so later lookups reuse it instead of building a new one.
            if (dao == null) {
                dao = DaoManager.createDao(registry.databaseHelper.getConnectionSource(), TaskLog.class);
                registry.taskLogDao = dao;
            }
            taskLogDao = dao;
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
            throw null;
        }
    }

    public static TaskLogManager getInstance() {
        if (instance == null) {
            instance = new TaskLogManager();
        }

        return instance;
    }

    public final void clearLogs() {
        try {
            TableUtils.clearTable(DatabaseProvider.getHelper().getConnectionSource(), TaskLog.class);
            final Activity activity = this.activity;
            // With no debug activity attached, the table is still cleared but nothing is posted.
            if (activity != null) {
                activity.runOnUiThread(new DispatchRunnable(activity, 7));
            }
        } catch (SQLException e) {
            FcmTokenHandler.throwRuntimeException(e);
        }
    }
}
