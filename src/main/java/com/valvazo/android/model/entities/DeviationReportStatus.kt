package com.valvazo.android.model.entities

/**
 * Constant names must match the report status strings exactly.
 */
enum class DeviationReportStatus {
    Submitted,
    InProgress,
    Closed,
    NoAction;

    companion object
}
