/*
 * Holds one comment on a deviation report, with author and timestamps.
 */
package com.valvazo.android.data.responses

import java.util.Date

/**
 * All fields are read-only and default to null.
 */
data class DeviationReportCommentResponse(
    val id: String? = null,
    val createdDate: Date? = null,
    val modifiedDate: Date? = null,
    val deviationReportId: String? = null,
    val author: String? = null,
    val authorUserId: String? = null,
    val comment: String? = null,
)
