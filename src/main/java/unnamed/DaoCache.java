/*
 * Gives each entity type one lazily built ORMLite DAO, bound to the helper's connection source,
 * and keeps it for reuse. Ten getters follow the same steps. If the field is still null, the
 * getter asks DaoManager for a DAO of that entity class, stores it in the field and returns it, so
 * later calls get the same object. The fields are public, so code that reads one directly instead
 * of through its getter sees null until that getter has run once.
 */
package unnamed;

import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.model.entities.AlarmAcknowledgement;
import com.valvazo.android.model.entities.AlarmResponse;
import com.valvazo.android.model.entities.ChangesSync;
import com.valvazo.android.model.entities.MediaAttachment;
import com.valvazo.android.model.entities.Responder;
import com.valvazo.android.model.entities.UnhandledSubscriptionNotification;
import com.valvazo.android.model.entities.WorkOfferAcknowledgement;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderNote;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;

import java.sql.SQLException;

public final class DaoCache
{
	/**
	 * Source of the connection for every DAO built here. It is read at each first creation, so it
	 * must be able to hand out a connection source by the time any getter is first called.
	 */
	public final OrmLiteDatabaseHelper databaseHelper;

	/**
	 * Builds no DAO; each one is created only when its getter is first called.
	 */
	public DaoCache(OrmLiteDatabaseHelper databaseHelper)
	{
		this.databaseHelper = databaseHelper;
	}

	/**
	 * Has no initializer, but as an instance field it still starts as null, so the first getter
	 * call builds it just like the fields set to null explicitly.
	 */
	public Dao alarmAcknowledgementDao;
	/**
	 * Returns a raw Dao, so callers cast ids and entities themselves. If DAO creation throws
	 * SQLException, the exception propagates and the field stays null, so the next call tries
	 * again.
	 */
	public final Dao getAlarmAcknowledgementDao() throws SQLException
	{
		if(this.alarmAcknowledgementDao == null)
		{
			this.alarmAcknowledgementDao = DaoManager.createDao(this.databaseHelper.getConnectionSource(), AlarmAcknowledgement.class);
		}
		return this.alarmAcknowledgementDao;
	}

	public Dao alarmResponseDao = null;
	public final Dao getAlarmResponseDao() throws SQLException
	{
		if(this.alarmResponseDao == null)
		{
			this.alarmResponseDao = DaoManager.createDao(this.databaseHelper.getConnectionSource(), AlarmResponse.class);
		}
		return this.alarmResponseDao;
	}

	public Dao changesSyncDao = null;
	public final Dao getChangesSyncDao() throws SQLException
	{
		if(this.changesSyncDao == null)
		{
			this.changesSyncDao = DaoManager.createDao(this.databaseHelper.getConnectionSource(), ChangesSync.class);
		}
		return this.changesSyncDao;
	}

	public Dao mediaAttachmentDao = null;
	public final Dao getMediaAttachmentDao() throws SQLException
	{
		if(this.mediaAttachmentDao == null)
		{
			this.mediaAttachmentDao = DaoManager.createDao(this.databaseHelper.getConnectionSource(), MediaAttachment.class);
		}
		return this.mediaAttachmentDao;
	}

	/**
	 * Like alarmAcknowledgementDao, relies on the default null rather than an explicit
	 * initializer.
	 */
	public Dao responderDao;
	public final Dao getResponderDao() throws SQLException
	{
		if(this.responderDao == null)
		{
			this.responderDao = DaoManager.createDao(this.databaseHelper.getConnectionSource(), Responder.class);
		}
		return this.responderDao;
	}

	public Dao unhandledSubscriptionNotificationDao = null;
	public final Dao getUnhandledSubscriptionNotificationDao() throws SQLException
	{
		if(this.unhandledSubscriptionNotificationDao == null)
		{
			this.unhandledSubscriptionNotificationDao = DaoManager.createDao(this.databaseHelper.getConnectionSource(), UnhandledSubscriptionNotification.class);
		}
		return this.unhandledSubscriptionNotificationDao;
	}

	public Dao workOfferAcknowledgementDao = null;
	public final Dao getWorkOfferAcknowledgementDao() throws SQLException
	{
		if(this.workOfferAcknowledgementDao == null)
		{
			this.workOfferAcknowledgementDao = DaoManager.createDao(this.databaseHelper.getConnectionSource(), WorkOfferAcknowledgement.class);
		}
		return this.workOfferAcknowledgementDao;
	}

	public Dao workOrderDao = null;
	public final Dao getWorkOrderDao() throws SQLException
	{
		if(this.workOrderDao == null)
		{
			this.workOrderDao = DaoManager.createDao(this.databaseHelper.getConnectionSource(), WorkOrder.class);
		}
		return this.workOrderDao;
	}

	public Dao workOrderTaskDao = null;
	public final Dao getWorkOrderTaskDao() throws SQLException
	{
		if(this.workOrderTaskDao == null)
		{
			this.workOrderTaskDao = DaoManager.createDao(this.databaseHelper.getConnectionSource(), WorkOrderTask.class);
		}
		return this.workOrderTaskDao;
	}

	public Dao workOrderNoteDao = null;
	public final Dao getWorkOrderNoteDao() throws SQLException
	{
		if(this.workOrderNoteDao == null)
		{
			this.workOrderNoteDao = DaoManager.createDao(this.databaseHelper.getConnectionSource(), WorkOrderNote.class);
		}
		return this.workOrderNoteDao;
	}

	// Filled on first use by OrmLiteDatabaseHelper, which creates each of these DAOs itself.
	public Dao actionCategoryDao = null;
	public Dao actionTypeDao = null;
	public Dao alarmClassDao = null;
	public Dao alarmSenderDao = null;
	public Dao alarmTypeDao = null;
	public Dao clientLocationDao = null;
	public Dao eventCategoryDao = null;
	public Dao eventTypeActionTypeDao = null;
	public Dao eventTypeDao = null;
	public Dao instantMessageDao = null;
	public Dao messageDao = null;
	public Dao keyItemConnectedDao = null;
	public Dao keyContainerDao = null;
	public Dao keyDepotDao = null;
	public Dao keyLockDao = null;
	public Dao keyRingDao = null;
	public Dao keyRingFetcherDao = null;
	public Dao keyRingToWorkOrderIdDao = null;
	public Dao materialDao = null;
	public Dao physicalKeyDao = null;
	public Dao remoteNotificationDao = null;
	public Dao reportIssuePresetDao = null;
	public Dao syncTimestampDao = null;
	public Dao taskLogDao = null;
	public Dao workFlowSchemeDao = null;
	public Dao workFlowStateDao = null;
	public Dao workFlowTransitionDao = null;
	public Dao workOrderEventDao = null;
	public Dao workOrderPropertyDao = null;
	public Dao notifiedPatrolDeadlineDao = null;
	public Dao workshiftDao = null;
	public Dao eventReportDao = null;
	public Dao eventDao = null;
	public Dao actionDao = null;
	public Dao eventReportNoteDao = null;
	public Dao materialUsageDao = null;
	public Dao eventPackageDao = null;
	public Dao attachmentDao = null;
	public Dao notifiedCloseToOnLocationDao = null;
	public Dao workResourceDao = null;
}
