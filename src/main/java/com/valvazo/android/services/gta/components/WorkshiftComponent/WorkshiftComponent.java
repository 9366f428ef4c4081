/*
 * Owns the workshift actions and reacts to push notifications about deleted or edited workshifts.
 * Its public managers and REST handler are read by its actions and by the notification code, so
 * they must be assigned before either runs. When the active shift is deleted, it clears the active
 * id, records the end time and broadcasts end_workshift; any other locally known shift is deleted.
 * An edit writes only the changed columns, ends the shift locally when the active one becomes
 * Finished, and announces a content change for that shift.
 */
package com.valvazo.android.services.gta.components.WorkshiftComponent;

import android.content.Context;
import android.os.Handler;

import com.valvazo.android.data.repository.notification.model.RemoteNotificationContainer;
import com.valvazo.android.data.repository.notification.model.WorkShiftEdited;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.model.entities.BuildFlavours;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceManager;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager;
import com.valvazo.android.services.support.task.GenericRestTaskHandler;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.Date;

import unnamed.AppSettings;
import unnamed.Clock;
import unnamed.FcmTokenHandler;
import unnamed.IconFont;
import unnamed.WorkAreaRepository;

public class WorkshiftComponent extends BaseServiceComponent {

    public ChangesManager changesManager;
    public GenericRestTaskHandler restTaskHandler;
    public WorkshiftManager workshiftManager;
    public DeviceManager deviceManager;

    public WorkshiftComponent(Context context, Handler handler, String logTag) {
        super(context, handler, logTag);
    }

    @Override
    public final void registerActions() {
        // The base actions are registered first, then the five workshift actions.
        super.registerActions();

        addAction2(new WorkshiftDataAction(this));
        addAction2(new StartWorkshiftAction(this));
        addAction2(new UpdateWorkshiftAction(this));
        addAction2(new UpdateWorkshiftActiveStateAction(this));
        addAction2(new SetWorkshiftStateAction(this));
    }

    @Override
    public final boolean accepts(RemoteNotificationContainer notification) {
        // Both notification kinds are accepted. onNotification checks the deletion first, so a
        // container carrying both is handled only as a deletion.
        return notification.getWorkShiftDeleted() != null || notification.getWorkShiftEdited() != null;
    }

    @Override
    public final void onNotification(final RemoteNotificationContainer notification) {

        if (notification.getWorkShiftDeleted() != null) {

            String removedWorkShiftIdentifier = notification.getRootId();

            if (removedWorkShiftIdentifier != null) {
                try {

                    // Deletions of shifts that are not stored locally are ignored.
                    if (WorkAreaRepository.getWorkshift(removedWorkShiftIdentifier) != null) {

                        // The active shift is not deleted locally. Its row stays, and the shift is
                        // ended instead: the active id is cleared, the end time is recorded and
                        // listeners are notified.
                        if (removedWorkShiftIdentifier.equals(AppSettings.getInstance().getActiveWorkshiftId())) {

                            AppSettings.getInstance().setActiveWorkshiftId(null);
                            AppSettings.getInstance().setLatestWorkshiftEnded(Clock.now());

                            // The icon font is refreshed only when the build flavour is not
                            // GuardJoy.
                            if (BuildFlavours.INSTANCE.isGuardJoy()) {
                            } else {
                                IconFont.refresh();
                            }

                            workshiftManager.sendEndWorkshift("END WORKSHIFT SUCCESS", removedWorkShiftIdentifier, true);

                        } else {
                            // A shift that is stored locally but not active is removed from the
                            // local table.
                            WorkAreaRepository.deleteWorkshift(removedWorkShiftIdentifier);
                        }

                    }

                } catch (SQLException e) {
                    FcmTokenHandler.throwRuntimeException(e);
                }
            }

        } else if (notification.getWorkShiftEdited() != null) {

            final String rootId = notification.getRootId();
            final WorkShiftEdited workShiftEdited = notification.getWorkShiftEdited();

            if (workShiftEdited != null && rootId != null) {
                try {

                    // Edits for shifts that are not stored locally are dropped before any column
                    // is written.
                    if (WorkAreaRepository.getWorkshift(rootId) == null)
                        return;

                    final String newStatus = workShiftEdited.getNewStatus();
                    final String newSupplement = workShiftEdited.getNewSupplement();
                    final Date newStartedTime = workShiftEdited.getNewStartedTime();
                    final Date newFinishedTime = workShiftEdited.getNewFinishedTime();

                    // only the values present in the notification are written
                    UpdateBuilder builder = WorkAreaRepository.dao.updateBuilder();
                    if (newStatus != null) {
                        builder.updateColumnValue("status", newStatus);
                    }
                    if (newSupplement != null) {
                        builder.updateColumnValue("comment", newSupplement);
                    }
                    if (newStartedTime != null) {
                        builder.updateColumnValue("actualStartTime", newStartedTime);
                    }
                    if (newFinishedTime != null) {
                        builder.updateColumnValue("actualEndTime", newFinishedTime);
                    }
                    // The update is limited to the one row whose _id equals the notification's
                    // root id.
                    builder.where().eq("_id", rootId);
                    builder.update();

                    if (rootId.equals(AppSettings.getInstance().getActiveWorkshiftId())) {

                        // The status is compared case-sensitively here, so only exactly "Finished"
                        // ends the active shift.
                        if ("Finished".equals(newStatus)) {

                            AppSettings.getInstance().setActiveWorkshiftId(null);
                            // The end time comes from the notification rather than the device
                            // clock, and it is null if the notification carried no finished time.
                            AppSettings.getInstance().setLatestWorkshiftEnded(workShiftEdited.getNewFinishedTime());

                            workshiftManager.sendEndWorkshift("END WORKSHIFT SUCCESS", rootId, true);

                            // Clears the stored latest timestamp when the active shift finishes.
                            PreferencesHelper.putString(context, "prefs_latest_timestamp", null);

                        }
                    }

                    if (BuildFlavours.INSTANCE.isGuardJoy()) {

                    }
                    else {
                        // This check runs after the active id may have been cleared above, so a
                        // shift that has just finished here does not trigger a refresh.
                        if (rootId.equals(AppSettings.getInstance().getActiveWorkshiftId()))
                            IconFont.refresh();
                    }

                    WorkDataManager workDataManager = new WorkDataManager(context);
                    // A content change is sent for every edit that reached the database, whether
                    // or not the shift was active.
                    workDataManager.sendContentChange(0, rootId);

                } catch (SQLException e) {
                    FcmTokenHandler.throwRuntimeException(e);
                }

            }
        }
    }

}
