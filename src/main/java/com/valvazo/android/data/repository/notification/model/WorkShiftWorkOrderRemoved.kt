/*
 * Single-field holder for a work order id; copies and equality depend only on it.
 */
package com.valvazo.android.data.repository.notification.model

data class WorkShiftWorkOrderRemoved(
    var workOrderId: String
)
