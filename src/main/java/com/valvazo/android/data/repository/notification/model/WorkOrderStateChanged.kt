/*
 * Needs a workflow state id; the key and supplement default to null.
 */
package com.valvazo.android.data.repository.notification.model

data class WorkOrderStateChanged(
        var workFlowStateId: String,
        var workFlowStateKey: String? = null,
        var newSupplement: String? = null
)
