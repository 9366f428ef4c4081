/*
 * Pairs an event report id with an event id; both are required.
 */
package com.valvazo.android.data.repository.notification.model

import androidx.annotation.NonNull

data class WorkOrderEventReportEventRemoved(

    @NonNull var eventReportId: String,
    @NonNull var eventId: String

)
