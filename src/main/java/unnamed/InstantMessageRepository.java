/*
 * Stores and queries InstantMessage rows through an ORMLite Dao held in a static field. Building
 * the instance, normally through getInstance, fills that field from the shared DaoCache, and
 * creates and caches the Dao there on first use. The static methods read that field, so
 * getInstance must run before saveMessage or getMessagesForUser. Errors in those two methods go to
 * ErrorReporter instead of being thrown.
 */
package unnamed;

import com.valvazo.android.model.entities.InstantMessage;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;

import java.sql.SQLException;
import java.util.List;

public final class InstantMessageRepository {
    public static InstantMessageRepository instance;
    public static Dao dao;

    public InstantMessageRepository() {

        try {

            DaoCache helper = DatabaseProvider.getInstance().daoProvider;
            Dao instantMessageDao = helper.instantMessageDao;

            // Reuses a Dao already stored on the DaoCache; a new one is created and cached only
            // when none is there, so later repositories share it.
            if (instantMessageDao == null) {

                instantMessageDao = DaoManager.createDao(helper.databaseHelper.getConnectionSource(), InstantMessage.class);
                helper.instantMessageDao = instantMessageDao;
            }

            dao = instantMessageDao;

        } catch (SQLException exception) {

            ErrorReporter.reportException(exception);
            throw null;
        }
    }

    public static InstantMessageRepository getInstance() {

        // Created on the first call and returned on every later one.
        if (instance == null)
            instance = new InstantMessageRepository();

        return instance;
    }

    public static void saveMessage(InstantMessage message) {


        try {

            // createOrUpdate inserts a new row or updates the row with the same id; on failure the
            // message is not saved.
            dao.createOrUpdate(message);

        } catch (SQLException exception) {

            ErrorReporter.reportException(exception);
        }
    }

    public static List<InstantMessage> getMessagesForUser(String userId) {


        try {

            // Matches messages sent to or from the user. On failure null is returned, so callers
            // must handle null as well as an empty list.
            return dao
                .queryBuilder()
                .where()
                .eq("toUserId", userId)
                .or()
                .eq("fromUserId", userId)
                .query();

        } catch (SQLException exception) {

            ErrorReporter.reportException(exception);
            return null;
        }
    }

}
