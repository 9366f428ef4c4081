/*
 * Keeps event reports in a static map keyed by id, backed by ORMLite tables for the report and its
 * children. A read checks the map first. On a miss it loads the report row, attaches its events
 * with their actions plus its notes, materials and attachments, and caches the result. A save runs
 * in one transaction that writes the report, wipes its stored children and writes the in-memory
 * ones back. A delete removes the children before the report. The paths that reach the database
 * call ensureInitialized first.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.valvazo.android.model.entities.Action;
import com.valvazo.android.model.entities.Attachment;
import com.valvazo.android.model.entities.Event;
import com.valvazo.android.model.entities.EventReport;
import com.valvazo.android.model.entities.EventReportNote;
import com.valvazo.android.model.entities.MaterialUsage;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import com.j256.ormlite.misc.TransactionManager;

/**
 * The work orders' event reports: stored with their events, actions, notes, materials and
 * attachments in the database, and kept in memory by id once read or saved.
 */
public final class WorkOrderCache {

    private static final String TAG = "WorkOrderCache";
    private static final WorkOrderCache instance = new WorkOrderCache();

    /**
     * Untyped DAOs, so the query results below are cast or assigned unchecked. All are null until
     * ensureInitialized succeeds.
     */
    public static Dao eventReportDao;
    public static Dao eventDao;
    public static Dao actionDao;
    public static Dao noteDao;
    public static Dao materialUsageDao;
    public static Dao attachmentDao;

    /** Reports read or saved since the last clear, by id. */
    public static final Map<String, EventReport> reports = new ConcurrentHashMap<>();

    private WorkOrderCache() {}

    public static WorkOrderCache getInstance() {
        ensureInitialized();
        return instance;
    }

    /** Creates the DAOs on the database helper's connection once. */
    public static synchronized void ensureInitialized() {
        // The report DAO is created last, so if any earlier creation fails this guard still sees
        // null and the next call retries all six.
        if (eventReportDao != null) {
            return;
        }
        try {
            ConnectionSource source = DatabaseProvider.getHelper().getConnectionSource();
            eventDao = DaoManager.createDao(source, Event.class);
            actionDao = DaoManager.createDao(source, Action.class);
            noteDao = DaoManager.createDao(source, EventReportNote.class);
            materialUsageDao = DaoManager.createDao(source, MaterialUsage.class);
            attachmentDao = DaoManager.createDao(source, Attachment.class);
            eventReportDao = DaoManager.createDao(source, EventReport.class);
        } catch (SQLException e) {
            Logger.logError(TAG, e);
        }
    }

    public static void init() {
        ensureInitialized();
    }

    /** Forgets the reports held in memory; the next read goes to the database. */
    public static void clear() {
        reports.clear();
    }

    /** The report with its children, from memory or the database; null when there is none. */
    public static EventReport findEventReport(String id) {
        if (id == null) {
            return null;
        }
        // A cached report is returned without checking the database, so rows changed there after
        // it was cached are not seen.
        EventReport report = reports.get(id);
        if (report != null) {
            return report;
        }
        ensureInitialized();
        try {
            // The report is cached only after its children load. If loading them throws, the
            // report is still returned but not cached. If queryForId throws, the result is null.
            report = (EventReport) eventReportDao.queryForId(id);
            if (report != null) {
                loadChildren(report);
                reports.put(id, report);
            }
        } catch (SQLException e) {
            Logger.logError(TAG, e);
        }
        return report;
    }

    public static EventReport getEventReport(String id) {
        return findEventReport(id);
    }

    /** The reports with these ids, in the given order; ids without a report are skipped. */
    public static LinkedList<EventReport> getEventReports(List<String> ids) {
        LinkedList<EventReport> result = new LinkedList<>();
        if (ids != null) {
            // Each id goes through findEventReport, so a repeated id adds the same object twice.
            for (String id : ids) {
                EventReport report = findEventReport(id);
                if (report != null) {
                    result.add(report);
                }
            }
        }
        return result;
    }

    public static List<EventReport> loadByIds(List<String> ids) {
        return getEventReports(ids);
    }

    /** All stored reports of the work order, with their children. */
    public static List<EventReport> findEventReports(String workOrderId) {
        ensureInitialized();
        List<EventReport> result = new ArrayList<>();
        try {
            List<EventReport> stored = eventReportDao.queryForEq("workOrderId", workOrderId);
            for (EventReport report : stored) {
                // An instance already in the map is preferred over the row just read, which keeps
                // callers on one shared object. On an SQL failure, the reports gathered so far are
                // returned.
                EventReport held = reports.get(report.getId());
                if (held == null) {
                    loadChildren(report);
                    reports.put(report.getId(), report);
                    held = report;
                }
                result.add(held);
            }
        } catch (SQLException e) {
            Logger.logError(TAG, e);
        }
        return result;
    }

