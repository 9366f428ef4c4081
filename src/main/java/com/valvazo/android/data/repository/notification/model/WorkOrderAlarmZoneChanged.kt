/*
 * Carries an optional new alarm zone string, which is null unless given at construction.
 */
package com.valvazo.android.data.repository.notification.model

data class WorkOrderAlarmZoneChanged(
    var newAlarmZone: String? = null
)
