/*
 * Pushes the logged-in user's queued change records to the server as one change set and then
 * records the outcome on each record. handleIntent reads every ChangesSync row for the user whose
 * status is neither "pushed" nor "push_failed_permanently". It turns each row into a Dto.Change
 * according to its type string and dispatches a ChangeSetRestTask that carries both the request
 * body and the source rows. onTaskResult handles request code 51232 and marks those rows "pushed",
 * "push_failed", "push_failed_permanently" or "not_pushed". For workshift-state and user-file rows
 * it also applies local side effects, saves every row, reports a status bundle through
 * ChangesManager and calls startSync(false) whether the push succeeded or failed.
 */
package com.valvazo.android.services.gta.components.ChangesComponent;

import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;

import com.valvazo.android.R;
import com.valvazo.android.data.OrmLiteDatabaseHelper;
import com.valvazo.android.data.requests.KeyRingFetchRequest;
import com.valvazo.android.data.requests.StopKeyRingFetchRequest;
import com.valvazo.android.data.requests.UpdateInstantMessagesRequest;
import com.valvazo.android.data.requests.keyupdate.KeyContainerCheckInRequest;
import com.valvazo.android.data.requests.keyupdate.KeyContainerUpdateRequest;
import com.valvazo.android.data.requests.keyupdate.KeyRingCheckInRequest;
import com.valvazo.android.data.requests.keyupdate.KeyRingStatusUpdateRequest;
import com.valvazo.android.data.requests.keyupdate.PhysicalKeyStatusUpdateRequest;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.model.entities.Attachment;
import com.valvazo.android.model.entities.ChangesSync;
import com.valvazo.android.model.entities.Workshift;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.dto.CreateUserFile;
import com.valvazo.android.services.gta.components.AttachmentComponent.AttachmentManager;
import com.valvazo.android.services.gta.components.ChangesComponent.tasks.rest.ChangeSetRestTask;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.gta.components.WorkshiftComponent.WorkshiftManager;
import com.valvazo.android.services.support.BaseManager;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.task.Task;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.http.HttpMethod;

import unnamed.AppLogger;
import unnamed.AppSettings;
import unnamed.DatabaseProvider;
import unnamed.IconFont;
import unnamed.Clock;
import org.parceler.Parcels;
import unnamed.WorkAreaRepository;

/**
 * Component action that turns the queued change rows into one REST change set and applies the
 * server's per-change results back to those rows.
 */
public final class ProcessChangesAction extends ComponentAction {

    /**
     * Owning component; it supplies the context, the ChangesManager, the handler and the
     * startSync/cancelSync/logError calls used here.
     */
    public final ChangesComponent changesComponent;

    public ProcessChangesAction(ChangesComponent changesComponent) {
        // Hands the component's handler and the action string "process_changes_sync" to
        // ComponentAction.
        super(changesComponent.handler, "process_changes_sync");
        this.changesComponent = changesComponent;
    }

