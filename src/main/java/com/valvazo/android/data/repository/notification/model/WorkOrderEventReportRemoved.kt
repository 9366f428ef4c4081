/*
 * Holds only the required id of a removed event report.
 */
package com.valvazo.android.data.repository.notification.model

data class WorkOrderEventReportRemoved(
        var eventReportId: String
)
