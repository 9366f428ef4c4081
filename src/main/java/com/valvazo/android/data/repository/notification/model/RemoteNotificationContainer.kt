package com.valvazo.android.data.repository.notification.model

import java.util.Date
import unnamed.FieldAlias

/**
 * Container for one remote notification payload, mapped by a serializer that reads FieldAlias
 * names. Each nullable property corresponds to one event kind, and its alias is the wire key, such
 * as "workOrder_Deleted". The Kotlin name drops the underscore and the alias keeps it, so renaming
 * a property is safe only if the alias string stays exactly as it is. Changing an alias changes
 * which incoming key fills the property. A key with no matching alias leaves every event property
 * null.
 */
data class RemoteNotificationContainer(
        var rootId: String,
        var date: Date? = null,
        var userId: String? = null,
        @field:FieldAlias("user_LoggedIn")
        var userLoggedIn: UserLoggedIn? = null,
        @field:FieldAlias("user_PhoneNumber")
        var userPhoneNumber: UserPhoneNumber? = null,
        @field:FieldAlias("user_WorkOrderAssignedTo")
        var userWorkOrderAssignedTo: UserWorkOrderAssignedTo? = null,
        @field:FieldAlias("user_MessageAdded")
        var userMessageAdded: UserMessageAdded? = null,
        @field:FieldAlias("user_MessageUpdated")
        var userMessageUpdated: UserMessageUpdated? = null,
        @field:FieldAlias("user_InstantMessageChanged")
        var userInstantMessageChanged: UserInstantMessageChanged? = null,
        @field:FieldAlias("keyRing_PhysicalKeyUpdated")
        var keyRingPhysicalKeyUpdated: KeyRingPhysicalKeyUpdated? = null,
        @field:FieldAlias("keyRing_StatusUpdated")
        var keyRingStatusUpdated: KeyRingStatusUpdated? = null,
        @field:FieldAlias("keyContainer_StatusUpdated")
        var keyContainerStatusUpdated: KeyContainerStatusUpdated? = null,
        @field:FieldAlias("workOrder_WorkOfferResponse")
        var workOrderWorkOfferResponse: WorkOrderWorkOfferResponse? = null,
        @field:FieldAlias("workOrder_Deleted")
        var workOrderDeleted: WorkOrderDeleted? = null,
        @field:FieldAlias("workOrder_Reassigned")
        var workOrderReassigned: WorkOrderReassigned? = null,
        @field:FieldAlias("workOrder_TaskEdited")
        var workOrderTaskEdited: WorkOrderTaskEdited? = null,
        @field:FieldAlias("workOrder_Edited")
        var workOrderEdited: WorkOrderEdited? = null,
        @field:FieldAlias("workOrder_StateChanged")
        var workOrderStateChanged: WorkOrderStateChanged? = null,
        @field:FieldAlias("workOrder_TaskAdded")
        var workOrderTaskAdded: WorkOrderTaskAdded? = null,
        @field:FieldAlias("workOrder_AlarmClassChanged")
        var workOrderAlarmClassChanged: WorkOrderAlarmClassChanged? = null,
        @field:FieldAlias("workOrder_AlarmSenderChanged")
        var workOrderAlarmSenderChanged: WorkOrderAlarmSenderChanged? = null,
        @field:FieldAlias("workOrder_AlarmTypeChanged")
        var workOrderAlarmTypeChanged: WorkOrderAlarmTypeChanged? = null,
        @field:FieldAlias("workOrder_AlarmZoneChanged")
        var workOrderAlarmZoneChanged: WorkOrderAlarmZoneChanged? = null,
        @field:FieldAlias("workOrder_CallOutDoneResponse")
        var workOrderCallOutDoneResponse: WorkOrderCallOutDoneResponse? = null,
        @field:FieldAlias("workOrder_FalseAlarmChanged")
        var workOrderFalseAlarmChanged: WorkOrderFalseAlarmChanged? = null,
        @field:FieldAlias("workOrder_EventReportActionCountSet")
        var workOrderEventReportActionCountSet: WorkOrderEventReportActionCountSet? = null,
        @field:FieldAlias("workOrder_EventReportAdded")
        var workOrderEventReportAdded: WorkOrderEventReportAdded? = null,
        @field:FieldAlias("workOrder_EventReportClientLocationChanged")
        var workOrderEventReportClientLocationChanged: WorkOrderEventReportClientLocationChanged? = null,
        @field:FieldAlias("workOrder_EventReportEventAdded")
        var workOrderEventReportEventAdded: WorkOrderEventReportEventAdded? = null,
        @field:FieldAlias("workOrder_EventReportEventRemoved")
        var workOrderEventReportEventRemoved: WorkOrderEventReportEventRemoved? = null,
        @field:FieldAlias("workOrder_EventReportEventTimeChanged")
        var workOrderEventReportEventTimeChanged: WorkOrderEventReportEventTimeChanged? = null,
        @field:FieldAlias("workOrder_EventReportMaterialUsageSet")
        var workOrderEventReportMaterialUsageSet: WorkOrderEventReportMaterialUsageSet? = null,
        @field:FieldAlias("workOrder_EventReportNeedsCommentChanged")
        var workOrderEventReportNeedsCommentChanged: WorkOrderEventReportNeedsCommentChanged? = null,
        @field:FieldAlias("workOrder_EventReportNoteAdded")
        var workOrderEventReportNoteAdded: WorkOrderEventReportNoteAdded? = null,
        @field:FieldAlias("workOrder_EventReportNoteEdited")
        var workOrderEventReportNoteEdited: WorkOrderEventReportNoteEdited? = null,
        @field:FieldAlias("workOrder_EventReportNoteRemoved")
        var workOrderEventReportNoteRemoved: WorkOrderEventReportNoteRemoved? = null,
        @field:FieldAlias("workOrder_EventReportRemoved")
        var workOrderEventReportRemoved: WorkOrderEventReportRemoved? = null,
        @field:FieldAlias("workOrder_ClientLocationChanged")
        var workOrderClientLocationChanged: WorkOrderClientLocationChanged? = null,
        @field:FieldAlias("workOrder_OwnershipChanged")
        var workOrderOwnershipChanged: WorkOrderOwnershipChanged? = null,
        @field:FieldAlias("workShift_WorkOrderAdded")
        var workShiftWorkOrderAdded: WorkShiftWorkOrderAdded? = null,
        @field:FieldAlias("workOrder_EventLogUpdated")
        var workOrderEventLogUpdated: WorkOrderEventLogUpdated? = null,
        @field:FieldAlias("workOrder_NoteAdded")
        var workOrderNoteAdded: WorkOrderNoteAdded? = null,
        @field:FieldAlias("workOrder_ResponderUpdated")
        var workOrderResponderUpdated: WorkOrderResponderUpdated? = null,
        @field:FieldAlias("workShift_WorkOrderRemoved")
        var workShiftWorkOrderRemoved: WorkShiftWorkOrderRemoved? = null,
        @field:FieldAlias("workShift_Deleted")
        var workShiftDeleted: WorkShiftDeleted? = null,
        @field:FieldAlias("workShift_Edited")
        var workShiftEdited: WorkShiftEdited? = null,
        @field:FieldAlias("workShift_WorkOfferAdded")
        var workShiftWorkOfferAdded: WorkShiftWorkOfferAdded? = null,
        @field:FieldAlias("workShift_WorkOfferUpdated")
        var workShiftWorkOfferUpdated: WorkShiftWorkOfferUpdated? = null,
        @field:FieldAlias("workShift_QueueRequestClosed")
        var workShiftQueueRequestClosed: WorkShiftQueueRequestClosed? = null,
        @field:FieldAlias("workShift_TransitionResponse")
        var workShiftTransitionResponse: WorkShiftTransitionResponse? = null,
        @field:FieldAlias("workShift_TimerAlarmResponse")
        var workShiftTimerAlarmResponse: WorkShiftTimerAlarmResponse? = null,
        @field:FieldAlias("workShift_WorkOrderAccepted")
        var workShiftWorkOrderAccepted: WorkShiftWorkOrderAccepted? = null,
        @field:FieldAlias("keyRing_KeyFetcherAdded")
        var keyRingKeyFetcherAdded: KeyRingKeyFetcherAdded? = null,
        @field:FieldAlias("keyRing_KeyFetcherRemoved")
        var keyRingKeyFetcherRemoved: KeyRingKeyFetcherRemoved? = null
)
