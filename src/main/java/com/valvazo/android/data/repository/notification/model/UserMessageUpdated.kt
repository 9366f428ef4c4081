/*
 * Holds a required message id plus optional type and payload, both defaulting to null.
 */
package com.valvazo.android.data.repository.notification.model

data class UserMessageUpdated(
        var messageId: String,
        var type: String? = null,
        var payload: String? = null)
