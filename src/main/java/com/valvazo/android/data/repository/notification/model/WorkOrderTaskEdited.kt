/*
 * Holds edits to a work order task, and hasUpdates tells whether any edit is present.
 */
package com.valvazo.android.data.repository.notification.model

import java.util.Date

data class WorkOrderTaskEdited(
    var workOrderTaskId: String,
    var newTaskName: String? = null,
    var newDataValue: String? = null,
    var newStatus: String? = null,
    var hasNewExecutedTime: Boolean,
    var newExecutedTime: Date? = null,
    var hasNewExecutedBy: Boolean,
    var newExecutedBy: String? = null,
    var newSupplement: String? = null
) {
    /**
     * Elvis binds before !=, so any non-null string or any set flag gives true; newExecutedTime
     * and newExecutedBy are never read.
     */
    val hasUpdates: Boolean
        get() = newTaskName ?: newDataValue ?: newStatus ?: newSupplement != null || hasNewExecutedBy || hasNewExecutedTime
}
