/*
 * Holds one owner name, which is null when created without an argument.
 */
package com.valvazo.android.data.repository.notification.model

data class WorkOrderOwnershipChanged(
        var ownerName: String? = null
)
