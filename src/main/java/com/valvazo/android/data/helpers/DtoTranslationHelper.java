/*
 * Turns service DTOs into the app's model entities and gets work orders ready for sync.
 * workOrderFromDto builds a WorkOrder, mapping its responders, tasks, notes and event reports
 * through DtoMappingFunction or DtoMapper, and copies the alarm response by hand. Both
 * workOrderFromDto and prepareForSync call updateResponderUser to copy the matching responder's
 * user id and workflow state onto the order. buildRemoteNotifications turns each pushed container
 * into one RemoteNotification whose content names the first payload field that is set.
 * prepareForSync fixes task parent ids and loads the order's event reports from WorkOrderCache to
 * fill in missing child ids and parent links.
 */
package com.valvazo.android.data.helpers;

import com.google.common.collect.Lists;
import com.valvazo.android.data.repository.notification.model.RemoteNotificationContainer;
import com.valvazo.android.model.entities.Action;
import com.valvazo.android.model.entities.AlarmResponse;
import com.valvazo.android.model.entities.Event;
import com.valvazo.android.model.entities.EventReport;
import com.valvazo.android.model.entities.EventReportNote;
import com.valvazo.android.model.entities.MaterialUsage;
import com.valvazo.android.model.entities.RemoteNotification;
import com.valvazo.android.model.entities.Responder;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderTask;
import com.valvazo.android.services.Dto;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import unnamed.StringUtils;
import unnamed.AppSettings;
import unnamed.DtoMappingFunction;
import unnamed.DtoMapper;
import unnamed.WorkOrderCache;

/**
 * Has no fields; every method is static and works on its arguments, plus AppSettings in
 * workOrderFromDto and WorkOrderCache in prepareForSync.
 */
public class DtoTranslationHelper {
    /**
     * Copies the user id and workflow state of the responder matching the given user onto the work
     * order, comparing ids without regard to case. The loop does not stop at a match, so if
     * several responders match, the last one wins. A responder without a user id never matches, and
     * with no match the work order is left unchanged.
     */
    public static void updateResponderUser(WorkOrder workOrder, String loggedInUserId) {
        for(Responder responder : workOrder.getResponders()) {
            // The null check must come before equalsIgnoreCase, because calling it on a null user
            // id would throw. A null loggedInUserId makes equalsIgnoreCase return false, so no
            // responder matches and the order is left as it was.
            if(responder.getUserId() != null && responder.getUserId().equalsIgnoreCase(loggedInUserId)) {
                workOrder.setResponderUserId(responder.getUserId());
                workOrder.setResponderWorkFlowStateId(responder.getWorkFlowStateId());
            }
        }
    }

    /**
     * Maps a list of DTOs with DtoMappingFunction(2) and returns a new raw ArrayList, which
     * callers assign to typed lists without a check. A null input gives an empty list, never null,
     * so callers can loop over the result at once.
     */
    public static ArrayList copyToArrayList(List input) {
        if(input == null) {
            return new ArrayList<>(0);
        }
        // Lists.transform only returns a lazy view. Copying it into a new ArrayList runs the
        // mapping function once per element here, and the result no longer tracks later changes to
        // the input list.
        return new ArrayList<>(Lists.transform(input, new DtoMappingFunction(2)));
    }

