/*
 * Holds a single optional newAlarmClassId, so a no-argument instance holds null.
 */
package com.valvazo.android.data.repository.notification.model

data class WorkOrderAlarmClassChanged (
        var newAlarmClassId: String? = null)
