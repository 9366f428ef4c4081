/*
 * Holds a single optional newAlarmSenderId; constructing without arguments leaves it null.
 */
package com.valvazo.android.data.repository.notification.model

data class WorkOrderAlarmSenderChanged (
        var newAlarmSenderId: String? = null)
