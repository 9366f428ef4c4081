/*
 * Holds work order and transition ids; message defaults to null and token to zero.
 */
package com.valvazo.android.data.repository.notification.model

data class WorkShiftTransitionResponse(
    var workOrderId: String,
    var transitionId: String,

    var message: String? = null,
    var token: Int = 0
)
