/*
 * Describes a note in an event report: its id, its text, its UTC write time and its author; only
 * text has a default, null.
 */
package com.valvazo.android.data.repository.notification.model

import androidx.annotation.NonNull
import java.util.Date

data class WorkOrderEventReportNoteAdded(

    @NonNull var eventReportId: String,
    @NonNull var eventReportNoteId: String,
    var text: String? = null,
    var writtenAtInUtc: Date,
    var writtenBy: String
)
