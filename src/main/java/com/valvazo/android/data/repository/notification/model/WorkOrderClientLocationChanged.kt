/*
 * Wraps one client location id, which must be passed in and cannot be null.
 */
package com.valvazo.android.data.repository.notification.model

data class WorkOrderClientLocationChanged(
    var clientLocationId: String
)
