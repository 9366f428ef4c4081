/*
 * Carries an event report id, an event id and a UTC occurrence time; none has a default.
 */
package com.valvazo.android.data.repository.notification.model

import androidx.annotation.NonNull
import java.util.Date

data class WorkOrderEventReportEventTimeChanged(

    @NonNull var eventReportId: String,
    @NonNull var eventId: String,
    var occurredAtInUtc: Date

)
