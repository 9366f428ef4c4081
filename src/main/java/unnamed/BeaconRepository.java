/*
 * Keeps stored beacons through one shared ORMLite Dao that init builds lazily on the app's
 * connection source. save upserts a list by id and clearAll deletes every row; both log database
 * errors rather than throw.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.valvazo.android.model.entities.Beacon;

import java.util.List;

/**
 * Stored beacons of the active shift. init must run before dao is read; it builds the Dao once on
 * the app's database helper.
 */
public final class BeaconRepository {
    public static Dao<Beacon, String> dao;

    private BeaconRepository() { }

    public static synchronized void init() {
        // Later calls keep the first Dao, so init may run more than once; synchronized stops two
        // threads from each building one.
        if (dao != null) {
            return;
        }
        try {
            dao = DaoManager.createDao(DatabaseProvider.getHelper().getConnectionSource(), Beacon.class);
        } catch (java.sql.SQLException e) {
            // If building the Dao fails, the exception goes to ErrorReporter.throwRuntime and dao
            // stays null.
            ErrorReporter.throwRuntime(e);
        }
    }

    /**
     * Inserts new beacons and updates known ones by id; a failure is only logged.
     */
    public static void save(List<Beacon> beacons) {
        try {
            // The loop ends at the first failing beacon: the beacons before it stay written and
            // the later ones are skipped.
            for (Beacon beacon : beacons) {
                dao.createOrUpdate(beacon);
            }
        } catch (java.sql.SQLException | android.database.SQLException e) {
            Logger.logError("ej", e);
        }
    }

    public static void clearAll() {
        try {
            // A delete builder with no where clause removes every row of the beacon table.
            dao.deleteBuilder().delete();
        } catch (java.sql.SQLException | android.database.SQLException e) {
            Logger.logError("ej", e);
        }
    }
}
