/*
 * Stores workshift records through an ORMLite DAO and keeps related data in step when one changes.
 * The constructor, run once through getInstance, finds or creates the workshift DAO and puts it in
 * the static dao field that every static method uses. getInstance must therefore be called before
 * any of those methods. Deleting a shift also detaches its work orders and clears it as the active
 * shift, and saves and comment updates call WorkDataManager.sendContentChange.
 */
package unnamed;

import android.content.Context;

import com.valvazo.android.model.entities.BuildFlavours;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.Workshift;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;

public final class WorkAreaRepository {

    public static WorkAreaRepository instance;
    public static Dao dao;

    public WorkAreaRepository() {
        try {
            // A DAO already cached in the registry is reused; otherwise one is created and cached
            // there for later callers.
            DaoCache daoRegistry = DatabaseProvider.getInstance().daoProvider;
            Dao workshiftDao = daoRegistry.workshiftDao;
            if (workshiftDao == null) {
                workshiftDao = DaoManager.createDao(daoRegistry.databaseHelper.getConnectionSource(), Workshift.class);
                daoRegistry.workshiftDao = workshiftDao;
            }
            dao = workshiftDao;
        } catch (SQLException sqlException) {
            ErrorReporter.throwRuntime(sqlException);
            // Reached only if throwRuntime returns; the NullPointerException still aborts
            // construction, so instance stays null.
            throw null;
        }
    }

    public static void deleteWorkshift(String workshiftId) throws SQLException {
        // Delete the workshift;
        dao.deleteById(workshiftId);

        // Remove the workshift data from all WorkOrders.
        List<WorkOrder> workOrderList = DatabaseProvider.getInstance().getWorkOrdersForShift(workshiftId, false);
        // Each work order still linked to the deleted shift has its workshift set to null.
        for (WorkOrder workOrder : workOrderList) {
            DatabaseProvider.getInstance().setWorkshiftForWorkOrder(workOrder.getId(), null);
        }
        // If the deleted workshift is the active one, erase this value from the AppSettings.
        if (workshiftId.equalsIgnoreCase(AppSettings.getInstance().getActiveWorkshiftId())) {
            AppSettings.getInstance().setActiveWorkshiftId(null);
            BuildFlavours.INSTANCE.getClass();
            AppSettings.getInstance().setLatestWorkshiftEnded(Clock.now());
            IconFont.refresh();
        }
    }

    public static WorkAreaRepository getInstance() {

        if (instance == null) {
            instance = new WorkAreaRepository();
        }
        return instance;
    }

    public static Workshift getWorkshift(String workshiftId) {

        // A null result can mean a null id, no matching row or a logged failure, and callers
        // cannot tell these apart.
        if (workshiftId == null) {
            return null;
        }
        try {
            return (Workshift) dao.queryForId(workshiftId);
        } catch (Exception sqlException) {
            Logger.error("cq2", sqlException);
            return null;
        }
    }

    public static boolean saveWorkshift(Context mContext, Workshift workshift) {
        try {
            dao.createOrUpdate(workshift);
            // The content change is only sent when a context is given, and the save itself does
            // not need one.
            if (mContext != null) {
                new WorkDataManager(mContext).sendContentChange(0, workshift.getId());
            }
            return true;
        } catch (SQLException sqlException) {
            Logger.error("cq2", sqlException);
            return false;
        }
    }

    public static void updateWorkshiftComment(Context mContext, Dto.UpdateWorkShift mWorkshift) {
        try {
            // Only a non-null comment is written, matched by id and bound through a SelectArg, but
            // the change record and the notification are sent either way.
            if (mWorkshift.getComment() != null) {
                UpdateBuilder updateBuilder = dao.updateBuilder();
                updateBuilder.updateColumnValue("comment", new SelectArg(mWorkshift.getComment()));
                updateBuilder.where().eq("_id", mWorkshift.getWorkShiftId());
                updateBuilder.update();
            }
            ChangesManager changesManager = new ChangesManager(mContext);
            changesManager.storeChangeData(mWorkshift, "update_workshift", true);
            new WorkDataManager(mContext).sendContentChange(0, mWorkshift.getWorkShiftId());
        } catch (android.database.SQLException | SQLException sqlException) {
            Logger.error("cq2", sqlException);
        }
    }
}
