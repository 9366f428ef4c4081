/*
 * Holds an optional new status, supplement, start time and finish time for a work shift.
 */
package com.valvazo.android.data.repository.notification.model

import java.util.Date

data class WorkShiftEdited(var newStatus: String? = null, var newSupplement: String? = null, var newStartedTime: Date? = null, var newFinishedTime: Date? = null)
