/*
 * Carries an added work order task's id and optional task type.
 */
package com.valvazo.android.data.repository.notification.model

data class WorkOrderTaskAdded(var workOrderTaskId: String, var taskType: String? = null)
