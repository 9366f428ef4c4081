/*
 * Decides whether the user may leave a work order and records each reason they cannot. validate
 * reads the order, the optional scheme and four boolean settings once. It packs the task counts
 * into PatrolData and four blocking flags into LeaveState, and canLeave combines them. Only the
 * mandatory unresolved count and the flags enter canLeave.
 */
package unnamed

import com.valvazo.android.model.entities.WorkFlowScheme
import com.valvazo.android.model.entities.WorkOrder

/**
 * Works out what still keeps the user from leaving a work order: unresolved and alert tasks, a
 * missing chief event report (when the server asks for one) and alarm response fields a chief
 * must fill in before leaving.
 */
object WorkOrderLeaveValidator {

    /** Task counts of the order. */
    class PatrolData(
        val isOnCall: Boolean,
        val mandatoryUnresolvedTasks: Int,
        val unresolvedTaskCount: Int,
        val alertTaskCount: Int,
    )

    /**
     * hasRequestIdChief marks a missing chief event report, and each alarm flag marks one alarm
     * response field that is still empty; true means still required.
     */
    class LeaveState(
        val patrolData: PatrolData,
        val hasRequestIdChief: Boolean,
        val hasRequestIdAlarmClass: Boolean,
        val hasRequestIdAlarmSender: Boolean,
        val hasRequestIdAlarmType: Boolean,
    ) {
        /**
         * Example: zero mandatory unresolved tasks but hasRequestIdAlarmType true gives false.
         * unresolvedTaskCount and alertTaskCount never change the result.
         */
        val canLeave: Boolean
            get() = patrolData.mandatoryUnresolvedTasks == 0 && !hasRequestIdChief &&
                    !hasRequestIdAlarmClass && !hasRequestIdAlarmSender && !hasRequestIdAlarmType
    }

    @JvmStatic
    fun validate(workOrder: WorkOrder, scheme: WorkFlowScheme?): LeaveState {
        val settings = AppSettings.getInstance()
        // Unresolved tasks count only while the scheme does not see the order as resolved.
        val resolved = scheme != null && scheme.isWorkOrderResolved(workOrder)
        // Resolution zeroes only unresolvedTaskCount. mandatoryUnresolvedTasks is taken as is, so
        // an order the scheme calls resolved can still block leaving. With a null scheme nothing
        // is zeroed.
        val patrolData = PatrolData(
            workOrder.isOnCall(),
            workOrder.getMandatoryUnresolvedTasks(),
            if (resolved) 0 else workOrder.getUnresolvedTaskCount(),
            workOrder.getAlertTaskCount(),
        )
        val chief = workOrder.getUserIsChief()
        val reportIds = workOrder.getEventReportIds()
        // Only a true setting demands a report, and a null id list and an empty one both count as
        // no report. A user who is not chief never needs one.
        val needsReport = chief && settings.getBoolean("ReportRequiredToLeave") == true &&
                (reportIds == null || reportIds.isEmpty())
        // A chief of an alarm order fills in each alarm response field the server lets them change.
        val alarmResponse = if (chief && workOrder.isAlarm()) workOrder.getAlarmResponse() else null
        // Each alarm flag needs a response, its matching change setting set to true and an id that
        // is null or empty. With no response, as for non-chiefs and non-alarm orders, all three
        // are false.
        return LeaveState(
            patrolData,
            needsReport,
            alarmResponse != null && settings.getBoolean("EnableAlarmClassChange") == true &&
                    alarmResponse.getAlarmClassId().isNullOrEmpty(),
            alarmResponse != null && settings.getBoolean("EnableAlarmSenderChange") == true &&
                    alarmResponse.getAlarmSenderId().isNullOrEmpty(),
            alarmResponse != null && settings.getBoolean("EnableAlarmTypeChange") == true &&
                    alarmResponse.getAlarmTypeId().isNullOrEmpty(),
        )
    }
}