    /**
     * The intent's contents are not read; every run works from the database queue alone.
     */
    @Override
    public void handleIntent(Intent i) {
        final Context context = this.changesComponent.context;
        final ChangesManager changesManager = this.changesComponent.changesManager;
        // Rows are selected by user id, so without a logged-in user there is nothing to select;
        // cancelSync is called instead of startSync, so no further cycle is requested from here.
        if (AppSettings.getInstance().getLoggedInUserId() == null) {
            this.changesComponent.cancelSync();
            return;
        }
        OrmLiteDatabaseHelper helper = DatabaseProvider.getHelper();
        List<ChangesSync> changeSyncs;
        try {
            String userId = AppSettings.getInstance().getLoggedInUserId();
            // Changes of the current user that are not yet pushed and not permanently failed
            QueryBuilder builder = helper.daoProvider.getChangesSyncDao().queryBuilder();
            // Rows marked "push_failed" or "not_pushed" still match this filter, so they are
            // resent on every cycle until they become "pushed" or "push_failed_permanently".
            builder.where().eq("userId", userId).and().not().eq("status", "pushed").and().not()
                    .eq("status", "push_failed_permanently");
            changeSyncs = builder.query();
        } catch (SQLException | java.sql.SQLException e) {
            AppLogger.logException("OrmLiteDatabaseHelper", e);
            changeSyncs = null;
        }
        // With nothing to send, no request is made and the next cycle is requested through
        // startSync(false).
        if (changeSyncs == null || changeSyncs.size() <= 0) {
            this.changesComponent.startSync(false);
            return;
        }
        // Start changeset REST call
        Bundle progress = new Bundle();
        // The progress message is sent before the task is built, so listeners are told about the
        // push before any network work starts.
        progress.putString("extra_message", context.getString(R.string.service_push_changes_progress));
        changesManager.sendResponse(progress, "changes_queuedata_progress");
        // 51232 is the request code that onTaskResult checks; the two values must stay identical
        // or results are ignored.
        ChangeSetRestTask task = new ChangeSetRestTask(context, HttpMethod.POST, 51232, this.changesComponent);
        // The task keeps the full row list, including rows whose type matches no branch below, so
        // onTaskResult updates exactly the rows read here; an unmatched row sends no change and is
        // still marked "pushed" on success.
        task.changeSyncs = changeSyncs;
        // Prepare request body
        Dto.ChangeSet body = new Dto.ChangeSet();
        ArrayList<Dto.Change> changes = new ArrayList<>();
        // Each branch parses the row's dataJson into the DTO for its type string, and the
        // comparison is exact and case-sensitive. For example, a row must be stored as
        // "update_workOrder_state" with a capital O to be sent as a state update.
        for (ChangesSync changeSync : changeSyncs) {
            Dto.Change change = null;
            if ("update_workorder_task".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setUpdateWorkOrderTask(GsonHelper.fromJson(Dto.UpdateWorkOrderTask.class, changeSync.getDataJson()));
            } else if ("update_workorder".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setUpdateWorkOrder(GsonHelper.fromJson(Dto.UpdateWorkOrder.class, changeSync.getDataJson()));
            } else if ("update_workOrder_state".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setUpdateWorkOrderState(GsonHelper.fromJson(Dto.UpdateWorkOrderState.class, changeSync.getDataJson()));
            } else  if ("update_responder".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setUpdateResponder(GsonHelper.fromJson(Dto.UpdateResponder.class, changeSync.getDataJson()));
            } else if ("update_instant_workorder".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setUpdateInstantWorkOrder(GsonHelper.fromJson(Dto.UpdateInstantWorkOrder.class, changeSync.getDataJson()));
            } else if ("update_workshift".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setUpdateWorkShift(GsonHelper.fromJson(Dto.UpdateWorkShift.class, changeSync.getDataJson()));
            } else if ("delegate_workorder".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setDelegateWorkOrder(GsonHelper.fromJson(Dto.DelegateWorkOrder.class, changeSync.getDataJson()));
            }else if ("delegate_one_to_one_request".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setDelegateOneToOneRequest(GsonHelper.fromJson(Dto.DelegateOneToOneRequest.class, changeSync.getDataJson()));
            } else if ("cancel_delegate_one_to_one_request".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setCancelDelegateOneToOneRequest(GsonHelper.fromJson(Dto.CancelDelegateOneToOneRequest.class, changeSync.getDataJson()));
            } else if ("reply_delegate_one_to_one_request".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setReplyDelegateOneToOneRequest(GsonHelper.fromJson(Dto.ReplyDelegateOneToOneRequest.class, changeSync.getDataJson()));
            } else if ("report_position".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setReportPositionTask(GsonHelper.fromJson(Dto.ReportPositionTask.class, changeSync.getDataJson()));
            } else if ("acknowledge_workorder".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setAcknowledgementTask(GsonHelper.fromJson(Dto.AcknowledgementTask.class, changeSync.getDataJson()));
            } else if ("event_report".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setWriteEventReport(GsonHelper.fromJson(Dto.WriteEventReport.class, changeSync.getDataJson()));
            } else if ("create_workorder".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setCreateWorkOrder(GsonHelper.fromJson(Dto.CreateWorkOrder.class, changeSync.getDataJson()));
            } else if ("create_workorder_task".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setCreateWorkOrderTask(GsonHelper.fromJson(Dto.CreateWorkOrderTask.class, changeSync.getDataJson()));
            } else if ("create_task".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setCreateTask(GsonHelper.fromJson(Dto.CreateTask.class, changeSync.getDataJson()));
            } else if ("update_alarm_response".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setUpdateAlarmResponse(GsonHelper.fromJson(Dto.UpdateAlarmResponse.class, changeSync.getDataJson()));
            } else if ("set_workshift_state".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setSetWorkShiftState(GsonHelper.fromJson(Dto.SetWorkShiftState.class, changeSync.getDataJson()));
            } else if ("create_user_file".equals(changeSync.getType())) {
                // User-file rows are parsed into the services CreateUserFile and copied field by
                // field into Dto.CreateUserFile. The same id string fills both id and userFileId,
                // so a stored record without an id fails here.
                final CreateUserFile createUserFile = GsonHelper.fromJson(CreateUserFile.class, changeSync.getDataJson());
                Dto.CreateUserFile dto = new Dto.CreateUserFile();
                dto.setId(createUserFile.getId().toString());
                dto.setFileName(createUserFile.getFileName());
                dto.setContentType(createUserFile.getContentType());
                dto.setDescription(createUserFile.getDescription());
                dto.setCreatedAt(createUserFile.getCreatedAt());
                dto.setUserFileId(createUserFile.getId().toString());
                dto.setOwnerId(createUserFile.getOwnerId());
                dto.setOwnerType(createUserFile.getOwnerType());
                change = new Dto.Change();
                change.setCreateUserFile(dto);
            } else if ("add_workorder_note".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setAddWorkOrderNote(GsonHelper.fromJson(Dto.AddWorkOrderNote.class, changeSync.getDataJson()));
            } else if ("can_close_alarm".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setCheckCanCloseAlarmTask(GsonHelper.fromJson(Dto.CheckCanCloseAlarmTask.class, changeSync.getDataJson()));
            } else if ("leave_alarm".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setReportClosingAlarmTask(GsonHelper.fromJson(Dto.ReportClosingAlarmTask.class, changeSync.getDataJson()));
            } else if ("exception_report".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setExceptionReport(GsonHelper.fromJson(Dto.ExceptionReport.class, changeSync.getDataJson()));
            } else if ("event_log".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setEventLog(GsonHelper.fromJson(Dto.EventLog.class, changeSync.getDataJson()));
            } else if ("report_issue".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setReportIssue(GsonHelper.fromJson(Dto.ReportIssue.class, changeSync.getDataJson()));
            } else if ("deviation_report".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setDeviationReport(GsonHelper.fromJson(Dto.DeviationReport.class, changeSync.getDataJson()));
            } else if ("add_deviation_report_comment".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setAddDeviationReportComment(GsonHelper.fromJson(Dto.AddDeviationReportComment.class, changeSync.getDataJson()));
            } else if ("update_deviation_report_comment".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setUpdateDeviationReportComment(GsonHelper.fromJson(Dto.UpdateDeviationReportComment.class, changeSync.getDataJson()));
            } else if ("delete_deviation_report_comment".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setDeleteDeviationReportComment(GsonHelper.fromJson(Dto.DeleteDeviationReportComment.class, changeSync.getDataJson()));
            } else if ("timer_alarm_transaction".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setTimerAlarmTransaction(GsonHelper.fromJson(Dto.TimerAlarmTransaction.class, changeSync.getDataJson()));
            } else if ("update_workorder_property".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setUpdateWorkOrderProperty(GsonHelper.fromJson(Dto.UpdateWorkOrderProperty.class, changeSync.getDataJson()));
            } else if ("update_instant_message".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setUpdateInstantMessageRequest(GsonHelper.fromJson(Dto.UpdateInstantMessageRequest.class, changeSync.getDataJson()));
            } else if ("update_instant_messages".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setUpdateInstantMessagesRequest(GsonHelper.fromJson(UpdateInstantMessagesRequest.class, changeSync.getDataJson()));
            } else if ("report_beacon_events".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setReportBeaconEvents(GsonHelper.fromJson(Dto.ReportBeaconEvents.class, changeSync.getDataJson()));
            } else if ("change_work_order_client_location".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setChangeWorkOrderLocation(GsonHelper.fromJson(Dto.ChangeWorkOrderLocation.class, changeSync.getDataJson()));
            } else if ("key_ring_log".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setKeyRingLog(GsonHelper.fromJson(Dto.KeyRingLog.class, changeSync.getDataJson()));
            } else if ("physical_key_status_update".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setPhysicalKeyStatusUpdate(GsonHelper.fromJson(PhysicalKeyStatusUpdateRequest.class, changeSync.getDataJson()));
            } else if ("key_ring_status_update".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setKeyRingStatusUpdate(GsonHelper.fromJson(KeyRingStatusUpdateRequest.class, changeSync.getDataJson()));
            } else if ("key_container_status_update".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setKeyContainerStatusUpdate(GsonHelper.fromJson(KeyContainerUpdateRequest.class, changeSync.getDataJson()));
            } else if ("key_ring_fetch_request".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setKeyRingFetchRequest(GsonHelper.fromJson(KeyRingFetchRequest.class, changeSync.getDataJson()));
            } else if ("stop_key_ring_fetch_request".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setStopKeyRingFetchRequest(GsonHelper.fromJson(StopKeyRingFetchRequest.class, changeSync.getDataJson()));
            } else if ("received_workorder".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setReceivedTask(GsonHelper.fromJson(Dto.ReceivedTask.class, changeSync.getDataJson()));
            } else if ("awareness_ping".equals(changeSync.getType())) {
                // The ping's user id is overwritten with whoever is logged in at push time, not
                // the value stored in the JSON.
                Dto.AwarenessPing pingDto = GsonHelper.fromJson(Dto.AwarenessPing.class, changeSync.getDataJson());
                pingDto.setUserId(AppSettings.getInstance().getLoggedInUserId());

                change = new Dto.Change();
                change.setAwarenessPing(pingDto);
            } else if ("key_ring_check_in".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setKeyRingCheckIn(GsonHelper.fromJson(KeyRingCheckInRequest.class, changeSync.getDataJson()));
            } else if ("key_container_check_in".equals(changeSync.getType())) {
                change = new Dto.Change();
                change.setKeyContainerCheckIn(GsonHelper.fromJson(KeyContainerCheckInRequest.class, changeSync.getDataJson()));
            }

            // Rows of an unknown type leave change null and are left out of the body.
            if (change != null) {
                change.setUserId(changeSync.getUserId());
                // The change id is the row's numeric database id as a string; onTaskResult parses
                // the server's failed-change ids back to long and compares them with row ids.
                change.setId(Long.toString(changeSync.getId()));
                changes.add(change);
            }
        }
        body.setChanges(changes);
        task.requestBody = body;
        // The outcome arrives in onTaskResult with request code 51232 and this same task object,
        // which still holds changeSyncs.
        dispatch(task);
    }

