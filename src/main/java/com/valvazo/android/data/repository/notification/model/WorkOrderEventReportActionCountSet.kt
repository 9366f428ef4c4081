/*
 * Holds three required ids and a count that is zero when omitted.
 */
package com.valvazo.android.data.repository.notification.model

data class WorkOrderEventReportActionCountSet(
    var eventReportId: String,
    var eventId: String,
    var actionTypeId: String,
    var count: Int = 0
)
