/*
 * Carries a work offer's response result, an optional user id and a shift id.
 */
package com.valvazo.android.data.repository.notification.model

data class WorkOrderWorkOfferResponse(var newResponseResult: String? = null, var userId: String?, var workShiftId: String)
