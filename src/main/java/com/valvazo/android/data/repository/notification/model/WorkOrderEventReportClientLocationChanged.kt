/*
 * Holds an event report id and a nullable client location id, which defaults to null.
 */
package com.valvazo.android.data.repository.notification.model

import androidx.annotation.NonNull

data class WorkOrderEventReportClientLocationChanged(

    @NonNull var eventReportId :String,
    var clientLocationId: String? = null

)
