/*
 * Wraps one required event report id, declared val so it cannot be reassigned.
 */
package com.valvazo.android.data.repository.notification.model

data class WorkOrderEventReportAdded(
    val eventReportId: String
)
