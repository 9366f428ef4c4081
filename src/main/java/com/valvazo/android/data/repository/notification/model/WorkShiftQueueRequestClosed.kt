/*
 * Carries an optional message for a closed shift queue request.
 */
package com.valvazo.android.data.repository.notification.model

data class WorkShiftQueueRequestClosed(var message: String? = null)
