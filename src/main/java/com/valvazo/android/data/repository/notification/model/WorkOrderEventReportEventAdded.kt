/*
 * Carries an event report id plus an event's id, type id and UTC occurrence time, all required.
 */
package com.valvazo.android.data.repository.notification.model

import androidx.annotation.NonNull
import java.util.Date

data class WorkOrderEventReportEventAdded(

    @NonNull var eventReportId: String,
    @NonNull var eventId: String,
    @NonNull var eventTypeId: String,
    var occurredAtInUtc: Date
)
