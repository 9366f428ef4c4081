/*
 * Only workOrderId is required; workShiftId, workFlowSchemeId and name default to null.
 */
package com.valvazo.android.data.repository.notification.model

data class UserWorkOrderAssignedTo (
        var workOrderId: String,
        var workShiftId: String? = null,
        var workFlowSchemeId: String? = null,
        var name: String? = null)
