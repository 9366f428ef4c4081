package com.valvazo.android.model.entities

/**
 * Constant names must match the report topic strings exactly.
 */
enum class DeviationReportTopic {
    Beacon,
    Key,
    KeyRing,
    Task,
    Patrol,
    Alarm,
    Static,
    Location,
    WorkArea,
    Employee;

    companion object
}
