/*
 * Data access for ClientLocation records through an ORMLite Dao. Constructing the singleton
 * resolves the Dao, reusing or filling the shared DaoCache slot, and stores it in the static field
 * that findById reads, so getInstance must run before findById.
 */
package unnamed;

import android.text.TextUtils;

import com.valvazo.android.model.entities.ClientLocation;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.List;

public final class ClientLocationCache {
   public static Dao dao;
   public static ClientLocationCache instance;

   public ClientLocationCache() {
      try {
         DaoCache daoCache = DatabaseProvider.getHelper().daoProvider;
         Dao clientDao = daoCache.clientLocationDao;
         // Creates the Dao only on first use and caches it, so later constructions share the same
         // instance.
         if (clientDao == null) {
            clientDao = DaoManager.createDao(daoCache.databaseHelper.getConnectionSource(), ClientLocation.class);
            daoCache.clientLocationDao = clientDao;
         }
         dao = clientDao;
      } catch (SQLException e) {
         ErrorReporter.throwRuntime(e);
      }
   }

   public static ClientLocationCache getInstance() {
      ClientLocationCache cache = instance;
      if (cache == null) {
         cache = new ClientLocationCache();
         instance = cache;
      }
      return cache;
   }

   public static ClientLocation findById(String id) {
      try {
         if (TextUtils.isEmpty(id)) {
            return null;
         }
         ClientLocation location = (ClientLocation) dao.queryForId(id);
         if (location != null) {
            // Marks whether any row names this id as its parentId; for example, a location with
            // one child gets hasChildren true.
            location.setHasChildren(!dao.queryBuilder().where().eq("parentId", id).query().isEmpty());
         }
         return location;
      } catch (android.database.SQLException | SQLException e) {
         Logger.logError("ds", e);
         return null;
      }
   }

   public static void saveAll(List locations) {
      try {
         // Runs the save work for the whole list in one transaction; any failure is only logged,
         // so callers get no signal.
         TransactionManager.callInTransaction(DatabaseProvider.getHelper().getConnectionSource(), new ListTransactionCallable(locations, 1));
      } catch (Exception e) {
         Logger.logError("ds", e);
      }
   }
}
