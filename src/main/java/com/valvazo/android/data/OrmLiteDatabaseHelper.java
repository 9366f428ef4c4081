/*
 * Stores the app's data in SQLite through OrmLite and offers typed reads and writes for work
 * orders, their tasks, notes, responders, alarm responses, attachments and notifications. onCreate
 * builds a table for every class in getEntityClasses. onUpgrade drops every table except
 * ChangesSync and AppConfigurationValue, rebuilds the others empty, applies version-gated steps
 * and moves old preferences into AppSettings. Most DAOs come from the shared DaoCache in
 * daoProvider; some methods create a missing DAO and store it back there. Many writes are followed
 * by ChangesManager.storeChangeData, which queues a change, and by
 * WorkDataManager.sendContentChange with code 1 for a work order or 2 for a task. Most methods
 * catch SQL errors, log them and return 0, false, null or an empty list instead of throwing.
 */
package com.valvazo.android.data;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.valvazo.android.data.store.config.AppConfigurationValue;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.model.entities.Action;
import com.valvazo.android.model.entities.ActionCategory;
import com.valvazo.android.model.entities.ActionType;
import com.valvazo.android.model.entities.AlarmAcknowledgement;
import com.valvazo.android.model.entities.AlarmClass;
import com.valvazo.android.model.entities.AlarmResponse;
import com.valvazo.android.model.entities.AlarmSender;
import com.valvazo.android.model.entities.AlarmType;
import com.valvazo.android.model.entities.Attachment;
import com.valvazo.android.model.entities.Beacon;
import com.valvazo.android.model.entities.ChangeSet;
import com.valvazo.android.model.entities.ChangesSync;
import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.model.entities.Colleague;
import com.valvazo.android.model.entities.DeviationReport;
import com.valvazo.android.model.entities.DeviationReportComment;
import com.valvazo.android.model.entities.Event;
import com.valvazo.android.model.entities.EventCategory;
import com.valvazo.android.model.entities.EventPackage;
import com.valvazo.android.model.entities.EventReport;
import com.valvazo.android.model.entities.EventReportNote;
import com.valvazo.android.model.entities.EventType;
import com.valvazo.android.model.entities.EventTypeActionType;
import com.valvazo.android.model.entities.InstantMessage;
import com.valvazo.android.model.entities.Material;
import com.valvazo.android.model.entities.MaterialUsage;
import com.valvazo.android.model.entities.MediaAttachment;
import com.valvazo.android.model.entities.Message;
import com.valvazo.android.model.entities.NotifiedCloseToOnLocation;
import com.valvazo.android.model.entities.NotifiedOnLocationDeadline;
import com.valvazo.android.model.entities.NotifiedPatrolDeadline;
import com.valvazo.android.model.entities.RemoteNotification;
import com.valvazo.android.model.entities.ReportIssuePreset;
import com.valvazo.android.model.entities.Responder;
import com.valvazo.android.model.entities.SyncTimestamp;
import com.valvazo.android.model.entities.TaskLog;
import com.valvazo.android.model.entities.UnhandledSubscriptionNotification;
import com.valvazo.android.model.entities.WorkFlowScheme;
import com.valvazo.android.model.entities.WorkFlowState;
import com.valvazo.android.model.entities.WorkFlowTransition;
import com.valvazo.android.model.entities.WorkOfferAcknowledgement;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderEvent;
import com.valvazo.android.model.entities.WorkOrderNote;
import com.valvazo.android.model.entities.WorkOrderNotification;
import com.valvazo.android.model.entities.WorkOrderProperty;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.model.entities.WorkResource;
import com.valvazo.android.model.entities.WorkShiftLogEntry;
import com.valvazo.android.model.entities.Workshift;
import com.valvazo.android.model.entities.keymanagement.KeyContainer;
import com.valvazo.android.model.entities.keymanagement.KeyDepot;
import com.valvazo.android.model.entities.keymanagement.KeyItemConnectedToWorkAreaOrWorkshift;
import com.valvazo.android.model.entities.keymanagement.KeyLock;
import com.valvazo.android.model.entities.keymanagement.KeyRing;
import com.valvazo.android.model.entities.keymanagement.KeyRingFetcher;
import com.valvazo.android.model.entities.keymanagement.KeyRingToWorkOrderId;
import com.valvazo.android.model.entities.keymanagement.PhysicalKey;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityManager;
import com.valvazo.android.services.gta.components.BaseDataComponent.BaseDataManager;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.DeviceComponent.support.LocationValueManager;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager;
import com.valvazo.android.services.support.event.eventbus.RxBusProvider;
import com.valvazo.android.services.support.event.events.DeviceKeyChangedEvent;
import com.valvazo.android.services.support.event.events.WorkOrderAcknowledgedEvent;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import unnamed.AlarmCache;
import unnamed.AppSettings;
import unnamed.AttachmentDtoMapper;
import unnamed.BatchWriteTask;
import unnamed.Cache;
import unnamed.Clock;
import unnamed.DaoCache;
import unnamed.DatabaseProvider;
import unnamed.ErrorReporter;
import unnamed.Logger;
import unnamed.SaveAllTask;
import unnamed.UpdateTaskExecutionTask;
import unnamed.WorkFlowManager;
import unnamed.WorkOrderCache;
import unnamed.WorkOrderTaskUtils;

public class OrmLiteDatabaseHelper extends OrmLiteSqliteOpenHelper {

	public static final int DEFAULT_VALUE = 0;
	/**
	 * No constructor shown assigns this field, so it stays null until set from outside. onUpgrade,
	 * updateShareToken's ChangesManager, updateResponderState and updateWorkOrderState all read
	 * it.
	 */
	public Context context;
	/**
	 * Holds the DAOs this helper uses, both through getters and through plain fields.
	 * countEntities, clearTables and getRemoteNotifications fill a null field with a new DAO, and
	 * clearDaoCache sets some fields back to null. It must be assigned before any query method
	 * runs, since none of them checks it for null.
	 */
	public DaoCache daoProvider;
	/**
	 * updateWorkOrderState calls reportActivity(2) on this before it writes, so it must be set
	 * before that method is used.
	 */
	public ActivityManager activityManager;
	/**
	 * Tells registered listeners that stored data changed; the code says what kind of change.
	 */
	public final ChangeNotifier notifier = new ChangeNotifier();

	/**
	 * Implemented by code that wants the int passed to ChangeNotifier.notifyChanged.
	 */
	public interface ChangeListener {
		void onChanged(int code);
	}

	/**
	 * Registering and unregistering come from android.database.Observable, which keeps the
	 * listeners in mObservers and guards that list with mObservers as the lock.
	 */
	public static final class ChangeNotifier extends android.database.Observable<ChangeListener> {
		public void notifyChanged(int code) {
			synchronized (mObservers) {
				// Walks the list backwards, so a listener that unregisters itself inside onChanged
				// removes an entry at or above index i and does not shift the entries still to be
				// called. The lock is reentrant, so that unregister call on the same thread does
				// not block.
				for (int i = mObservers.size() - 1; i >= 0; i--) {
					mObservers.get(i).onChanged(code);
				}
			}
		}
	}

