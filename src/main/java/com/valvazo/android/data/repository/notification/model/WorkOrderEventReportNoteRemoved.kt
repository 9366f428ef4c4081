/*
 * Pairs a report id with a note id; both are required.
 */
package com.valvazo.android.data.repository.notification.model

data class WorkOrderEventReportNoteRemoved(
        var eventReportId: String,
        var eventReportNoteId: String
)
