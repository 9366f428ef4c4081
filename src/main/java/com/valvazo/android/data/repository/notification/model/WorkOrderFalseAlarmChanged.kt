/*
 * Carries a single required flag with the new false-alarm value.
 */
package com.valvazo.android.data.repository.notification.model

data class WorkOrderFalseAlarmChanged(
        var isFalseAlarm: Boolean
)
