/*
 * Immutable holder for one deviation report: Date timestamps, people and text as strings, a
 * resolved flag and status, plus its comments.
 */
package com.valvazo.android.data.responses

import java.util.Date

/**
 * Every field except comments defaults to null, so creating one needs only the comments list;
 * equals and copy cover all fields.
 */
data class DeviationReportResponse(
        val id: String? = null,
        val submittedTime: Date? = null,
        val modifiedDate: Date? = null,
        val resolvedTime: Date? = null,
        val assignedTo: String? = null,
        val resolvedBy: String? = null,
        val topic: String? = null,
        val title: String? = null,
        val description: String? = null,
        val isResolved: Boolean? = null,
        val status: String? = null,
        val comments: List<DeviationReportCommentResponse>
)
