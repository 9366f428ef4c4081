/*
 * Holds both ids of an edited note, its optional new text and its editor.
 */
package com.valvazo.android.data.repository.notification.model

data class WorkOrderEventReportNoteEdited(
        var eventReportId: String,
        var eventReportNoteId: String,
        var newText: String? = null,
        var editedBy: String
)