	/**
	 * The version number given here is what makes SQLiteOpenHelper call onCreate for a new file or
	 * onUpgrade when the stored version is lower.
	 */
	public OrmLiteDatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory,
								 int databaseVersion)
	{
		super(context, databaseName, factory, databaseVersion);
	}

	/**
	 * Every class here gets a table in onCreate, is dropped in onUpgrade unless it is one of the
	 * two kept classes, and is emptied by clearAllTables. A new entity has to be added here, or a
	 * fresh install never creates its table. Tables are created in the order listed.
	 */
	public static List getEntityClasses() {
		return Arrays.asList(new Class[]{SyncTimestamp.class, ChangeSet.class, ChangesSync.class,
				UnhandledSubscriptionNotification.class, AppConfigurationValue.class, WorkShiftLogEntry.class,
				AlarmClass.class, AlarmSender.class, AlarmType.class, Material.class, ActionCategory.class,
				ActionType.class, EventCategory.class, EventType.class, EventTypeActionType.class, WorkFlowScheme.class,
				WorkFlowState.class, WorkFlowTransition.class, ReportIssuePreset.class, TaskLog.class,
				EventPackage.class, ClientLocation.class, WorkResource.class, Workshift.class, WorkOrder.class,
				AlarmResponse.class, AlarmAcknowledgement.class, WorkOrderTask.class, WorkOrderNote.class,
				WorkOrderEvent.class, WorkOrderProperty.class, Beacon.class, Responder.class, EventReport.class,
				Event.class, Action.class, EventReportNote.class, MaterialUsage.class, Attachment.class,
				MediaAttachment.class, Message.class, InstantMessage.class, WorkOfferAcknowledgement.class,
				WorkOrderNotification.class, RemoteNotification.class, KeyDepot.class, KeyContainer.class,
				KeyRing.class, PhysicalKey.class, KeyLock.class, KeyRingToWorkOrderId.class, KeyRingFetcher.class,
				KeyItemConnectedToWorkAreaOrWorkshift.class, Colleague.class, NotifiedPatrolDeadline.class,
				NotifiedCloseToOnLocation.class, NotifiedOnLocationDeadline.class, DeviationReport.class,
				DeviationReportComment.class});
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			for (Class c : (List<Class>) getEntityClasses()) {
				TableUtils.createTableIfNotExists(connectionSource, c);
			}
		}
		catch (java.sql.SQLException e) {
			ErrorReporter.reportError("Could not create database", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		// Copied into a local because both the try block and the finally block use it.
		Context context = this.context;
		try {
			// drop all tables except the pending changes and the app configuration
			for (Class c : (List<Class>) getEntityClasses()) {
				// Comparing Class objects by reference works because each class has one Class
				// object. The true argument makes dropTable ignore errors, so a table that was
				// never created does not stop the loop.
				if(c!= ChangesSync.class && c!= AppConfigurationValue.class)
					TableUtils.dropTable(connectionSource, c, true);
			}

			// ChangesSync survives the drop, and createTableIfNotExists never alters an existing
			// table, so a column added to it must come from an ALTER run before onCreate. An
			// upgrade from 76 runs this step; an upgrade from 77 or later skips it.
			if(oldVersion < 77)
			{
				db.execSQL("ALTER TABLE changessync ADD COLUMN pushTries INTEGER NOT NULL DEFAULT 0");
			}
			// Recreates the dropped tables empty; they are filled again later, for example by the
			// base data request in finally.
			onCreate(db, connectionSource);

			// move the old shared preferences into the app settings
			if (oldVersion < 81) {
				// A missing old value is copied as null, so the new setting is written either way.
				AppSettings.getInstance().putString("ServiceUrl",
						PreferencesHelper.getString(context, "prefs_service_url", null));
				String deviceKey = PreferencesHelper.getString(context, "prefs_device_key", null);
				AppSettings.getInstance().putString("DeviceKey", deviceKey);
				// Posted even when the old device key was missing, so listeners must accept a null
				// key.
				RxBusProvider.bus.post(new DeviceKeyChangedEvent(deviceKey));
				String username = PreferencesHelper.getString(context, "prefs_credentials_username", null);
				String userId = PreferencesHelper.getString(context, "prefs_credentials_user_id", null);
				String sessionId = PreferencesHelper.getString(context, "prefs_session_id", null);
				// The login is moved only when all three values exist; if any one is missing, the
				// user ends up logged out after the upgrade.
				if (username != null && userId != null && sessionId != null) {
					AppSettings settings = AppSettings.getInstance();
					settings.putString("LoggedInUsername", username);
					settings.putString("LoggedInUserId", userId);
					settings.putString("LoggedInSessionId", sessionId);
				}
				// A missing protocol value becomes 100.
				AppSettings.getInstance().putInt("ServiceProtocolVersion",
						PreferencesHelper.getInt("prefs_service_protocol", 100, context));

				// permissions that can't be read from the old preferences fall back to false
				boolean allowDiscoverPatrolByReading = false;
				// Any exception while reading the old value is swallowed and the permission stays
				// false; the same holds for the next two permissions.
				try {
					allowDiscoverPatrolByReading =
							PreferencesHelper.getBoolean("prefs_permission_discover_patrol_by_reading", false, context);
				}
				catch (Exception e) {
				}
				AppSettings.getInstance().putBoolean("AllowDiscoverPatrolByReading", allowDiscoverPatrolByReading);

				boolean allowGpsTracking = false;
				try {
					allowGpsTracking = PreferencesHelper.getBoolean("prefs_permission_allow_gps_tracking", false, context);
				}
				catch (Exception e) {
				}
				AppSettings.getInstance().putBoolean("AllowGpsTracking", allowGpsTracking);

				boolean allowSearchPatrols = false;
				try {
					allowSearchPatrols = PreferencesHelper.getBoolean("prefs_permission_allow_search_patrols", false, context);
				}
				catch (Exception e) {
				}
				AppSettings.getInstance().putBoolean("AllowSearchPatrols", allowSearchPatrols);
				// Runs after every old value has been copied, so nothing is read from the old
				// preferences after they are cleared.
				PreferencesHelper.clearPreferences(context);
			}

			if (oldVersion < 242) {
				TableUtils.createTableIfNotExists(connectionSource, WorkOrderNotification.class);
			}

			// appconfiguration also survives the drop, so new columns are added here. If the ALTER
			// fails, for example because the column is already there, only a warning is logged and
			// the upgrade goes on.
			if (oldVersion < 320) {
				try {
					db.execSQL("ALTER TABLE appconfiguration ADD COLUMN e Date");
				}
				catch (SQLException e) {
					Log.w("OrmLiteDatabaseHelper", "Couldn't add column e to appconfiguration table: " + e.getMessage());
				}
			}

			// The workshift tables were just emptied, so the remembered active workshift id is
			// cleared.
			AppSettings.getInstance().setActiveWorkshiftId(null);
		}
		catch (java.sql.SQLException e) {
			// Wrapped in an unchecked exception because onUpgrade cannot throw SQLException; it
			// ends the database open. The finally block still runs first.
			throw new RuntimeException("Could not upgrade database", e);
		}
		finally {
			// Runs whether or not the upgrade threw. When a login is stored, which for versions
			// below 81 includes the login just moved from the old preferences, it asks for base
			// data again to refill the emptied tables.
			if (AppSettings.getInstance().isLoggedIn()) {
				new BaseDataManager(context).requestBaseDataUpdate();
			}
		}
	}

	/**
	 * Picks a DAO by comparing class names and returns its row count. Only the classes handled
	 * below are supported; any other class falls through and returns 0, the same as an empty
	 * table. Missing DAOs are created on the cache's helper connection source. SQL errors are
	 * thrown to the caller, not logged.
	 */
	public int countEntities(Class entityClass) throws java.sql.SQLException
	{
		long count = 0;
		DaoCache provider = this.daoProvider;

		// DAOs are created on first use and kept in the cache
		if (entityClass.getName().equals(EventCategory.class.getName()))
		{
			Dao dao = provider.eventCategoryDao;
			if (dao == null) {
				dao = DaoManager.createDao(provider.databaseHelper.getConnectionSource(), EventCategory.class);
				provider.eventCategoryDao = dao;
			}
			count = dao.countOf();
		}
		else if (entityClass.getName().equals(EventType.class.getName()))
		{
			Dao dao = provider.eventTypeDao;
			if (dao == null) {
				dao = DaoManager.createDao(provider.databaseHelper.getConnectionSource(), EventType.class);
				provider.eventTypeDao = dao;
			}
			count = dao.countOf();
		}
		else if (entityClass.getName().equals(ActionCategory.class.getName()))
		{
			Dao dao = provider.actionCategoryDao;
			if (dao == null) {
				dao = DaoManager.createDao(provider.databaseHelper.getConnectionSource(), ActionCategory.class);
				provider.actionCategoryDao = dao;
			}
			count = dao.countOf();
		}
		else if (entityClass.getName().equals(ActionType.class.getName()))
		{
			Dao dao = provider.actionTypeDao;
			if (dao == null) {
				dao = DaoManager.createDao(provider.databaseHelper.getConnectionSource(), ActionType.class);
				provider.actionTypeDao = dao;
			}
			count = dao.countOf();
		}
		else if (entityClass.getName().equals(EventTypeActionType.class.getName()))
		{
			Dao dao = provider.eventTypeActionTypeDao;
			if (dao == null) {
				dao = DaoManager.createDao(provider.databaseHelper.getConnectionSource(), EventTypeActionType.class);
				provider.eventTypeActionTypeDao = dao;
			}
			count = dao.countOf();
		}
		else if (entityClass.getName().equals(Material.class.getName()))
		{
			Dao dao = provider.materialDao;
			if (dao == null) {
				dao = DaoManager.createDao(provider.databaseHelper.getConnectionSource(), Material.class);
				provider.materialDao = dao;
			}
			count = dao.countOf();
		}
		else if (entityClass.getName().equals(AlarmClass.class.getName()))
		{
			Dao dao = provider.alarmClassDao;
			if (dao == null) {
				dao = DaoManager.createDao(provider.databaseHelper.getConnectionSource(), AlarmClass.class);
				provider.alarmClassDao = dao;
			}
			count = dao.countOf();
		}
		else if (entityClass.getName().equals(AlarmSender.class.getName()))
		{
			Dao dao = provider.alarmSenderDao;
			if (dao == null) {
				dao = DaoManager.createDao(provider.databaseHelper.getConnectionSource(), AlarmSender.class);
				provider.alarmSenderDao = dao;
			}
			count = dao.countOf();
		}
		else if (entityClass.getName().equals(AlarmType.class.getName()))
		{
			Dao dao = provider.alarmTypeDao;
			if (dao == null) {
				dao = DaoManager.createDao(provider.databaseHelper.getConnectionSource(), AlarmType.class);
				provider.alarmTypeDao = dao;
			}
			count = dao.countOf();
		}
		else if (entityClass.getName().equals(WorkFlowScheme.class.getName()))
		{
			Dao dao = provider.workFlowSchemeDao;
			if (dao == null) {
				dao = DaoManager.createDao(provider.databaseHelper.getConnectionSource(), WorkFlowScheme.class);
				provider.workFlowSchemeDao = dao;
			}
			count = dao.countOf();
		}
		else if (entityClass.getName().equals(WorkFlowState.class.getName()))
		{
			Dao dao = provider.workFlowStateDao;
			if (dao == null) {
				dao = DaoManager.createDao(provider.databaseHelper.getConnectionSource(), WorkFlowState.class);
				provider.workFlowStateDao = dao;
			}
			count = dao.countOf();
		}
		else if (entityClass.getName().equals(WorkFlowTransition.class.getName()))
		{
			Dao dao = provider.workFlowTransitionDao;
			if (dao == null) {
				dao = DaoManager.createDao(provider.databaseHelper.getConnectionSource(), WorkFlowTransition.class);
				provider.workFlowTransitionDao = dao;
			}
			count = dao.countOf();
		}
		else if (entityClass.getName().equals(WorkOrder.class.getName()))
		{
			// WorkOrder, WorkOrderTask and WorkOrderNote go through the cache's getters instead of
			// its fields.
			count = provider.getWorkOrderDao().countOf();
		}
		else if (entityClass.getName().equals(WorkOrderTask.class.getName()))
		{
			count = provider.getWorkOrderTaskDao().countOf();
		}
		else if (entityClass.getName().equals(WorkOrderNote.class.getName()))
		{
			count = provider.getWorkOrderNoteDao().countOf();
		}
		else if (entityClass.getName().equals(ClientLocation.class.getName()))
		{
			Dao dao = provider.clientLocationDao;
			if (dao == null) {
				dao = DaoManager.createDao(provider.databaseHelper.getConnectionSource(), ClientLocation.class);
				provider.clientLocationDao = dao;
			}
			count = dao.countOf();
		}
		else if (entityClass.getName().equals(ReportIssuePreset.class.getName()))
		{
			Dao dao = provider.reportIssuePresetDao;
			if (dao == null) {
				dao = DaoManager.createDao(provider.databaseHelper.getConnectionSource(), ReportIssuePreset.class);
				provider.reportIssuePresetDao = dao;
			}
			count = dao.countOf();
		}
		else if (entityClass.getName().equals(TaskLog.class.getName()))
		{
			Dao dao = provider.taskLogDao;
			if (dao == null) {
				dao = DaoManager.createDao(provider.databaseHelper.getConnectionSource(), TaskLog.class);
				provider.taskLogDao = dao;
			}
			count = dao.countOf();
		}
		else if (entityClass.getName().equals(KeyRing.class.getName())) {
			Dao dao = provider.keyRingDao;
			if (dao == null) {
				dao = DaoManager.createDao(provider.databaseHelper.getConnectionSource(), KeyRing.class);
				provider.keyRingDao = dao;
			}
			count = dao.countOf();
		}
		else if (entityClass.getName().equals(PhysicalKey.class.getName())) {
			Dao dao = provider.physicalKeyDao;
			if (dao == null) {
				dao = DaoManager.createDao(provider.databaseHelper.getConnectionSource(), PhysicalKey.class);
				provider.physicalKeyDao = dao;
			}
			count = dao.countOf();
		}
		else if (entityClass.getName().equals(InstantMessage.class.getName()))
		{
			Dao dao = provider.instantMessageDao;
			if (dao == null) {
				dao = DaoManager.createDao(provider.databaseHelper.getConnectionSource(), InstantMessage.class);
				provider.instantMessageDao = dao;
			}
			count = dao.countOf();
		}
		else if (entityClass.getName().equals(KeyLock.class.getName())) {
			Dao dao = provider.keyLockDao;
			if (dao == null) {
				dao = DaoManager.createDao(provider.databaseHelper.getConnectionSource(), KeyLock.class);
				provider.keyLockDao = dao;
			}
			count = dao.countOf();
		}
		else if (entityClass.getName().equals(KeyRingToWorkOrderId.class.getName())) {
			Dao dao = provider.keyRingToWorkOrderIdDao;
			if (dao == null) {
				dao = DaoManager.createDao(provider.databaseHelper.getConnectionSource(), KeyRingToWorkOrderId.class);
				provider.keyRingToWorkOrderIdDao = dao;
			}
			count = dao.countOf();
		}
		else if (entityClass.getName().equals(KeyRingFetcher.class.getName()))
		{
			Dao dao = provider.keyRingFetcherDao;
			if (dao == null) {
				dao = DaoManager.createDao(provider.databaseHelper.getConnectionSource(), KeyRingFetcher.class);
				provider.keyRingFetcherDao = dao;
			}
			count = dao.countOf();
		}
		else if (entityClass.getName().equals(WorkOrderEvent.class.getName(  ))) {
			Dao dao = provider.workOrderEventDao;
			if (dao == null) {
				dao = DaoManager.createDao(provider.databaseHelper.getConnectionSource(), WorkOrderEvent.class);
				provider.workOrderEventDao = dao;
			}
			count = dao.countOf();
		}
		else if (entityClass.getName().equals(WorkOrderProperty.class.getName()))
		{
			Dao dao = provider.workOrderPropertyDao;
			if (dao == null) {
				dao = DaoManager.createDao(provider.databaseHelper.getConnectionSource(), WorkOrderProperty.class);
				provider.workOrderPropertyDao = dao;
			}
			count = dao.countOf();
		}
		else if (entityClass.getName().equals(KeyItemConnectedToWorkAreaOrWorkshift.class.getName())) {
			Dao dao = provider.keyItemConnectedDao;
			if (dao == null) {
				dao = DaoManager.createDao(provider.databaseHelper.getConnectionSource(),
						KeyItemConnectedToWorkAreaOrWorkshift.class);
				provider.keyItemConnectedDao = dao;
			}
			count = dao.countOf();
		}

		// The long count is narrowed to int, so the value is only correct up to Integer.MAX_VALUE
		// rows.
		return (int)count;
	}

	/**
	 * Counts a work order's tasks whose type is one of WorkOrderTaskUtils.getTaskTypes(), whose
	 * status is "Cancelled" and whose comment is exactly the empty string. A NULL comment does not
	 * match eq with an empty string. getWorkOrdersForShift stores this number as the alert task
	 * count.
	 */
	public int countCancelledTasks(String workOrderId)
	{
		long count;
		try
		{
			QueryBuilder qb = this.daoProvider.getWorkOrderTaskDao().queryBuilder();
			// Each and() joins the next clause to the one before, so all four conditions must
			// hold.
			Where where = qb.where();
			where.eq("workOrderId", workOrderId);
			where.and().in("taskType", WorkOrderTaskUtils.getTaskTypes()).and().eq("status", "Cancelled").and()
					.eq("comment", "");
			count = qb.countOf();
		}
		catch (SQLException | java.sql.SQLException e)
		{
			Logger.logError("OrmLiteDatabaseHelper", e);
			// A failed query returns 0, which the caller cannot tell apart from no matching tasks.
			return 0;
		}
		return (int)count;
	}

	/**
	 * True when any of the work orders has a task that countCancelledTasks counts.
	 */
	public boolean hasCancelledSimpleMessageTasks(List<String> workOrderIds)
	{
		// Runs one count query per id and stops at the first id with a match. An empty list
		// returns false.
		for (String workOrderId : workOrderIds)
		{
			if (countCancelledTasks(workOrderId) > 0)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Counts the order's tasks of the listed types whose status is "Unresolved". On an error it
	 * logs and returns 0.
	 */
	public int countUnresolvedTasks(String workOrderId)
	{
		long count;
		try
		{
			QueryBuilder qb = this.daoProvider.getWorkOrderTaskDao().queryBuilder();
			Where where = qb.where();
			where.eq("workOrderId", workOrderId);
			where.and().in("taskType", WorkOrderTaskUtils.getTaskTypes()).and().eq("status", "Unresolved");
			count = qb.countOf();
		}
		catch (SQLException | java.sql.SQLException e)
		{
			Logger.logError("OrmLiteDatabaseHelper", e);
			return 0;
		}
		return (int)count;
	}

	/**
	 * Like countUnresolvedTasks but counts only tasks that must be executed (minExecutions above 0).
	 */
	public int countMandatoryUnresolvedTasks(String workOrderId)
	{
		long count;
		try
		{
			// Same filter as countUnresolvedTasks with one more clause, so each result here is
			// also counted there.
			QueryBuilder qb = this.daoProvider.getWorkOrderTaskDao().queryBuilder();
			Where where = qb.where();
			where.eq("workOrderId", workOrderId);
			where.and().in("taskType", WorkOrderTaskUtils.getTaskTypes()).and().eq("status", "Unresolved")
					.and().gt("minExecutions", 0);
			count = qb.countOf();
		}
		catch (SQLException | java.sql.SQLException e)
		{
			Logger.logError("OrmLiteDatabaseHelper", e);
			return 0;
		}
		return (int)count;
	}

	/**
	 * Counts every task of the listed types whatever its status; tasks of any other type are never
	 * counted. On an error it returns 0.
	 */
	public int countTasks(String workOrderId)
	{
		long count;
		try
		{
			QueryBuilder qb = this.daoProvider.getWorkOrderTaskDao().queryBuilder();
			Where where = qb.where();
			where.eq("workOrderId", workOrderId);
			where.and().in("taskType", WorkOrderTaskUtils.getTaskTypes());
			count = qb.countOf();
		}
		catch (SQLException | java.sql.SQLException e)
		{
			Logger.logError("OrmLiteDatabaseHelper", e);
			return 0;
		}
		return (int)count;
	}

	/**
	 * Deletes the rows but keeps the tables. Unlike onUpgrade, this also empties ChangesSync,
	 * AppConfigurationValue and SyncTimestamp. The loop sits inside the try, so the first failure
	 * stops it and later tables keep their rows.
	 */
	public void clearAllTables()
	{
		try {
			for (Class entityClass : (List<Class>) getEntityClasses()) {
				TableUtils.clearTable(connectionSource, entityClass);
			}
		}
		catch (Exception e) {
			Logger.logError("OrmLiteDatabaseHelper", e);
		}
	}

	/**
	 * Empties each given table, and after each one deletes the SyncTimestamp row whose id is that
	 * class's full name, for example the fully qualified name of WorkOrder. Returns false at the
	 * first SQL failure; tables cleared before it stay cleared and their timestamps stay deleted.
	 */
	public boolean clearTables(ArrayList<Class> tables)
	{
		try
		{
			for (int i = 0; i < tables.size(); i++)
			{
				TableUtils.clearTable(connectionSource, tables.get(i));
				// Forget the sync timestamp of the cleared table
				DaoCache daos = this.daoProvider;
				Dao syncTimestampDao = daos.syncTimestampDao;
				if (syncTimestampDao == null) {
					// On first use this takes OrmLite's own DAO from getDao and keeps it in the
					// cache, so later passes of the loop reuse it.
					syncTimestampDao = daos.databaseHelper.getDao(SyncTimestamp.class);
					daos.syncTimestampDao = syncTimestampDao;
				}
				syncTimestampDao.deleteById(tables.get(i).getName());
			}
			return true;
		}
		catch (java.sql.SQLException e)
		{
			Logger.logError("OrmLiteDatabaseHelper", e);
			return false;
		}
	}

	/**
	 * Links the work order to a workshift, or unlinks it when workshiftId is null.
	 */
	public void setWorkshiftForWorkOrder(String workOrderId, String workshiftId) throws java.sql.SQLException
	{
		UpdateBuilder builder = daoProvider.getWorkOrderDao().updateBuilder();
		builder.updateColumnValue("workShiftId", new SelectArg(workshiftId));
		builder.where().eq("_id", workOrderId);
		builder.update();
	}

	/**
	 * Forgets the DAOs of the given event report entities, both OrmLite's and the Dao cache's, so
	 * their next use creates them again.
	 */
	public void clearDaoCache(List<Class<?>> entityClasses)
	{
		DaoCache daos = this.daoProvider;
		for (Class<?> entityClass : entityClasses)
		{
			Dao dao = DaoManager.lookupDao(connectionSource, entityClass);
			if (dao != null) {
				DaoManager.unregisterDao(connectionSource, dao);
			}
			if (entityClass == Action.class) daos.actionDao = null;
			else if (entityClass == Event.class) daos.eventDao = null;
			else if (entityClass == EventReportNote.class) daos.eventReportNoteDao = null;
			else if (entityClass == Material.class) daos.materialDao = null;
			else if (entityClass == EventReport.class) daos.eventReportDao = null;
			else if (entityClass == MaterialUsage.class) daos.materialUsageDao = null;
		}
	}

	/**
	 * clearTables for callers that only log a failure; tables before the failing one stay cleared.
	 */
	public void deleteAll(List<Class> tables)
	{
		// Copied because clearTables takes an ArrayList. Its true or false result is dropped here.
		clearTables(new ArrayList<>(tables));
	}

	/**
	 * createOrUpdate inserts the row, or overwrites the row with the same id. A failure is only
	 * logged.
	 */
	public void saveChangesSync(ChangesSync change)
	{
		try
		{
			Dao<ChangesSync, String> changesDao = this.daoProvider.getChangesSyncDao();
			changesDao.createOrUpdate(change);
		}
		catch (SQLException | java.sql.SQLException e)
		{
			Logger.logError("OrmLiteDatabaseHelper", e);
		}
	}

	/**
	 * Counts ChangesSync rows with status "not_pushed" that belong to the logged-in user. With no
	 * logged-in user it returns 0 without a query, and a failed query also gives 0.
	 */
	public int countNotPushedChanges()
	{
		long count = 0;
		try
		{
			String userId = AppSettings.getInstance().getLoggedInUserId();
			if (userId == null)
			{
				return 0;
			}

			count = this.daoProvider.getChangesSyncDao().queryBuilder().where().eq("status", "not_pushed").and().eq("userId", userId).countOf();
		} catch (SQLException | java.sql.SQLException e)
		{
			Logger.logError("OrmLiteDatabaseHelper", e);
		}

		return (int)count;
	}

	/**
	 * SaveAllTask runs inside one transaction, so an SQL failure rolls back every write it made
	 * and the method returns false. The argument 4 is passed as it stands.
	 */
	public boolean saveAll(final List list)
	{
		try
		{
			TransactionManager.callInTransaction(connectionSource, new SaveAllTask(4, this, list));
			return true;
		}
		catch (java.sql.SQLException e)
		{
			Logger.logError("OrmLiteDatabaseHelper", e);
			return false;
		}
	}

	/**
	 * The given id is matched against the workOrderId column. like with a value that has no
	 * wildcards matches only that exact value, apart from letter case. A string that is not a UUID
	 * makes UUID.fromString throw IllegalArgumentException, which the SQL catch below does not
	 * handle. A found response gets its alarm class and alarm type from AlarmCache when their ids
	 * are set.
	 */
	public AlarmResponse getAlarmResponse(String responderId)
	{
		AlarmResponse alarmResponse;
		try
		{
			Dao<AlarmResponse, String> alarmResponseDao = this.daoProvider.getAlarmResponseDao();
			QueryBuilder<AlarmResponse, String> qb = alarmResponseDao.queryBuilder();
			Where<AlarmResponse, String> where = qb.where();
			//noinspection ConstantConditions
			where = where.like("workOrderId", UUID.fromString(responderId));
			PreparedQuery<AlarmResponse> preparedQuery = qb.prepare();
			alarmResponse = alarmResponseDao.queryForFirst(preparedQuery);
			if (alarmResponse != null)
			{
				if (alarmResponse.getAlarmClassId() != null)
				{
					AlarmClass alarmClass = AlarmCache.getInstance().getAlarmClass(alarmResponse.getAlarmClassId());
					alarmResponse.setAlarmClass(alarmClass);
				}
				if (alarmResponse.getAlarmTypeId() != null)
				{
					AlarmType alarmType = AlarmCache.getInstance().getAlarmType(alarmResponse.getAlarmTypeId());
					alarmResponse.setAlarmType(alarmType);
				}
			}
		}
		catch (SQLException | java.sql.SQLException ex)
		{
			Logger.logError("OrmLiteDatabaseHelper", ex);
			alarmResponse = null;
		}

		return alarmResponse;
	}

	/**
	 * The acknowledgement's own id is compared with the work order id, the same key
	 * deleteWorkOrder deletes it by. Returns the row only while acknowledgedAt is NULL; errors go
	 * to ErrorReporter and return null.
	 */
	public AlarmAcknowledgement getOpenAlarmAcknowledgement(String workOrderId)
	{
		try
		{
			return (AlarmAcknowledgement) this.daoProvider.getAlarmAcknowledgementDao().queryBuilder().where()
					.idEq(workOrderId).and().isNull("acknowledgedAt").queryForFirst();
		}
		catch (java.sql.SQLException | SQLException ex)
		{
			ErrorReporter.reportException(ex);
			return null;
		}
	}

	/**
	 * Runs BatchWriteTask with the flag 1 in one transaction. saveWorkOrders runs the same task
	 * with flag 0 through callBatchTasks. Failures are only logged, so the caller cannot see them.
	 */
	public void runInTransaction(ArrayList items)
	{
		try
		{
			TransactionManager.callInTransaction(connectionSource, new BatchWriteTask(this, items, 1));
		}
		catch (Exception e) {
			Logger.logError("OrmLiteDatabaseHelper", e);
		}
	}

	/**
	 * A null or empty shiftId selects the orders linked to no workshift. Each order gets its
	 * responders. Then it gets either its full, index-ordered task list or three counters, and an
	 * alarm response when its scheme is primary or secondary. With 10 orders and no task loading
	 * this runs 1 + 10 + 30 queries, plus the alarm lookups.
	 */
	public List getWorkOrdersForShift(String shiftId, boolean loadWorkOrderTasks) {
		DaoCache daos = this.daoProvider;

		List<WorkOrder> workOrders = new ArrayList<>();
		try {
			Dao<WorkOrder, String> workOrderDao = daos.getWorkOrderDao();

			// Fetch workorders for shift,
			if (TextUtils.isEmpty(shiftId)) {
				workOrders = workOrderDao.queryBuilder().where().isNull("workShiftId").query();
			}
			else {
				workOrders = workOrderDao.queryBuilder().where().eq("workShiftId", shiftId).query();
			}

			// load responders for each work order
			for (WorkOrder wo : workOrders) {
				wo.setResponders(this.getResponders(wo.getId()));
			}

			// Load the full task lists, otherwise only the task counters
			if (loadWorkOrderTasks) {
				for (WorkOrder workOrder : workOrders) {

					QueryBuilder<WorkOrderTask, Long> taskBuilder =
							daos.getWorkOrderTaskDao().queryBuilder();
					Where<WorkOrderTask, Long> whereTasks = taskBuilder.where().eq("workOrderId",
							workOrder.getId()).and().in("taskType", WorkOrderTaskUtils.getTaskTypes());

					// Orders tasks by their index column, ascending.
					taskBuilder.orderBy("index", true);
					List<WorkOrderTask> tasks = taskBuilder.query();
					workOrder.setTasks(tasks);

					// In case of primary/secondary patrol alert, get alarm response as well
					String workFlowScheme = workOrder.getWorkFlowSchemeId();
					if (WorkFlowManager.getInstance().isPrimaryScheme(workFlowScheme) || WorkFlowManager.getInstance().isSecondaryScheme(workFlowScheme)) {
						workOrder.setAlarmResponse(this.getAlarmResponse(workOrder.getId()));
					}
				}
			} else {
				for (WorkOrder workOrder : workOrders) {
					// instead of entire task objects from database, get only the counters
					workOrder.setTaskCount(this.countTasks(workOrder.getId()));
					workOrder.setUnresolvedTaskCount(this.countUnresolvedTasks(workOrder.getId()));
					workOrder.setAlertTaskCount(this.countCancelledTasks(workOrder.getId()));

					// In case of primary/secondary patrol alert, get alarm response as well
					String workFlowScheme = workOrder.getWorkFlowSchemeId();
					if (WorkFlowManager.getInstance().isPrimaryScheme(workOrder.getWorkFlowSchemeId()) || WorkFlowManager.getInstance().isSecondaryScheme
							(workFlowScheme)) {
						workOrder.setAlarmResponse(this.getAlarmResponse(workOrder.getId()));
					}
				}
			}

		} catch (Exception ex) {
			Logger.logError("OrmLiteDatabaseHelper", ex);
		}

		// Any exception is logged and the list built so far is returned, so later orders may lack
		// responders, tasks or counters.
		return workOrders;
	}

	/**
	 * A null id is logged and gives an empty list, but an SQL error gives null, so callers must
	 * handle both. With includeResolved false, only "Unresolved" tasks are returned. Both cases
	 * are limited to the listed task types and sorted by index.
	 */
	public List getTasksForWorkOrder(String workOrderId, boolean includeResolved)
	{
		if (workOrderId == null)
		{
			Logger.logError("OrmLiteDatabaseHelper", new IllegalArgumentException("WorkOrderId was null"));
			return new ArrayList<>();
		}
		try
		{
			QueryBuilder qb = this.daoProvider.getWorkOrderTaskDao().queryBuilder();
			if (includeResolved)
			{
				qb.where().eq("workOrderId", workOrderId).and().in("taskType", WorkOrderTaskUtils.getTaskTypes());
			}
			else
			{
				qb.where().eq("workOrderId", workOrderId).and().eq("status", "Unresolved").and()
						.in("taskType", WorkOrderTaskUtils.getTaskTypes());
			}
			qb.orderBy("index", true);
			return qb.query();
		}
		catch (java.sql.SQLException e)
		{
			Logger.logError("OrmLiteDatabaseHelper", e);
			return null;
		}
	}

	/**
	 * Same result as getTasksForWorkOrder with includeResolved true, but without the null id
	 * check. An SQL error returns null.
	 */
	public List getWorkOrderTasks(String workOrderId)
	{
		List tasks;
		try
		{
			QueryBuilder<WorkOrderTask, Long> qb = this.daoProvider.getWorkOrderTaskDao().queryBuilder();
			Where<WorkOrderTask, Long> where = qb.where();
			where = where.eq("workOrderId", workOrderId).and().in("taskType", WorkOrderTaskUtils.getTaskTypes());
			qb.orderBy("index", true);
			tasks = qb.query();
		}
		catch (java.sql.SQLException e)
		{
			Logger.logError("OrmLiteDatabaseHelper", e);
			return null;
		}
		return tasks;
	}

	/**
	 * Looks up the task by its _id string and returns null when there is no such row or the query
	 * fails.
	 */
	public WorkOrderTask getWorkOrderTask(String taskId)
	{
		WorkOrderTask task;

		try
		{
			QueryBuilder<WorkOrderTask, Long> qb = this.daoProvider.getWorkOrderTaskDao().queryBuilder();
			Where<WorkOrderTask, Long> where = qb.where();
			//noinspection ConstantConditions

			where = where.eq("_id", taskId);
			task = qb.queryForFirst();
		}
		catch (SQLException | java.sql.SQLException e)
		{
			Logger.logError("OrmLiteDatabaseHelper", e);
			return null;
		}

		return task;
	}

	/**
	 * Deletes the work order and then its tasks, notes, alarm response and acknowledgement, event
	 * reports with their children, and responders. The deletes are not in one transaction, so an
	 * SQLException midway leaves the earlier deletes done. Children are deleted even when no work
	 * order row existed. Returns true only if the work order row was deleted.
	 */
	public boolean deleteWorkOrder(String workOrderId, WorkDataManager workDataManager) throws java.sql.SQLException {
		boolean didRemove = false;

		DaoCache daos = this.daoProvider;

		int nrDeleted = daos.getWorkOrderDao().deleteById(workOrderId);

		DeleteBuilder<WorkOrderTask, Long> qb = daos.getWorkOrderTaskDao().deleteBuilder();
		Where<WorkOrderTask, ?> where = qb.where();
		where.eq("workOrderId", workOrderId);
		qb.delete();

		DeleteBuilder<WorkOrderNote, String> qb2 = daos.getWorkOrderNoteDao().deleteBuilder();
		Where<WorkOrderNote, ?> where2 = qb2.where();
		where2.eq("workOrderId", workOrderId);
		qb2.delete();

		// Goes through getAlarmResponse, so the id must be a UUID string or that call throws.
		AlarmResponse alarm = this.getAlarmResponse(workOrderId);
		if (alarm != null) {
			daos.getAlarmResponseDao().delete(alarm);
			daos.getAlarmAcknowledgementDao().deleteById(workOrderId);
			// Posted only when an alarm response existed, stamped with the current time.
			RxBusProvider.bus.post(new WorkOrderAcknowledgedEvent(workOrderId, new Date()));
		}

		// Must run before the static DAOs and findEventReports below are used.
		WorkOrderCache.ensureInitialized();
		List<EventReport> eventReports = WorkOrderCache.findEventReports(workOrderId);
		boolean hasError = false;
		for (EventReport er : eventReports) {
			// Each delete returns the number of rows removed. A count lower than the list size
			// marks an error, which is only logged as a warning below.
			int attchcCount = WorkOrderCache.attachmentDao.delete(er.getAttachments());
			int matCount = WorkOrderCache.materialUsageDao.delete(er.getMaterials());
			int notesCount = WorkOrderCache.noteDao.delete(er.getNotes());
			for (Event e : er.getEvents()) {
				// Actions are deleted event by event before the events themselves.
				if(WorkOrderCache.actionDao.delete(e.getActions()) !=
						e.getActions().size())
					hasError = true;
			}
			int eventCount = WorkOrderCache.eventDao.delete(er.getEvents());

			if (attchcCount != er.getAttachments().size() ||
					matCount != er.getMaterials().size() ||
					notesCount != er.getNotes().size() ||
					eventCount != er.getEvents().size()) {
				hasError = true;
			}
		}
		// The reports are deleted after all their children.
		int eventReportCount = WorkOrderCache.eventReportDao.delete(eventReports);
		if (eventReportCount != eventReports.size() || hasError) {
			Log.w("zf0", "Something went wrong during deletion of event report.");
		}

		Dao<Responder, String> responderDao = daos.getResponderDao();
		DeleteBuilder<Responder, String> deleteBuilder = responderDao.deleteBuilder();
		Where<Responder, String> responderDaoWhere = deleteBuilder.where();
		responderDaoWhere.eq("workOrderId", workOrderId);
		deleteBuilder.delete();

		// A content change goes out only when a row was removed and a manager was passed.
		if (workDataManager != null && nrDeleted > 0) {
			workDataManager.sendContentChange(1, workOrderId);
		}

		if (nrDeleted > 0) {
			didRemove = true;
		}

		return didRemove;
	}

	/**
	 * Goes through the same batch path as saveWorkOrders, but drops its true or false result, so a
	 * failure is visible only in the log.
	 */
	public void saveWorkOrder(WorkOrder workOrder) {
		workOrder.getId();
		ArrayList list = new ArrayList<>();
		list.add(workOrder);
		saveWorkOrders(list);
	}

	public void updateTaskDetails(String taskId, String title, String value, String status, Boolean isExecutedAtChanged,
									Date executedAt, Boolean isExecutedByChanged, String executedBy, String comment, WorkDataManager workDataManager) throws java.sql.SQLException {
		Dao<WorkOrderTask, Long> taskDao = this.daoProvider.getWorkOrderTaskDao();

		UpdateBuilder<WorkOrderTask, Long> updateBuilder = taskDao.updateBuilder();
		if (title != null) updateBuilder.updateColumnValue("name", title);
		if (value != null) updateBuilder.updateColumnValue("dataValue", value);
		if (status != null) updateBuilder.updateColumnValue("status", status);
		if (isExecutedAtChanged) updateBuilder.updateColumnValue("executedTime", executedAt);
		if (isExecutedByChanged) updateBuilder.updateColumnValue("executedBy", executedBy != null ? UUID
				.fromString(executedBy) : null);
        if (comment != null) updateBuilder.updateColumnValue("comment", comment);
        updateBuilder.where().eq("_id", UUID.fromString(taskId));
		updateBuilder.update();

		if (workDataManager != null) {
			workDataManager.sendContentChange(2, taskId);
		}
	}

	public void saveWorkOrderNote(Context context, WorkOrderNote note) throws java.sql.SQLException
	{
		// Notes without a work order id or text are skipped without any error.
		if (note != null && note.getWorkOrderId() != null && note.getText() != null)
		{
			if (note.getId() == null)
			{
				note.setId(UUID.randomUUID().toString());
			}
			// The row is stored before the change is queued, so a failed write throws before
			// anything is queued for push.
			this.daoProvider.getWorkOrderNoteDao().createOrUpdate(note);

			Dto.AddWorkOrderNote dto = new Dto.AddWorkOrderNote();
			dto.setId(note.getId());
			dto.setText(note.getText());
			dto.setCreatedDate(note.getCreatedDate());
			dto.setWorkOrderId(note.getWorkOrderId());

			ChangesManager changesManager = new ChangesManager(context);
			changesManager.storeChangeData(dto, "add_workorder_note", false);
		}
	}

	/**
	 * Only non-null arguments are written, so a field cannot be cleared through this method. It
	 * sends a content change with code 1 but queues no change.
	 */
	public void updateWorkOrder(String workOrderId, String name, String workFlowStateId, String description,
								String comment, Date fromEarliest, Date fromLatest, Date toEarliest, Date toLatest,
								WorkDataManager workDataManager) throws java.sql.SQLException {
		UpdateBuilder updateBuilder = this.daoProvider.getWorkOrderDao().updateBuilder();
		if (name != null) updateBuilder.updateColumnValue("name", name);
		if (workFlowStateId != null) updateBuilder.updateColumnValue("workFlowStateId", workFlowStateId);
		if (description != null) updateBuilder.updateColumnValue("description", description);
		if (comment != null) updateBuilder.updateColumnValue("comment", comment);
		if (fromEarliest != null) updateBuilder.updateColumnValue("fromEarliest", fromEarliest);
		if (fromLatest != null) updateBuilder.updateColumnValue("fromLatest", fromLatest);
		if (toEarliest != null) updateBuilder.updateColumnValue("toEarliest", toEarliest);
		if (toLatest != null) updateBuilder.updateColumnValue("toLatest", toLatest);
		updateBuilder.where().eq("_id", workOrderId);
		updateBuilder.update();

		if (workDataManager != null) {
			workDataManager.sendContentChange(1, workOrderId);
		}
	}

	/**
	 * A task missing its work order id, client location id or task type is skipped silently. A new
	 * task gets a random UUID as its id.
	 */
	public void saveWorkOrderTask(Context context, WorkOrderTask workOrderTask, boolean sendUpdate) throws java.sql.SQLException
	{
		if (workOrderTask.getWorkOrderId() != null && workOrderTask.getClientLocationId() != null
				&& workOrderTask.getTaskType() != null)
		{
			if (workOrderTask.getId() == null)
			{
				workOrderTask.setId(UUID.randomUUID().toString());
			}
			this.daoProvider.getWorkOrderTaskDao().createOrUpdate(workOrderTask);
			WorkDataManager workDataManager = new WorkDataManager(context);
			// A content change is sent after every store. The change is queued only when
			// sendUpdate is true.
			workDataManager.sendContentChange(2, workOrderTask.getId());

			if (sendUpdate)
			{
				Dto.CreateWorkOrderTask dto = new Dto.CreateWorkOrderTask();
				dto.setId(workOrderTask.getId());
				dto.setClientLocationId(workOrderTask.getClientLocationId());
				dto.setComment(workOrderTask.getComment());
				dto.setDataValue(workOrderTask.getDataValue());
				dto.setExecutedBy(workOrderTask.getExecutedBy());
				dto.setExecutedTime(workOrderTask.getExecutedTime());
				dto.setFromTime(workOrderTask.getFromTime());
				// resetIndex and setPublic take no task values; they are called as they stand.
				dto.resetIndex();
				dto.setPublic();
				dto.setMinExecutions(workOrderTask.getMinExecutions());
				dto.setName(workOrderTask.getName());
				dto.setStatus(workOrderTask.getStatus());
				dto.setTaskType(workOrderTask.getTaskType());
				dto.setToTime(workOrderTask.getToTime());
				dto.setWorkOrderId(workOrderTask.getWorkOrderId());
				dto.setInstruction(workOrderTask.getInstruction());

				ChangesManager changesManager = new ChangesManager(context);
				changesManager.storeChangeData(dto, "create_workorder_task", false);
			}
		}
	}

	/**
	 * The ChangesManager is built from the field context, and the WorkDataManager from the context
	 * argument. If queuing fails after the update, the new token stays stored and the failure is
	 * only logged.
	 */
	public void updateShareToken(Context context, String workOrderId, String shareToken)
	{
		try
		{
			UpdateBuilder<WorkOrder, String> updateBuilder = this.daoProvider.getWorkOrderDao().updateBuilder();

			updateBuilder.updateColumnValue("shareToken", shareToken);
			updateBuilder.where().eq("_id", workOrderId);
			updateBuilder.update();

			Dto.UpdateWorkOrder dto = new Dto.UpdateWorkOrder();
			dto.setWorkOrderId(workOrderId);
			dto.setShareToken(shareToken);

			ChangesManager changesManager = new ChangesManager(this.context);
			changesManager.storeChangeData(dto, "update_workorder", false);

			WorkDataManager workDataManager = new WorkDataManager(context);
			workDataManager.sendContentChange(1, workOrderId);
		}
		catch (SQLException | java.sql.SQLException e)
		{
			Logger.logError("OrmLiteDatabaseHelper", e);
		}
	}

	/**
	 * Cancels a work order (UpdateTaskExecutionTask) in a transaction and then caches the stored
	 * order; an error is logged and the cache stays unchanged.
	 */
	public void updateTaskExecution(String taskId, Date executedAt, String executedBy, String comment, String status,
									 String dataValue, String clientLocationId)
	{
		try
		{
			// The arguments are passed to the task in a different order from this method's
			// parameters: status comes before executedBy and executedAt, and comment comes last.
			// Keep both in step when changing either.
			UpdateTaskExecutionTask callable = new UpdateTaskExecutionTask(this, taskId, status, executedBy, executedAt,
					dataValue, clientLocationId, comment);
			TransactionManager.callInTransaction(this.getConnectionSource(), callable);
			// The result is cached only after the transaction commits. Only SQL exceptions are
			// caught.
			Cache.store(callable.result);
		}
		catch (SQLException | java.sql.SQLException e)
		{
			Logger.logError("OrmLiteDatabaseHelper", e);
		}
	}

	/**
	 * Null or empty input returns false without writing. Each responder is saved on its own, not
	 * in a transaction, so a failure keeps the responders saved before it and returns false.
	 */
	public boolean saveResponders(List<Responder> responders)
	{
		boolean didPersist = false;

		if (responders != null && !responders.isEmpty())
		{
			try
			{
				// Save all the responders (or create)
				for (Responder r : responders)
				{
					this.daoProvider.getResponderDao().createOrUpdate(r);
				}
				didPersist = true;
			}
			catch (Exception e)
			{
				Logger.logError("OrmLiteDatabaseHelper", e);
			}
		}

		return didPersist;
	}

	public boolean saveWorkOrders(final List<WorkOrder> workOrders) {
		boolean didPersist = false;
		try {
			workOrders.size();
			Dao<WorkOrderTask, Long> workOrderTaskDao = this.daoProvider.getWorkOrderTaskDao();
			// callBatchTasks runs BatchWriteTask with the flag 0 as one batch on the task DAO's
			// connection. Any exception returns false.
			workOrderTaskDao.callBatchTasks(new BatchWriteTask(this, workOrders, 0));
			didPersist = true;
		}
		catch (Exception e) {
			Logger.logError("OrmLiteDatabaseHelper", e);
		}

		return didPersist;
	}

	/**
	 * A work order without an id is neither stored nor queued and returns false. Otherwise it
	 * stores the order and its alarm response, then queues "create_workorder". When the order has
	 * a workflow state, it then queues "update_workorder" with that state's key and the current
	 * time. Last, it caches the order and sends content change 1.
	 */
	public boolean persistWorkOrder(Context context, WorkOrder workOrder) {
		DaoCache daos = this.daoProvider;

		boolean didPersist = true;
		try {
			// A work order without id is not stored
			if (workOrder.getId() == null) {
				didPersist = false;
			}
			else {
				daos.getWorkOrderDao().createOrUpdate(workOrder);

				// In case of primary/secondary patrol alert - store alarm response as well
				if (workOrder.getAlarmResponse() != null) {
					daos.getAlarmResponseDao().createOrUpdate(workOrder.getAlarmResponse());
				}

				// Queue the new work order as a change to push
				ChangesManager changesManager = new ChangesManager(context);
				changesManager.storeChangeData(AttachmentDtoMapper.createWorkOrderDto(workOrder), "create_workorder", false);

				// If workFlowStateId is set, push the corresponding state as well
				if (workOrder.getWorkFlowStateId() != null) {
					WorkFlowManager wfm = WorkFlowManager.getInstance();
					// The state id is turned into the key that the queued change carries.
					String workOrderState = wfm.getStateKey(workOrder.getWorkFlowStateId());

					Date executedTime = Clock.now();
					Dto.UpdateWorkOrder dtoState = new Dto.UpdateWorkOrder();
					dtoState.setWorkOrderId(workOrder.getId());
					dtoState.setExecutedTime(executedTime);
					dtoState.setStateKey(workOrderState);

					ChangesManager changesManager1 = new ChangesManager(context);
					changesManager1.storeChangeData(dtoState, "update_workorder", false);
				}
				Cache.store(workOrder);

				WorkDataManager workDataManager = new WorkDataManager(context);
				workDataManager.sendContentChange(1, workOrder.getId());
			}
		}
		catch (SQLException | java.sql.SQLException e) {
			didPersist = false;
			Logger.logError("OrmLiteDatabaseHelper", e);
		}

		return didPersist;
	}

	/**
	 * Creates the DAO on first use and stores it in the cache. Orders the notifications newest
	 * arrivedDate first, with ties sorted by title ascending. Returns null on an error.
	 */
	public List getRemoteNotifications() {
		try {
			DaoCache daos = this.daoProvider;
			Dao dao = daos.remoteNotificationDao;
			if (dao == null) {
				dao = DaoManager.createDao(daos.databaseHelper.getConnectionSource(), RemoteNotification.class);
				daos.remoteNotificationDao = dao;
			}
			QueryBuilder queryBuilder = dao.queryBuilder();
			queryBuilder.orderBy("arrivedDate", false);
			queryBuilder.orderBy("title", true);
			return queryBuilder.query();
		} catch (java.sql.SQLException | SQLException ex) {
			ErrorReporter.reportException(ex);
		}
		return null;
	}

	/**
	 * Deletes by the attachment's id; a missing row or an error changes nothing.
	 */
	public void deleteAttachment(MediaAttachment mediaAttachment) {
		try {
			this.daoProvider.getMediaAttachmentDao().deleteById(mediaAttachment.getId());
		}
		catch (java.sql.SQLException | SQLException e) {
			Logger.logError("OrmLiteDatabaseHelper", e);
		}
	}

	/**
	 * Writes only the status column of the row with this id. If no row has that id, nothing
	 * changes.
	 */
	public void updateAttachmentStatus(MediaAttachment mediaAttachment, String status) {
		try {
			Dao<MediaAttachment, String> dao = this.daoProvider.getMediaAttachmentDao();
			UpdateBuilder<MediaAttachment, String> updateBuilder = dao.updateBuilder();
			updateBuilder.updateColumnValue("status", status);
			Where<MediaAttachment, String> where = updateBuilder.where();
			where.eq("_id", mediaAttachment.getId());
			updateBuilder.update();

		}
		catch (java.sql.SQLException | SQLException e) {
			Logger.logError("OrmLiteDatabaseHelper", e);
		}
	}

	/**
	 * Returns null when the query fails and a possibly empty list otherwise.
	 */
	public List<MediaAttachment> getAttachmentsByStatus(String status) {
		List<MediaAttachment> returnValue = null;
		try {
			Dao<MediaAttachment, String> dao = this.daoProvider.getMediaAttachmentDao();
			QueryBuilder<MediaAttachment, String> queryBuilder = dao.queryBuilder();
			Where<MediaAttachment, String> where = queryBuilder.where();
			where.eq("status", status);
			returnValue = queryBuilder.query();
		}
		catch (Exception e) {
			Logger.logError("OrmLiteDatabaseHelper", e);
		}
		return returnValue;
	}

	/**
	 * Returns null on an SQL error, which getWorkOrder and getWorkOrdersForShift then store as the
	 * responders.
	 */
	public List getResponders(String workOrderId) {
		List responders = null;
		try {
			Dao<Responder, String> responderDao = this.daoProvider.getResponderDao();
			QueryBuilder<Responder, String> queryBuilder = responderDao.queryBuilder();
			Where<Responder, String> where = queryBuilder.where();
			where.eq("workOrderId", workOrderId);
			responders = responderDao.query(queryBuilder.prepare());

		}
		catch (java.sql.SQLException e) {
			Logger.logError("OrmLiteDatabaseHelper", e);
		}

		return responders;
	}

	/**
	 * State and role are each written only when non-empty; stateKey is written along with state,
	 * even when stateKey is null. For example, state "s1" with role "" changes the two state
	 * columns only. If neither is given, nothing is written and no change is sent. workOrderId is
	 * used only for the notification, not to select the row.
	 */
	public void updateResponderState(String workOrderId, String responderId, String state, String stateKey, String role) throws java.sql.SQLException {

		boolean doUpdate = false;
		Dao<Responder, String> responderDao = this.daoProvider.getResponderDao();
		UpdateBuilder<Responder, String> updateBuilder = responderDao.updateBuilder();

		if (state != null && !state.isEmpty()) {
			updateBuilder.updateColumnValue("workFlowStateId", state);
			updateBuilder.updateColumnValue("workFlowStateKey", stateKey);
			doUpdate = true;
		}
		if (role != null && !role.isEmpty()) {
			updateBuilder.updateColumnValue("role", role);
			doUpdate = true;
		}

		if (doUpdate) {
			updateBuilder.where().eq("_id", responderId);
			updateBuilder.update();

			new WorkDataManager(this.context).sendContentChange(1, workOrderId);
		}
	}

	/**
	 * Updates a work order's state and queues the matching change for push. The order is loaded
	 * first because getUserIsChief decides whether its own state changes, so when a state is given
	 * the id must name a stored order. Only SQL exceptions are caught.
	 */
	public void updateWorkOrderState(String workOrderId, String executedBy, String workFlowStateKey,
									 String newWorkFlowStateId, Date executedAt, String responderId) {
		DaoCache daos = this.daoProvider;
		Context context = this.context;
		try {

			WorkOrder workOrder = this.getWorkOrder(workOrderId, false, false);

			Dao<WorkOrder, String> workOrderDao = daos.getWorkOrderDao();
			UpdateBuilder<WorkOrder, String> updateBuilder = workOrderDao.updateBuilder();

			// lastModified is written on every call, so the update always has at least one column.
			updateBuilder.updateColumnValue("lastModified", new Date());
			this.activityManager.reportActivity(2);

			if (executedBy != null) {
				// The value named executedBy is written to the comment column and sent as the
				// DTO's comment.
				updateBuilder.updateColumnValue("comment", new SelectArg(executedBy));
			}

			// The default time is used only in the queued change; it is not stored in the row.
			if (executedAt == null) {
				executedAt = new Date();
			}

			if (workFlowStateKey != null && newWorkFlowStateId != null) {
				// Set the workflow state for the WorkOrder if "this" responder is the chief.
				if (workOrder.getUserIsChief()) {
					updateBuilder.updateColumnValue("workFlowStateId", newWorkFlowStateId);
				}

				if (responderId != null) {
					// This is a responder update
					updateBuilder.updateColumnValue("responderWorkFlowStateId", newWorkFlowStateId);

					// Responder state update also updates the responder's own row
					Dao<Responder, String> responderDao = daos.getResponderDao();
					UpdateBuilder<Responder, String> responderDaoBuilder = responderDao.updateBuilder();
					responderDaoBuilder.updateColumnValue("workFlowStateId", newWorkFlowStateId);
					responderDaoBuilder.updateColumnValue("workFlowStateKey", workFlowStateKey);
					responderDaoBuilder.where().eq("_id", responderId);
					responderDaoBuilder.update();
				}
			}

			updateBuilder.where().eq("_id", workOrderId);
			updateBuilder.update();

			LocationValueManager locationValueManager = LocationValueManager.getInstance();
			// A responder update queues "update_workOrder_state" with the responder id; otherwise
			// "update_workorder" is queued. Both carry the state key, time and comment.
			if (responderId != null) {
				Dto.UpdateWorkOrderState dto = new Dto.UpdateWorkOrderState();
				dto.setWorkOrderId(workOrderId);
				dto.setComment(executedBy);
				dto.setExecutedTime(executedAt);
				dto.setStateKey(workFlowStateKey);
				dto.setResponderId(responderId);

				if (AppSettings.getInstance().isServiceProtocolAbove400()) {
					// We need the state transition latitude/longitude
					if (locationValueManager.latitude != null){
						dto.setLatitude(locationValueManager.latitude.doubleValue());
						dto.setLongitude(locationValueManager.longitude.doubleValue());
					}
				}

				ChangesManager changesManager = new ChangesManager(context);
				changesManager.storeChangeData(dto, "update_workOrder_state", false);
			} else {
				Dto.UpdateWorkOrder dto = new Dto.UpdateWorkOrder();
				dto.setWorkOrderId(workOrderId);
				dto.setComment(executedBy);
				dto.setExecutedTime(executedAt);
				dto.setStateKey(workFlowStateKey);

				ChangesManager changesManager = new ChangesManager(context);
				changesManager.storeChangeData(dto, "update_workorder", false);
			}

			// Reloaded after the update so the cache holds the new row, without tasks or event
			// report ids.
			WorkOrder workOrder1 = this.getWorkOrder(workOrderId, false, false);
			Cache.store(workOrder1);

			WorkDataManager workDataManager = new WorkDataManager(context);
			workDataManager.sendContentChange(1, workOrderId);

			// remember the client location of the updated work order
			if (workOrder1 != null && workOrder1.getClientLocationId() != null) {
				locationValueManager.clientLocationId = workOrder1.getClientLocationId();
				locationValueManager.updatedAt = Clock.now();
				locationValueManager.workOrderId = workOrder1.get_id();
			}
		} catch (SQLException | java.sql.SQLException e) {
			Logger.logError("OrmLiteDatabaseHelper", e);
		}
	}

	/**
	 * Any exception, including a non-UUID id failing UUID.fromString, is logged and returns
	 * whatever was loaded. That can be null, or an order without alarm response, responders, tasks
	 * or event report ids.
	 */
	public WorkOrder getWorkOrder(String workOrderId, boolean loadTasks, boolean loadEventReport) {
		WorkOrder workOrder = null;
		DaoCache daos = this.daoProvider;

		try {
			QueryBuilder<WorkOrder, String> workOrderDaoBuilder = daos.getWorkOrderDao().queryBuilder();
			Where<WorkOrder, String> workOrderDaoWhere = workOrderDaoBuilder.where();
			workOrderDaoWhere.eq("_id", workOrderId);
			// Returns the first row whose _id equals the given id, or null when there is none.
			workOrder = (WorkOrder) daos.getWorkOrderDao().queryForFirst(workOrderDaoBuilder.prepare());

			if (workOrder != null) {
				QueryBuilder<AlarmResponse, String> alarmBuilder = daos.getAlarmResponseDao().queryBuilder();
				Where<AlarmResponse, String> alarmWhere = alarmBuilder.where();

				//noinspection ConstantConditions
				alarmWhere.eq("workOrderId", UUID.fromString(workOrder.getId()));
				AlarmResponse alarmResponse = (AlarmResponse) daos.getAlarmResponseDao().queryForFirst(alarmBuilder.prepare());

				// In case of primary/secondary patrol alert - get alarm response as well
				workOrder.setAlarmResponse(alarmResponse);

				// retrieve workOrder responders
				List responders = this.getResponders(workOrderId);
				workOrder.setResponders(responders);

				if (loadTasks) {
					List<WorkOrderTask> tasks = getWorkOrderTasks(workOrder.getId());
					workOrder.setTasks(tasks);
				}

				if (loadEventReport) {
					loadEventReportIds(workOrder);
				}
			}
		} catch (Exception ex) {
			Logger.logError("OrmLiteDatabaseHelper", ex);
		}

		return workOrder;
	}

	/**
	 * Inserts the notification, or overwrites the stored one with the same id; errors are only
	 * logged.
	 */
	public void saveSubscriptionNotification(UnhandledSubscriptionNotification notification) {
		try
		{
			Dao<UnhandledSubscriptionNotification, String> notificationDao = this.daoProvider
					.getUnhandledSubscriptionNotificationDao();
			notificationDao.createOrUpdate(notification);

		}
		catch (SQLException | java.sql.SQLException e) {
			Logger.logError("OrmLiteDatabaseHelper", e);
		}

	}
	/**
	 * Deletes the row matching the notification's id; errors are only logged.
	 */
	public void deleteSubscriptionNotification(UnhandledSubscriptionNotification notification) {
		try
		{
			Dao<UnhandledSubscriptionNotification, String> notificationDao = this.daoProvider
					.getUnhandledSubscriptionNotificationDao();
			notificationDao.delete(notification);

		}
		catch (SQLException | java.sql.SQLException e) {
			Logger.logError("OrmLiteDatabaseHelper", e);
		}

	}


	/**
	 * Reads through WorkOrderCache's static event report DAO, so that cache is set up first. If
	 * the query fails, the order gets an empty id list. Ids keep the order the query returned them
	 * in.
	 */
	public static void loadEventReportIds(WorkOrder workOrder) {
		WorkOrderCache.ensureInitialized();
		String id = workOrder.getId();
		List<EventReport> eventReports = new ArrayList<>();
		try {
			QueryBuilder qb =
					WorkOrderCache.eventReportDao.queryBuilder();
			qb.where().eq("workOrderId", id);
			eventReports = qb.query();
		} catch (Exception exception) {
			Logger.logError("zf0", exception);
		}

		LinkedList<String> eventReportIds = new LinkedList<>();
		for(EventReport er : eventReports) {
			String identifier = er.get_id();
			eventReportIds.add(identifier);
		}
		workOrder.setEventReportIds(eventReportIds);
	}

	/**
	 * Creates the table of each given entity class that does not exist yet, from the class's
	 * annotations.
	 */
	public void registerClasses(List<? extends Class> classes)
	{
		// Each class is tried on its own, so one failure is logged and the rest are still created.
		for (Class c : classes)
		{
			try
			{
				TableUtils.createTableIfNotExists(getConnectionSource(), c);
			}
			catch (java.sql.SQLException e)
			{
				Logger.logError("OrmLiteDatabaseHelper", e);
			}
		}
	}

	/**
	 * Collects eighteen entity classes and has DatabaseProvider.getInstance() register them. Each
	 * of these classes is also listed in getEntityClasses.
	 */
	public static void registerSyncClasses() {
		ArrayList classList = new ArrayList<>();
		classList.add(WorkOrder.class);
		classList.add(WorkOrderTask.class);
		classList.add(WorkOrderNote.class);
		classList.add(MaterialUsage.class);
		classList.add(EventReportNote.class);
		classList.add(Action.class);
		classList.add(Event.class);
		classList.add(MediaAttachment.class);
		classList.add(Attachment.class);
		classList.add(EventReport.class);
		classList.add(Responder.class);
		classList.add(WorkOrderProperty.class);
		classList.add(WorkOrderEvent.class);
		classList.add(AlarmResponse.class);
		classList.add(AlarmAcknowledgement.class);
		classList.add(NotifiedPatrolDeadline.class);
		classList.add(NotifiedCloseToOnLocation.class);
		classList.add(NotifiedOnLocationDeadline.class);
		DatabaseProvider.getInstance().registerClasses(classList);
	}
}