    @Override
    public void onTaskResult(boolean success, int requestCode, Task result) {
        final Context context = this.changesComponent.context;

        // Results for any other request code are ignored.
        if (requestCode == 51232) {
            ChangeSetRestTask task = (ChangeSetRestTask)result;
            final ChangesManager changesManager = this.changesComponent.changesManager;

            if (success) {
                // update synced changes
                Date syncDate = Clock.now();
                List<ChangesSync> changeSyncs = task.changeSyncs;
                Dto.ChangeSetResponse body = (Dto.ChangeSetResponse) task.responseBody;
                // Each row starts as "pushed" with an empty comment; only rows that the response
                // lists as failed are moved to a failure status.
                for (ChangesSync changeSync : changeSyncs) {
                    changeSync.setStatus("pushed");
                    changeSync.setSyncDate(syncDate);
                    changeSync.setComment("");
                    // Check failed changes
                    if (body != null) {
                        for (Dto.ChangeResult fail : (List<Dto.ChangeResult>) body.getFailedChanges()) {
                            // Failed ids must be decimal strings of row ids, matching the ids set
                            // in handleIntent; each failure entry is compared against every row.
                            long id = Long.parseLong(fail.getId());
                            if (changeSync.getId() == id) {
                                changeSync.getType();
                                try {
                                    // A reason of "File already exists" (compared ignoring case)
                                    // or an error code of 0 skips to the next failure entry, so
                                    // the row stays "pushed" with an empty comment. If reading the
                                    // reason throws, for example because it is null, the error is
                                    // logged and the row is classified below instead.
                                    if (fail.getReason().equalsIgnoreCase("File already exists"))
                                        continue;
                                    if (fail.getErrorCode() == 0)
                                        continue;
                                } catch (Exception e) {
                                    this.changesComponent.logError(e);
                                }

                                try {
                                    // A failure becomes permanent when the error code is 2, or
                                    // when the row has at least 100 push tries and was added more
                                    // than 24 hours (86,400,000 ms) ago. A row added 25 hours ago
                                    // with 100 tries is therefore permanent, while one with 150
                                    // tries added 23 hours ago stays "push_failed" and is retried.
                                    if (fail.getErrorCode() == 2 || (changeSync.getPushTries() >= 100 && Clock.now().getTime() - changeSync.getAddedDate().getTime() > 24 * 60 * 60 * 1000)) {
                                        String errorMessage = "Permanently failing for: " + changeSync.getType() + " - " + fail.getReason();
                                        this.changesComponent.logError(new RuntimeException(errorMessage));
                                        changeSync.setStatus("push_failed_permanently");
                                    } else {
                                        changeSync.setStatus("push_failed");
                                    }
                                } catch (Exception e) {
                                    this.changesComponent.logError(e);
                                    // Any exception during classification, such as a missing added
                                    // date, falls back to the retriable "push_failed" status.
                                    changeSync.setStatus("push_failed");
                                }

                                // The server's reason replaces the empty comment for both failure
                                // statuses.
                                changeSync.setComment(fail.getReason());
                            }
                        }

                    }
                    // Workshift follow-up runs only after the row's final status is set, and it
                    // parses the stored JSON again to get the shift id and target state.
                    if ("set_workshift_state".equals(changeSync.getType())) {
                        final Dto.SetWorkShiftState setWorkShiftStateDto = GsonHelper.fromJson(Dto.SetWorkShiftState.class, changeSync.getDataJson());
                        final String workShiftId = setWorkShiftStateDto.getWorkShiftId();
                        final Workshift workshift = WorkAreaRepository.getInstance().getWorkshift(workShiftId);
                        // Only a pushed state change is applied to the locally stored workshift; a
                        // shift id that is not found locally skips the update, but the icons are
                        // still refreshed.
                        if ("pushed".equals(changeSync.getStatus())) {

                            if (workshift != null) {
                                if ("Finished".equalsIgnoreCase(setWorkShiftStateDto.getWorkShiftState())) {
                                    workshift.setStatus("Finished");
                                    workshift.setActualEndTime(setWorkShiftStateDto.getActualEnd());
                                    AppSettings.getInstance().setLatestWorkshiftEnded(setWorkShiftStateDto.getActualEnd());
                                    // The latest-ended date is stored whether or not the save
                                    // succeeds, but the active workshift id is cleared and the
                                    // end-success message sent only when saveWorkshift returns
                                    // true.
                                    if (WorkAreaRepository.getInstance().saveWorkshift(context, workshift)) {
                                        AppSettings.getInstance().setActiveWorkshiftId(null);
                                        WorkshiftManager workshiftManager = new WorkshiftManager(context);
                                        workshiftManager.sendEndWorkshift("END WORKSHIFT SUCCESS", workShiftId, true);
                                    }
                                } else if ("InProgress".equalsIgnoreCase(setWorkShiftStateDto.getWorkShiftState())) {
                                    workshift.setStatus("InProgress");
                                    workshift.setActualStartTime(setWorkShiftStateDto.getActualStart());
                                    // The start time is stored under the key
                                    // "LatestWorkshiftStarted" through putDate, unlike the end
                                    // time, which uses its own setter.
                                    AppSettings.getInstance().putDate("LatestWorkshiftStarted", setWorkShiftStateDto.getActualStart());
                                    WorkAreaRepository.getInstance().saveWorkshift(context, workshift);
                                }
                            }

                            // Refresh icons
                            IconFont.refresh();
                        } else if ("push_failed".equals(changeSync.getStatus())) {
                            // A retriable failure sends an end-workshift failure message with no
                            // shift id; a "push_failed_permanently" row matches neither branch and
                            // sends nothing.
                            WorkshiftManager workshiftManager = new WorkshiftManager(context);
                            workshiftManager.sendEndWorkshift("FAILED MESSAGE", null, false);
                        }
                    } else if ("create_user_file".equals(changeSync.getType())) {

                        // Only a pushed user-file row triggers attachment processing. An
                        // Attachment is built from the stored file URI and id and sent to
                        // AttachmentManager as "process_attachment", so failed rows wait until a
                        // later push succeeds.
                        if ("pushed".equals(changeSync.getStatus())) {
                            final String createFileDto = changeSync.getDataJson();

                            if (createFileDto != null) {
                                CreateUserFile createUserFile = GsonHelper.fromJson(CreateUserFile.class, createFileDto);
                                Attachment attachment = new Attachment();
                                attachment.setFileUri(Uri.parse(createUserFile.getFileUriString()));
                                attachment.setUserFileId(createUserFile.getId());
                                BaseManager attachmentManager = new AttachmentManager(context, "AttachmentManager");
                                Bundle data = new Bundle();
                                data.putParcelable("extra_attachment", Parcels.wrap(attachment));
                                attachmentManager.sendRequest(data, "process_attachment");
                            }
                        }
                    }

                    // Every row is saved, whether pushed or failed, after its status, comment and
                    // side effects are settled, so the next query sees the new status.
                    DatabaseProvider.getHelper().saveChangesSync(changeSync);
                }

                String message = context.getString(R.string.service_push_changes_success);
                Bundle status = new Bundle();
                status.putBoolean("extra_success", true);
                status.putString("extra_message", message);
                changesManager.sendResponse(status, "changes_queuedata_status");
                // Called with null here, while StoreChangeAction passes the change type.
                changesManager.storeChange(null);

                // The latest sync time preference is written only when the request succeeded.
                PreferencesHelper.putDate(context, "prefs_latest_changes_sync_time", syncDate);
                // A new cycle is requested right after the batch is saved, so rows marked
                // "push_failed" are picked up again by the next query.
                this.changesComponent.startSync(false);
            } else {
                // When the request as a whole fails, every sent row becomes "not_pushed" and its
                // comment carries the task's status code. A status code of 503, for example, gives
                // "Failed to push with error code: 503".
                Date syncDate = Clock.now();
                List<ChangesSync> changeSyncs = task.changeSyncs;
                for (ChangesSync changeSync : changeSyncs) {
                    changeSync.setStatus("not_pushed");
                    changeSync.setSyncDate(syncDate);
                    changeSync.setComment("Failed to push with error code: " + task.statusCode);
                    DatabaseProvider.getHelper().saveChangesSync(changeSync);
                }
                String message = context.getString(R.string.service_push_changes_failed);
                Bundle status = new Bundle();
                status.putBoolean("extra_success", false);
                status.putString("extra_message", message);
                changesManager.sendResponse(status, "changes_queuedata_status");
                changesManager.storeChange(null);

                // Even after a failed request the next cycle is requested, and the "not_pushed"
                // rows remain in the queue for it.
                this.changesComponent.startSync(false);
            }
        }
    }
}