    /**
     * Builds one notification per container, in input order, so the output has the same size as
     * notificationContainers. Each notification gets a new random id and the given arrival time.
     * Its content comes from the first set payload field in the fixed order of the else-if chain
     * below.
     */
    public static ArrayList<RemoteNotification> buildRemoteNotifications(Date arrived, List<RemoteNotificationContainer> notificationContainers) {
        ArrayList<RemoteNotification> notifications = new ArrayList<>();

        // A null notificationContainers list throws a NullPointerException here; an empty list
        // gives an empty result.
        for (RemoteNotificationContainer container : notificationContainers) {
            RemoteNotification notification = new RemoteNotification();
            // The id is random on every call, so building the same container twice gives two
            // notifications with different ids.
            notification.setId(UUID.randomUUID().toString());
            // Every notification in one call holds a reference to the same Date instance.
            notification.setArrivedDate(arrived);

            // Only the first non-null payload in this chain is used. A container carrying both
            // UserLoggedIn and WorkOrderEdited becomes a UserLoggedIn notification, and the other
            // payload is ignored. Reordering the branches changes which one wins.
            if (container.getUserLoggedIn() != null) {
                // Content is the startContent prefix for the given label, then the payload's
                // toString, then " RootId: " and the root id. With a root id of "r1" the text ends
                // in " RootId: r1", and a null root id is written as " RootId: null" by string
                // concatenation.
                notification.setContent(
                        StringUtils.startContent(notification, "UserLoggedIn") +
                                container.getUserLoggedIn().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getUserPhoneNumber() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "UserPhoneNumber") +
                                container.getUserPhoneNumber().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getUserWorkOrderAssignedTo() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "UserWorkOrderAssignedTo") +
                                container.getUserWorkOrderAssignedTo().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getUserMessageAdded() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "UserMessageAdded") +
                                container.getUserMessageAdded().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getUserMessageUpdated() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "UserMessageUpdated") +
                                container.getUserMessageUpdated().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getUserInstantMessageChanged() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "UserInstantMessageChanged") +
                                container.getUserInstantMessageChanged().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getKeyRingPhysicalKeyUpdated() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "KeyRingPhysicalKeyUpdated") +
                                container.getKeyRingPhysicalKeyUpdated().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getKeyRingStatusUpdated() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "KeyRingStatusUpdated") +
                                container.getKeyRingStatusUpdated().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getKeyContainerStatusUpdated() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "KeyContainerStatusUpdated") +
                                container.getKeyContainerStatusUpdated().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderWorkOfferResponse() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderWorkOfferResponse") +
                                container.getWorkOrderWorkOfferResponse().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderDeleted() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderDeleted") +
                                container.getWorkOrderDeleted().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderReassigned() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderReassigned") +
                                container.getWorkOrderReassigned().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderTaskEdited() != null) {
                // WorkOrderTaskEdited is tested before WorkOrderEdited, so a container holding
                // both is reported as a task edit.
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderTaskEdited") +
                                container.getWorkOrderTaskEdited().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderEdited() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderEdited") +
                                container.getWorkOrderEdited().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderStateChanged() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderStateChanged") +
                                container.getWorkOrderStateChanged().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderTaskAdded() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderTaskAdded") +
                                container.getWorkOrderTaskAdded().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderAlarmClassChanged() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderAlarmClassChanged") +
                                container.getWorkOrderAlarmClassChanged().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderAlarmSenderChanged() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderAlarmSenderChanged") +
                                container.getWorkOrderAlarmSenderChanged().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderAlarmTypeChanged() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderAlarmTypeChanged") +
                                container.getWorkOrderAlarmTypeChanged().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderAlarmZoneChanged() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderAlarmZoneChanged") +
                                container.getWorkOrderAlarmZoneChanged().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderCallOutDoneResponse() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderCallOutDoneResponse") +
                                container.getWorkOrderCallOutDoneResponse().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderFalseAlarmChanged() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderFalseAlarmChanged") +
                                container.getWorkOrderFalseAlarmChanged().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderEventReportActionCountSet() != null) {
                // The event-report branches from here to WorkOrderEventReportRemoved are tested in
                // sequence. A container with both an action-count payload and a report-added
                // payload is reported only as WorkOrderEventReportActionCountSet.
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderEventReportActionCountSet") +
                                container.getWorkOrderEventReportActionCountSet().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderEventReportAdded() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderEventReportAdded") +
                                container.getWorkOrderEventReportAdded().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderEventReportClientLocationChanged() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderEventReportClientLocationChanged") +
                                container.getWorkOrderEventReportClientLocationChanged().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderEventReportEventAdded() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderEventReportEventAdded") +
                                container.getWorkOrderEventReportEventAdded().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderEventReportEventRemoved() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderEventReportEventRemoved") +
                                container.getWorkOrderEventReportEventRemoved().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderEventReportEventTimeChanged() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderEventReportEventTimeChanged") +
                                container.getWorkOrderEventReportEventTimeChanged().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderEventReportMaterialUsageSet() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderEventReportMaterialUsageSet") +
                                container.getWorkOrderEventReportMaterialUsageSet().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderEventReportNeedsCommentChanged() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderEventReportNeedsCommentChanged") +
                                container.getWorkOrderEventReportNeedsCommentChanged().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderEventReportNoteAdded() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderEventReportNoteAdded") +
                                container.getWorkOrderEventReportNoteAdded().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderEventReportNoteEdited() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderEventReportNoteEdited") +
                                container.getWorkOrderEventReportNoteEdited().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderEventReportNoteRemoved() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderEventReportNoteRemoved") +
                                container.getWorkOrderEventReportNoteRemoved().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderEventReportRemoved() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderEventReportRemoved") +
                                container.getWorkOrderEventReportRemoved().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderClientLocationChanged() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderClientLocationChanged") +
                                container.getWorkOrderClientLocationChanged().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderOwnershipChanged() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderOwnershipChanged") +
                                container.getWorkOrderOwnershipChanged().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkShiftWorkOrderAdded() != null) {
                // The WorkShift payloads are not grouped together: WorkShiftWorkOrderAdded is
                // tested before three WorkOrder branches, and the remaining WorkShift branches
                // follow them.
                notification.setContent(
                        StringUtils.startContent(notification, "WorkShiftWorkOrderAdded") +
                                container.getWorkShiftWorkOrderAdded().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderEventLogUpdated() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderEventLogUpdated") +
                                container.getWorkOrderEventLogUpdated().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderNoteAdded() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderNoteAdded") +
                                container.getWorkOrderNoteAdded().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkOrderResponderUpdated() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkOrderResponderUpdated") +
                                container.getWorkOrderResponderUpdated().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkShiftWorkOrderRemoved() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkShiftWorkOrderRemoved") +
                                container.getWorkShiftWorkOrderRemoved().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkShiftDeleted() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkShiftDeleted") +
                                container.getWorkShiftDeleted().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkShiftEdited() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkShiftEdited") +
                                container.getWorkShiftEdited().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkShiftWorkOfferAdded() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkShiftWorkOfferAdded") +
                                container.getWorkShiftWorkOfferAdded().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkShiftWorkOfferUpdated() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkShiftWorkOfferUpdated") +
                                container.getWorkShiftWorkOfferUpdated().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkShiftQueueRequestClosed() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkShiftQueueRequestClosed") +
                                container.getWorkShiftQueueRequestClosed().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkShiftTransitionResponse() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkShiftTransitionResponse") +
                                container.getWorkShiftTransitionResponse().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkShiftTimerAlarmResponse() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkShiftTimerAlarmResponse") +
                                container.getWorkShiftTimerAlarmResponse().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getWorkShiftWorkOrderAccepted() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "WorkShiftWorkOrderAccepted") +
                                container.getWorkShiftWorkOrderAccepted().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getKeyRingKeyFetcherAdded() != null) {
                notification.setContent(
                        StringUtils.startContent(notification, "KeyRingKeyFetcherAdded") +
                                container.getKeyRingKeyFetcherAdded().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            } else if (container.getKeyRingKeyFetcherRemoved() != null) {
                // This is the last branch. When a container has none of these payloads set,
                // setContent is never called and the notification keeps whatever content
                // RemoteNotification starts with.
                notification.setContent(
                        StringUtils.startContent(notification, "KeyRingKeyFetcherRemoved") +
                                container.getKeyRingKeyFetcherRemoved().toString() +
                                " RootId: " +
                                container.getRootId()
                );
            }

            // The notification is added even when no branch matched, which keeps the output
            // aligned one-to-one with the input containers.
            notifications.add(notification);
        }

        return notifications;
    }

    /**
     * Copies every field of a responder DTO into a new Responder, passing the id through the
     * constructor. A null responderDto throws a NullPointerException on the first call.
     */
    public static Responder responderFromDto(Dto.Responder responderDto) {
        Responder responder = new Responder(responderDto.getId());

        responder.setModifiedDate(responderDto.getModifiedDate());
        responder.setRole(responderDto.getRole());
        responder.setWorkFlowStateId(responderDto.getWorkFlowStateId());
        responder.setWorkFlowStateKey(responderDto.getWorkFlowStateKey());
        responder.setUserId(responderDto.getUserId());
        responder.setWorkOrderId(responderDto.getWorkOrderId());
        responder.setWorkshiftId(responderDto.getWorkshiftId());
        responder.setWorkFlowSchemeId(responderDto.getWorkFlowSchemeId());
        responder.setDisplayName(responderDto.getDisplayName());
        // A null key-fetcher flag from the DTO becomes false; every other field is copied as is,
        // nulls included.
        responder.setKeyFetcher(responderDto.getKeyFetcher() != null ? responderDto.getKeyFetcher() : false);

        return responder;
    }

    /**
     * Builds a WorkOrder from its DTO, using the logged-in user and the active workshift from
     * AppSettings to fill in the responder user, the workflow state and the workshift id. Lists
     * missing in the DTO become empty lists, not null. Event reports are not stored on the order;
     * only their ids are kept.
     */
    public static WorkOrder workOrderFromDto(Dto.WorkOrder workOrderDto) {

        // Both settings are read once, before any mapping, so every step below uses the same
        // values even if AppSettings changes during the call.
        String loggedInUserId = AppSettings.getInstance().getLoggedInUserId();
        String operatorId = AppSettings.getInstance().getActiveWorkshiftId();

        WorkOrder workOrder = new WorkOrder(workOrderDto.getId(), workOrderDto.getName(), workOrderDto.getWorkFlowSchemeId());

        workOrder.setWorkSpecId(workOrderDto.getWorkSpecId());
        workOrder.setClientLocationId(workOrderDto.getClientLocationId());

        List<Dto.Responder> respondersDto = workOrderDto.getResponders();
        // A null responder list becomes an empty list, so later code can call size() and loop over
        // it without a null check. Non-null lists are copied eagerly through
        // DtoMappingFunction(0).
        workOrder.setResponders(respondersDto == null ? new ArrayList<Responder>(0) : new ArrayList<>(Lists.transform(respondersDto, new DtoMappingFunction(0))));

        workOrder.setWorkShiftId(workOrderDto.getWorkShiftId());
        // The original and current client location ids both start from the same DTO value.
        workOrder.setOriginalClientLocationId(workOrderDto.getClientLocationId());

        // Both steps below depend on responders, so an order with none keeps the DTO's workshift
        // id and no responder user.
        if (workOrder.getResponders().size() > 0) {
            // Runs with the logged-in user id read above, so the order takes that user's id and
            // workflow state if one of its responders belongs to that user.
            updateResponderUser(workOrder, loggedInUserId);

            for (Responder responder : workOrder.getResponders()) {
                // If any responder's workshift id matches the active workshift, ignoring case, the
                // order takes the active workshift id in AppSettings' own spelling. A null
                // operatorId never matches, because equalsIgnoreCase(null) returns false. Several
                // matches all write the same value.
                if (responder.getWorkshiftId() != null && responder.getWorkshiftId().equalsIgnoreCase(operatorId)) {
                    workOrder.setWorkShiftId(operatorId);
                }
            }
        }

        // Reapplies the DTO's workshift id whenever the field ended up null or empty after the
        // responder step.
        if (workOrder.getWorkShiftId() == null || workOrder.getWorkShiftId().isEmpty()) {
            workOrder.setWorkShiftId(workOrderDto.getWorkShiftId());
        }

        // Event report DTOs go through copyToArrayList, so a null list gives no reports and an
        // empty id list rather than null.
        List<EventReport> eventReports = copyToArrayList(workOrderDto.getEventReports());

        // The ids keep the same order as the event reports in the DTO.
        LinkedList<String> eventReportIds = new LinkedList<>();
        for (EventReport eventReport : eventReports) {
            eventReportIds.add(eventReport.get_id());
        }

        workOrder.setWorkFlowStateId(workOrderDto.getWorkFlowStateId(), true);
        workOrder.setAssignedTo(workOrderDto.getAssignedTo());
        workOrder.setFromEarliest(workOrderDto.getFromEarliest());
        workOrder.setFromLatest(workOrderDto.getFromLatest());
        workOrder.setToEarliest(workOrderDto.getToEarliest());
        workOrder.setToLatest(workOrderDto.getToLatest());
        workOrder.setLength(workOrderDto.getLength());
        workOrder.setDescription(workOrderDto.getDescription());
        workOrder.setComment(workOrderDto.getComment());

        List<Dto.WorkOrderTask> taskDtos = workOrderDto.getTasks();
        // Each task is mapped by a DtoMapper built with the DTO's work order id and 0. A null task
        // list becomes an empty list.
        workOrder.setTasks(taskDtos == null ? new ArrayList<WorkOrderTask>(0) : new ArrayList<>(Lists.transform(taskDtos, new DtoMapper(workOrderDto.getId(), 0))));

        Dto.AlarmResponse alarmResponseDto = workOrderDto.getAlarmResponse();
        AlarmResponse alarmResponse;
        // A missing alarm response stays null on the work order rather than becoming an empty
        // object.
        if (alarmResponseDto == null) {
            alarmResponse = null;
        } else {
            alarmResponse = new AlarmResponse(alarmResponseDto.getId());
            alarmResponse.setAlarmClassId(alarmResponseDto.getAlarmClassId());
            alarmResponse.setAlarmSenderId(alarmResponseDto.getAlarmSenderId());
            alarmResponse.setAlarmTypeId(alarmResponseDto.getAlarmTypeId());
            alarmResponse.setWorkOrderId(alarmResponseDto.getWorkOrderId());
            alarmResponse.setAlarmInfo(alarmResponseDto.getAlarmInfo());
            alarmResponse.setReportNumber(alarmResponseDto.getReportNumber());
            alarmResponse.setActivatedZone(alarmResponseDto.getActivatedZone());
            // The false-alarm flag is read through getIsFalseAlarm and stored through
            // setFalseAlarm.
            alarmResponse.setFalseAlarm(alarmResponseDto.getIsFalseAlarm());
        }
        workOrder.setAlarmResponse(alarmResponse);

        // Only the ids are stored on the order. prepareForSync later uses them to load the reports
        // from WorkOrderCache.
        workOrder.setEventReportIds(eventReportIds);

        List noteDtos = workOrderDto.getNotes();
        // Notes are mapped with DtoMappingFunction(1) into a raw list. A null note list becomes an
        // empty list.
        List notes = noteDtos == null ? new ArrayList<>(0) : new ArrayList<>(Lists.transform(noteDtos, new DtoMappingFunction(1)));
        workOrder.setNotes(notes);

        workOrder.setSoftOnLocationDeadline(workOrderDto.getSoftOnLocationDeadline());
        workOrder.setHardOnLocationDeadline(workOrderDto.getHardOnLocationDeadline());

        workOrder.setOwningOperator(workOrderDto.getOwningOperator());

        // The returned order has non-null responder, task, note and event-report-id lists, while
        // the alarm response may be null.
        return workOrder;
    }

    /**
     * Gets a work order ready to sync. Every task points at the order's id, and the responder user
     * is refreshed for the given user. When the order has event-report ids, those reports are
     * loaded from WorkOrderCache and their events, actions, notes and material usages get missing
     * ids and parent links. Existing ids and links are never overwritten.
     */
    public static void prepareForSync(WorkOrder workOrder, String loggedInUserId) {

        if (workOrder.getTasks() != null) {
            for (WorkOrderTask task : workOrder.getTasks()) {
                // Overwrites each task's work order id with the order's current id, whatever it
                // held before.
                task.setWorkOrderId(workOrder.getId());
            }
        }

        // getResponders() is called without a null check, so the order must carry a responder
        // list. workOrderFromDto always sets one.
        if (workOrder.getResponders().size() > 0) {
            updateResponderUser(workOrder, loggedInUserId);
        }

        // Mark the stored event reports as synced and give their children missing ids and parent links
        if (workOrder.getEventReportIds() != null) {
            // WorkOrderCache.init() is called each time, before loadByIds.
            WorkOrderCache.init();
            // The reports come from the cache by id, not from the work order itself, so only ids
            // that loadByIds returns reports for are processed.
            List<EventReport> tempEventReports = WorkOrderCache.loadByIds(workOrder.getEventReportIds());

            for (EventReport eventReport : tempEventReports) {
                // Every loaded report is flagged as synced, whether or not any of its children
                // needed changes.
                eventReport.setBeenSynced(true);

                for (Event evt : eventReport.getEvents()) {
                    // The event's id is filled in before its actions are looped over, so an action
                    // missing its event id links to a non-null id, including one just generated
                    // here.
                    if (evt.getId() == null)
                        evt.setId(UUID.randomUUID().toString());
                    // Parent links are set only when null. A child that already points at another
                    // report keeps that link.
                    if (evt.getEventReportId() == null)
                        evt.setEventReportId(eventReport.getId());

                    // Actions follow the same rule one level down: a missing id gets a random
                    // UUID, and a missing eventId takes the enclosing event's id.
                    for (Action act : evt.getActions()) {
                        if (act.getId() == null)
                            act.setId(UUID.randomUUID().toString());
                        // If this check ran before the event id was generated, actions of a new
                        // event would be linked to null.
                        if (act.getEventId() == null)
                            act.setEventId(evt.getId());
                    }
                }

                // Report notes get the same treatment as events: a random UUID when the id is
                // null, and the report's id as parent when the link is null.
                for (EventReportNote enote : eventReport.getNotes()) {
                    if (enote.getId() == null)
                        enote.setId(UUID.randomUUID().toString());
                    if (enote.getEventReportId() == null)
                        enote.setEventReportId(eventReport.getId());
                }

                // Material usages follow the same rule. The report id used as parent here is the
                // one from getId(), the same as for events and notes.
                for (MaterialUsage mat : eventReport.getMaterials()) {
                    if (mat.getId() == null)
                        mat.setId(UUID.randomUUID().toString());
                    if (mat.getEventReportId() == null)
                        mat.setEventReportId(eventReport.getId());
                }
            }
        }
    }

    /**
     * Builds a WorkOrderTask from its DTO. The parent work order id comes from the caller, not
     * from the DTO, so the same DTO can be attached to whichever order is passed in.
     */
    public static WorkOrderTask workOrderTaskFromDto(String workOrderId, Dto.WorkOrderTask taskDto) {
        WorkOrderTask workOrderTask = new WorkOrderTask(taskDto.getId(), taskDto.getName());

        // The task takes the caller's workOrderId even when the DTO belongs to another order, and
        // a null argument leaves the task without a parent id.
        workOrderTask.setWorkOrderId(workOrderId);
        workOrderTask.setClientLocationId(taskDto.getClientLocationId());
        workOrderTask.setExecutedBy(taskDto.getExecutedBy());
        workOrderTask.setExecutedTime(taskDto.getExecutedTime());
        workOrderTask.setStatus(taskDto.getStatus());
        workOrderTask.setTaskType(taskDto.getTaskType());
        workOrderTask.setDataValue(taskDto.getDataValue());
        workOrderTask.setIndex(taskDto.getIndex());
        workOrderTask.setMinExecutions(taskDto.getMinExecutions());
        workOrderTask.setFromTime(taskDto.getFromTime());
        workOrderTask.setToTime(taskDto.getToTime());
        workOrderTask.setInstruction(taskDto.getInstruction());
        workOrderTask.setComment(taskDto.getComment());

        return workOrderTask;
    }
}
