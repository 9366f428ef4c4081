/*
 * Immutable deviation report payload; the target, workshift and work order ids are optional and
 * default to null.
 */
package com.valvazo.android.data.requests

import java.util.Date

data class DeviationReportRequest(
    val reportedTime: Date,
    val reasonCode: String,
    val text: String,
    val topic: String,
    val title: String,
    val targetId: String? = null,
    val workshiftId: String? = null,
    val workOrderId: String? = null
)
