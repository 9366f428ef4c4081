/*
 * Carries an optional new alarm type id, which is null unless given and can be reassigned later.
 */
package com.valvazo.android.data.repository.notification.model

data class WorkOrderAlarmTypeChanged(
    var newAlarmTypeId: String? = null
)
