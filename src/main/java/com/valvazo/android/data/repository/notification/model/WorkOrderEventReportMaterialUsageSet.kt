/*
 * Links an event report and a material to a Float quantity, which defaults to 0f when omitted.
 */
package com.valvazo.android.data.repository.notification.model

import androidx.annotation.NonNull

data class WorkOrderEventReportMaterialUsageSet(

    @NonNull var eventReportId: String,
    @NonNull var materialId: String,
    var quantity: Float = 0f

)
