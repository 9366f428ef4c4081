/*
 * Pairs a required ready flag with optional info and type strings, both null when omitted.
 */
package com.valvazo.android.data.repository.notification.model

data class WorkOrderCallOutDoneResponse(
    var ready: Boolean,
    var info: String? = null,
    var type: String? = null
)
