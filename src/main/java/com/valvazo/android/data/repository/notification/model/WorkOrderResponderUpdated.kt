/*
 * Needs a responder id and an unassigned flag; the new state and role default to null.
 */
package com.valvazo.android.data.repository.notification.model

data class WorkOrderResponderUpdated(
        var responderId: String,
        var newWorkFlowStateId: String? = null,
        var newRole: String? = null,
        var unassigned: Boolean
)
