/*
 * Mutable data holder for a timer alarm: a string id, two integer tokens and a state code that
 * default to zero, two Dates, and an optional description.
 */
package com.valvazo.android.data.repository.notification.model

import java.util.Date

data class WorkShiftTimerAlarmResponse(
    var alarmTimerId: String,

    var alarmToken: Int = 0,
    var requestToken: Int = 0,

    var newState: Int = 0,

    var triggerTime: Date,
    var deviceTime: Date,

    var description: String? = null
)