    public static List<EventReport> loadByWorkOrderId(String workOrderId) {
        return findEventReports(workOrderId);
    }

    /**
     * Stores the report and replaces its stored children with the report's own. A new report
     * (isNew) is created; any other is created or updated.
     */
    public static void saveEventReport(final EventReport report, final boolean isNew) {
        ensureInitialized();
        final String id = report.getId();
        try {
            // ORMLite rolls back the whole transaction if the callable throws, so the report row
            // and its children are stored together or not at all.
            TransactionManager.callInTransaction(eventReportDao.getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // create fails on an id that already exists, which rolls the transaction back.
                    // createOrUpdate writes in either case.
                    if (isNew) {
                        eventReportDao.create(report);
                    } else {
                        eventReportDao.createOrUpdate(report);
                    }
                    // Stored children are deleted before the report's own lists are written, so a
                    // child removed from the report in memory also disappears from the database.
                    deleteChildren(id);
                    // A report just created has no event list yet.
                    for (Event event : report.getEvents() != null ? report.getEvents() : new ArrayList<Event>()) {
                        // Each child gets its parent's id set before it is written, so even
                        // children built without it end up linked to this report. Actions take
                        // their event's id.
                        event.setEventReportId(id);
                        eventDao.createOrUpdate(event);
                        for (Action action : event.getActions()) {
                            action.setEventId(event.getId());
                            actionDao.createOrUpdate(action);
                        }
                    }
                    // Unlike events, the notes, materials, attachments and each event's actions
                    // are iterated directly, so these lists must be non-null.
                    for (EventReportNote note : report.getNotes()) {
                        note.setEventReportId(id);
                        noteDao.createOrUpdate(note);
                    }
                    for (MaterialUsage material : report.getMaterials()) {
                        material.setEventReportId(id);
                        materialUsageDao.createOrUpdate(material);
                    }
                    for (Attachment attachment : report.getAttachments()) {
                        attachment.setReportId(id);
                        attachmentDao.createOrUpdate(attachment);
                    }
                    return null;
                }
            });
            // The map is updated only after the transaction commits. On failure the error is
            // logged and the map keeps what it had.
            reports.put(id, report);
        } catch (SQLException e) {
            Logger.logError(TAG, e);
        }
    }

    public static void storeEventReport(EventReport report, boolean isNew) {
        saveEventReport(report, isNew);
    }

    public static void save(List<EventReport> eventReports, boolean isNew) {
        // Each report gets its own transaction, and failures are logged inside it, so one failed
        // report neither stops nor undoes the others.
        for (EventReport report : eventReports) {
            saveEventReport(report, isNew);
        }
    }

    /**
     * isNew is unboxed when it is passed on, so it must not be null.
     */
    public void saveEventReports(List<EventReport> eventReports, Boolean isNew) {
        save(eventReports, isNew);
    }

    /** Removes the report and its children from the database and from memory. */
    public static void deleteEventReport(String id) {
        ensureInitialized();
        try {
            // Not in a transaction: children are deleted first, and the map entry is removed even
            // when the database delete failed.
            deleteChildren(id);
            eventReportDao.deleteById(id);
        } catch (SQLException e) {
            Logger.logError(TAG, e);
        }
        reports.remove(id);
    }

    private static void loadChildren(EventReport report) throws SQLException {
        String id = report.getId();
        // Attachments are matched on reportId, while the other children use eventReportId. Actions
        // are matched on each event's id.
        List<Event> events = eventDao.queryForEq("eventReportId", id);
        for (Event event : events) {
            event.setActions(actionDao.queryForEq("eventId", event.getId()));
        }
        report.setEvents(events);
        report.setNotes(noteDao.queryForEq("eventReportId", id));
        report.setMaterials(materialUsageDao.queryForEq("eventReportId", id));
        report.setAttachments(attachmentDao.queryForEq("reportId", id));
    }

    private static void deleteChildren(String id) throws SQLException {
        // Actions are deleted per event before the events themselves, since they can only be found
        // through those event ids.
        List<Event> events = eventDao.queryForEq("eventReportId", id);
        for (Event event : events) {
            DeleteBuilder actions = actionDao.deleteBuilder();
            actions.where().eq("eventId", event.getId());
            actions.delete();
        }
        for (Dao dao : new Dao[] {eventDao, noteDao, materialUsageDao}) {
            DeleteBuilder builder = dao.deleteBuilder();
            builder.where().eq("eventReportId", id);
            builder.delete();
        }
        DeleteBuilder attachments = attachmentDao.deleteBuilder();
        attachments.where().eq("reportId", id);
        attachments.delete();
    }
}
