/*
 * Holds the new assignee value, which defaults to null when omitted.
 */
package com.valvazo.android.data.repository.notification.model

data class WorkOrderReassigned(
        var newAssignedTo: String? = null
)
