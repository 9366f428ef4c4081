/*
 * Holds the id of a deviation report, which is required.
 */
package com.valvazo.android.data.responses

data class ReportIssueResponse(
    val deviationReportId : String
)
