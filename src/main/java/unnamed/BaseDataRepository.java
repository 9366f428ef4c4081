/*
 * A lazily created singleton builds one ORMLite Dao per base data entity from the shared helper's
 * connection source. The Daos are public fields, so transactions write through them directly.
 * Reads go through queryAll, which turns SQL errors into an empty list. clearMTypeDirectories
 * works on the helper's tables, and saveTimestamp writes to the timestamp table. getInstance hands
 * out the shared repository, while the public constructor builds a separate one.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.valvazo.android.model.entities.ActionCategory;
import com.valvazo.android.model.entities.ActionType;
import com.valvazo.android.model.entities.AlarmClass;
import com.valvazo.android.model.entities.AlarmSender;
import com.valvazo.android.model.entities.AlarmType;
import com.valvazo.android.model.entities.EventCategory;
import com.valvazo.android.model.entities.EventType;
import com.valvazo.android.model.entities.EventTypeActionType;
import com.valvazo.android.model.entities.Material;
import com.valvazo.android.model.entities.ReportIssuePreset;
import com.valvazo.android.model.entities.SyncTimestamp;
import com.valvazo.android.model.entities.WorkFlowScheme;
import com.valvazo.android.model.entities.WorkFlowState;
import com.valvazo.android.model.entities.WorkFlowTransition;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The base data tables downloaded from "/basedata": work flows, alarm classes, senders and types,
 * materials, action and event categories and report issue presets, with the sync timestamps kept
 * beside them. The transactions of GetBaseDataRestTask write through these Daos.
 */
public final class BaseDataRepository {
    /**
     * Null until getInstance first succeeds; it is set only after the constructor has returned.
     */
    public static BaseDataRepository instance;

    public Dao syncTimestampDao;
    public Dao workFlowSchemeDao;
    public Dao workFlowStateDao;
    public Dao workFlowTransitionDao;
    public Dao alarmClassDao;
    public Dao alarmSenderDao;
    public Dao alarmTypeDao;
    public Dao materialDao;
    public Dao actionCategoryDao;
    public Dao actionTypeDao;
    public Dao eventCategoryDao;
    public Dao eventTypeDao;
    public Dao eventTypeActionTypeDao;
    public Dao reportIssuePresetDao;

    public BaseDataRepository() {
        try {
            // Every Dao comes from the helper's single connection source. DaoManager caches Daos
            // by connection source and class, so other code creating the same Dao gets the same
            // object.
            ConnectionSource source = DatabaseProvider.getHelper().getConnectionSource();
            syncTimestampDao = DaoManager.createDao(source, SyncTimestamp.class);
            workFlowSchemeDao = DaoManager.createDao(source, WorkFlowScheme.class);
            workFlowStateDao = DaoManager.createDao(source, WorkFlowState.class);
            workFlowTransitionDao = DaoManager.createDao(source, WorkFlowTransition.class);
            alarmClassDao = DaoManager.createDao(source, AlarmClass.class);
            alarmSenderDao = DaoManager.createDao(source, AlarmSender.class);
            alarmTypeDao = DaoManager.createDao(source, AlarmType.class);
            materialDao = DaoManager.createDao(source, Material.class);
            actionCategoryDao = DaoManager.createDao(source, ActionCategory.class);
            actionTypeDao = DaoManager.createDao(source, ActionType.class);
            eventCategoryDao = DaoManager.createDao(source, EventCategory.class);
            eventTypeDao = DaoManager.createDao(source, EventType.class);
            eventTypeActionTypeDao = DaoManager.createDao(source, EventTypeActionType.class);
            reportIssuePresetDao = DaoManager.createDao(source, ReportIssuePreset.class);
        } catch (SQLException e) {
            // A failure on any one Dao becomes unchecked. getInstance then throws and leaves
            // instance null, so the next call tries again from scratch.
            throw new RuntimeException(e);
        }
    }

    /**
     * Synchronized on the class, so two first calls from different threads cannot build two
     * repositories.
     */
    public static synchronized BaseDataRepository getInstance() {
        if (instance == null) {
            instance = new BaseDataRepository();
        }
        return instance;
    }

    /**
     * Empties the action and event category tables and the types filed under them; false when the
     * database refuses.
     */
    public static boolean clearMTypeDirectories() {
        ArrayList<Class> tables = new ArrayList<>();
        tables.add(ActionCategory.class);
        tables.add(ActionType.class);
        tables.add(EventCategory.class);
        tables.add(EventType.class);
        tables.add(EventTypeActionType.class);
        return DatabaseProvider.getHelper().clearTables(tables);
    }

    /**
     * Each of the three getters reads the whole table and never throws, because queryAll handles
     * the error.
     */
    public List getAlarmClasses() {
        return queryAll(alarmClassDao);
    }

    public List getAlarmSenders() {
        return queryAll(alarmSenderDao);
    }

    public List getAlarmTypes() {
        return queryAll(alarmTypeDao);
    }

    /** Rows of the table, or an empty list when it cannot be read. */
    private static List queryAll(Dao dao) {
        try {
            // An SQL error is logged and hidden, so an empty result means either no rows or a
            // failed read, and callers cannot tell which.
            return dao.queryForAll();
        } catch (SQLException e) {
            Logger.error("BaseDataRepository", e);
            // Collections.emptyList is immutable, so a caller that adds to the result gets
            // UnsupportedOperationException.
            return Collections.emptyList();
        }
    }

    /** Stores the timestamp the server gave for one table, keyed by the table's class name. */
    public void saveTimestamp(Class table, String timestamp) throws SQLException {
        // Class.getName gives the fully qualified name, for example
        // com.valvazo.android.model.entities.Material for Material.class, not the simple name.
        syncTimestampDao.createOrUpdate(new SyncTimestamp(table.getName(), timestamp));
    }
}
