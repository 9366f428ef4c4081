/*
 * Holds an event report id and a required Boolean, commentNeeded; neither has a default.
 */
package com.valvazo.android.data.repository.notification.model

import androidx.annotation.NonNull

data class WorkOrderEventReportNeedsCommentChanged(
    @NonNull  var eventReportId :String,
    @NonNull  var commentNeeded :Boolean
)
