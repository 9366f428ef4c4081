/*
 * Hosts the event-report service component. It registers five request actions that share the
 * reportManager for responses and the reports list for rollback snapshots.
 * SetEventReportRollbackAction stores a copy of a cached report in reports.
 * EventReportRollbackAction later uses that snapshot to restore or delete the report. The
 * component also accepts remote notifications that remove an event report, and it deletes that
 * report and its dependent rows from the local database. On stop it clears the cached DAOs for the
 * report entities.
 */
package com.valvazo.android.services.gta.components.EventReportComponent;

import android.content.Context;
import android.os.Handler;

import com.valvazo.android.data.repository.notification.model.RemoteNotificationContainer;
import com.valvazo.android.data.repository.notification.model.WorkOrderEventReportRemoved;
import com.valvazo.android.model.entities.Action;
import com.valvazo.android.model.entities.Event;
import com.valvazo.android.model.entities.EventReport;
import com.valvazo.android.model.entities.EventReportNote;
import com.valvazo.android.model.entities.Material;
import com.valvazo.android.model.entities.MaterialUsage;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DaoCache;
import unnamed.DatabaseProvider;
import unnamed.ErrorReporter;
import unnamed.WorkOrderCache;

public class EventReportComponent extends BaseServiceComponent {

    /**
     * This manager is built with the component's context, and every action uses it to send
     * responses back to EventReportManager listeners.
     */
    public final EventReportManager reportManager;

    /**
     * This list holds rollback snapshots, one per report id when it is filled by
     * SetEventReportRollbackAction. Both rollback actions synchronize on the list itself, so any
     * new access should lock it too.
     */
    public final ArrayList<EventReport> reports = new ArrayList<>();

    public EventReportComponent(Context context, Handler handler) {
        super(context, handler, EventReportComponent.class.getSimpleName());

        this.reportManager = new EventReportManager(context);
    }

    @Override
    public final boolean accepts(RemoteNotificationContainer container) {
        // Only notifications that carry a removed event report are claimed, and onNotification
        // repeats the same check before it acts.
        return container.getWorkOrderEventReportRemoved() != null;
    }

    @Override
    public final void registerActions() {
        addAction(new CreateEventReportAction(this));
        addAction(new SetEventReportRollbackAction(this));
        addAction(new EventReportRollbackAction(this));
        addAction(new EventReportMaterialsAction(this));
        addAction(new EventActionTypesAction(this));
    }

    @Override
    public final void onStop() {
        super.onStop();

        WorkOrderCache.getInstance();


        // These five entity classes have their DAOs dropped from the DatabaseProvider cache.
        // MaterialUsage is not in this list, although onNotification also caches its DAO.
        ArrayList<Class<?>> list = new ArrayList<>();
        list.add(Action.class);
        list.add(Event.class);
        list.add(EventReportNote.class);
        list.add(Material.class);
        list.add(EventReport.class);
        DatabaseProvider.getInstance().clearDaoCache(list);
    }

    @Override
    public final void onNotification(RemoteNotificationContainer notification) {

        if (notification.getWorkOrderEventReportRemoved() != null) {
            notification.getRootId();
            WorkOrderEventReportRemoved action = notification.getWorkOrderEventReportRemoved();


            String id = action.getEventReportId();
            DaoCache daoCache = DatabaseProvider.getInstance().daoProvider;
            try {
                OrmLiteSqliteOpenHelper helper = daoCache.databaseHelper;
                Dao eventReportDao = daoCache.eventReportDao;
                // Each DAO is created on first use and written back into the shared DaoCache, so
                // later notifications and other components reuse the same instance.
                if (eventReportDao == null) {
                    eventReportDao = DaoManager.createDao(helper.getConnectionSource(), EventReport.class);
                    daoCache.eventReportDao = eventReportDao;
                }
                // The report row is deleted first, by its id. Its events, their actions, its notes
                // and its material usages are then removed by foreign-key queries that only need
                // the id, not the deleted row.
                eventReportDao.deleteById(id);

                Dao eventDao = daoCache.eventDao;
                if (eventDao == null) {
                    eventDao = DaoManager.createDao(helper.getConnectionSource(), Event.class);
                    daoCache.eventDao = eventDao;
                }
                // Remove the actions of each event before the events of the report
                for (Event event : (List<Event>) eventDao.queryForFieldValuesArgs(Collections.singletonMap("eventReportId",
                        id))) {
                    Dao actionDao = daoCache.actionDao;
                    if (actionDao == null) {
                        actionDao = DaoManager.createDao(helper.getConnectionSource(), Action.class);
                        daoCache.actionDao = actionDao;
                    }
                    DeleteBuilder actionDelete = actionDao.deleteBuilder();
                    actionDelete.where().eq("eventId", event.getId());
                    actionDelete.delete();
                }
                DeleteBuilder eventDelete = eventDao.deleteBuilder();
                eventDelete.where().eq("eventReportId", id);
                eventDelete.delete();

                Dao noteDao = daoCache.eventReportNoteDao;
                if (noteDao == null) {
                    noteDao = DaoManager.createDao(helper.getConnectionSource(), EventReportNote.class);
                    daoCache.eventReportNoteDao = noteDao;
                }
                DeleteBuilder noteDelete = noteDao.deleteBuilder();
                noteDelete.where().eq("eventReportId", id);
                noteDelete.delete();

                Dao materialUsageDao = daoCache.materialUsageDao;
                if (materialUsageDao == null) {
                    materialUsageDao = DaoManager.createDao(helper.getConnectionSource(), MaterialUsage.class);
                    daoCache.materialUsageDao = materialUsageDao;
                }
                DeleteBuilder materialUsageDelete = materialUsageDao.deleteBuilder();
                materialUsageDelete.where().eq("eventReportId", id);
                materialUsageDelete.delete();
            } catch (SQLException e) {
                ErrorReporter.logException(e);
            }
        }
    }
}
