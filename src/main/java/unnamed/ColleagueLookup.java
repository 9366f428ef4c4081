/*
 * Looks up a single Colleague by its userId column through the ORMLite DAO. A SQLException is
 * passed to ErrorHandler and turned into a null result.
 */
package unnamed;

import com.valvazo.android.model.entities.Colleague;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Objects;

public final class ColleagueLookup {
    public Dao colleagueDao;

    public final Colleague findByUserId(String userId) {
        Objects.requireNonNull(userId);
        try {
            // queryForFirst returns null when no row matches; if several rows share the userId,
            // only the first returned by the query is used.
            return (Colleague)this.colleagueDao.queryBuilder().where().eq("userId", userId).queryForFirst();
        } catch (SQLException ex) {
            ErrorHandler.handle(ex);
            return null;
        }
    }
}
