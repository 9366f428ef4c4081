/*
 * Holds optional new values for text fields, a length and four Date bounds, each null unless set,
 * and as a data class compares and copies by all nine fields.
 */
package com.valvazo.android.data.repository.notification.model

import java.util.Date

data class WorkOrderEdited(
    var newName: String? = null,
    var newWorkFlowStateId: String? = null,
    var newDescription: String? = null,
    var newSupplement: String? = null,
    var newLength: Int? = null,
    var newFromEarliest: Date? = null,
    var newFromLatest: Date? = null,
    var newToEarliest: Date? = null,
    var newToLatest: Date? = null
)
