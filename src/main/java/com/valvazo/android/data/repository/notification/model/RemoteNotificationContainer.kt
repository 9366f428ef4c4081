/*
 * Holds one decoded remote notification: a required root identifier, an optional date and user
 * identifier, and one nullable property per notification kind. Gson fills each property from the
 * JSON key named in its annotation, or from the property name where no annotation is given. The
 * kinds cover users, key rings, key containers, work orders and work shifts. Callers can tell
 * which kinds a notification carries by checking which of these properties are non-null.
 */
package com.valvazo.android.data.repository.notification.model

import java.util.Date
import com.google.gson.annotations.SerializedName

data class RemoteNotificationContainer(
        var rootId: String,
        var date: Date? = null,
        var userId: String? = null,
        @field:SerializedName("user_LoggedIn")
        var userLoggedIn: UserLoggedIn? = null,
        @field:SerializedName("user_PhoneNumber")
        var userPhoneNumber: UserPhoneNumber? = null,
        @field:SerializedName("user_WorkOrderAssignedTo")
        var userWorkOrderAssignedTo: UserWorkOrderAssignedTo? = null,
        @field:SerializedName("user_MessageAdded")
        var userMessageAdded: UserMessageAdded? = null,
        @field:SerializedName("user_MessageUpdated")
        var userMessageUpdated: UserMessageUpdated? = null,
        @field:SerializedName("user_InstantMessageChanged")
        var userInstantMessageChanged: UserInstantMessageChanged? = null,
        @field:SerializedName("keyRing_PhysicalKeyUpdated")
        var keyRingPhysicalKeyUpdated: KeyRingPhysicalKeyUpdated? = null,
        @field:SerializedName("keyRing_StatusUpdated")
        var keyRingStatusUpdated: KeyRingStatusUpdated? = null,
        @field:SerializedName("keyContainer_StatusUpdated")
        var keyContainerStatusUpdated: KeyContainerStatusUpdated? = null,
        @field:SerializedName("workOrder_WorkOfferResponse")
        var workOrderWorkOfferResponse: WorkOrderWorkOfferResponse? = null,
        @field:SerializedName("workOrder_Deleted")
        var workOrderDeleted: WorkOrderDeleted? = null,
        @field:SerializedName("workOrder_Reassigned")
        var workOrderReassigned: WorkOrderReassigned? = null,
        @field:SerializedName("workOrder_TaskEdited")
        var workOrderTaskEdited: WorkOrderTaskEdited? = null,
        @field:SerializedName("workOrder_Edited")
        var workOrderEdited: WorkOrderEdited? = null,
        @field:SerializedName("workOrder_StateChanged")
        var workOrderStateChanged: WorkOrderStateChanged? = null,
        @field:SerializedName("workOrder_TaskAdded")
        var workOrderTaskAdded: WorkOrderTaskAdded? = null,
        @field:SerializedName("workOrder_AlarmClassChanged")
        var workOrderAlarmClassChanged: WorkOrderAlarmClassChanged? = null,
        @field:SerializedName("workOrder_AlarmSenderChanged")
        var workOrderAlarmSenderChanged: WorkOrderAlarmSenderChanged? = null,
        @field:SerializedName("workOrder_AlarmTypeChanged")
        var workOrderAlarmTypeChanged: WorkOrderAlarmTypeChanged? = null,
        @field:SerializedName("workOrder_AlarmZoneChanged")
        var workOrderAlarmZoneChanged: WorkOrderAlarmZoneChanged? = null,
        @field:SerializedName("workOrder_CallOutDoneResponse")
        var workOrderCallOutDoneResponse: WorkOrderCallOutDoneResponse? = null,
        @field:SerializedName("workOrder_FalseAlarmChanged")
        var workOrderFalseAlarmChanged: WorkOrderFalseAlarmChanged? = null,
        @field:SerializedName("workOrder_EventReportActionCountSet")
        var workOrderEventReportActionCountSet: WorkOrderEventReportActionCountSet? = null,
        @field:SerializedName("workOrder_EventReportAdded")
        var workOrderEventReportAdded: WorkOrderEventReportAdded? = null,
        @field:SerializedName("workOrder_EventReportClientLocationChanged")
        var workOrderEventReportClientLocationChanged: WorkOrderEventReportClientLocationChanged? = null,
        @field:SerializedName("workOrder_EventReportEventAdded")
        var workOrderEventReportEventAdded: WorkOrderEventReportEventAdded? = null,
        @field:SerializedName("workOrder_EventReportEventRemoved")
        var workOrderEventReportEventRemoved: WorkOrderEventReportEventRemoved? = null,
        @field:SerializedName("workOrder_EventReportEventTimeChanged")
        var workOrderEventReportEventTimeChanged: WorkOrderEventReportEventTimeChanged? = null,
        @field:SerializedName("workOrder_EventReportMaterialUsageSet")
        var workOrderEventReportMaterialUsageSet: WorkOrderEventReportMaterialUsageSet? = null,
        @field:SerializedName("workOrder_EventReportNeedsCommentChanged")
        var workOrderEventReportNeedsCommentChanged: WorkOrderEventReportNeedsCommentChanged? = null,
        @field:SerializedName("workOrder_EventReportNoteAdded")
        var workOrderEventReportNoteAdded: WorkOrderEventReportNoteAdded? = null,
        @field:SerializedName("workOrder_EventReportNoteEdited")
        var workOrderEventReportNoteEdited: WorkOrderEventReportNoteEdited? = null,
        @field:SerializedName("workOrder_EventReportNoteRemoved")
        var workOrderEventReportNoteRemoved: WorkOrderEventReportNoteRemoved? = null,
        @field:SerializedName("workOrder_EventReportRemoved")
        var workOrderEventReportRemoved: WorkOrderEventReportRemoved? = null,
        @field:SerializedName("workOrder_ClientLocationChanged")
        var workOrderClientLocationChanged: WorkOrderClientLocationChanged? = null,
        @field:SerializedName("workOrder_OwnershipChanged")
        var workOrderOwnershipChanged: WorkOrderOwnershipChanged? = null,
        @field:SerializedName("workShift_WorkOrderAdded")
        var workShiftWorkOrderAdded: WorkShiftWorkOrderAdded? = null,
        @field:SerializedName("workOrder_EventLogUpdated")
        var workOrderEventLogUpdated: WorkOrderEventLogUpdated? = null,
        @field:SerializedName("workOrder_NoteAdded")
        var workOrderNoteAdded: WorkOrderNoteAdded? = null,
        @field:SerializedName("workOrder_ResponderUpdated")
        var workOrderResponderUpdated: WorkOrderResponderUpdated? = null,
        @field:SerializedName("workShift_WorkOrderRemoved")
        var workShiftWorkOrderRemoved: WorkShiftWorkOrderRemoved? = null,
        @field:SerializedName("workShift_Deleted")
        var workShiftDeleted: WorkShiftDeleted? = null,
        @field:SerializedName("workShift_Edited")
        var workShiftEdited: WorkShiftEdited? = null,
        @field:SerializedName("workShift_WorkOfferAdded")
        var workShiftWorkOfferAdded: WorkShiftWorkOfferAdded? = null,
        @field:SerializedName("workShift_WorkOfferUpdated")
        var workShiftWorkOfferUpdated: WorkShiftWorkOfferUpdated? = null,
        @field:SerializedName("workShift_QueueRequestClosed")
        var workShiftQueueRequestClosed: WorkShiftQueueRequestClosed? = null,
        @field:SerializedName("workShift_TransitionResponse")
        var workShiftTransitionResponse: WorkShiftTransitionResponse? = null,
        @field:SerializedName("workShift_TimerAlarmResponse")
        var workShiftTimerAlarmResponse: WorkShiftTimerAlarmResponse? = null,
        @field:SerializedName("workShift_WorkOrderAccepted")
        var workShiftWorkOrderAccepted: WorkShiftWorkOrderAccepted? = null,
        @field:SerializedName("keyRing_KeyFetcherAdded")
        var keyRingKeyFetcherAdded: KeyRingKeyFetcherAdded? = null,
        @field:SerializedName("keyRing_KeyFetcherRemoved")
        var keyRingKeyFetcherRemoved: KeyRingKeyFetcherRemoved? = null
)
