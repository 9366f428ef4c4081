/*
 * Wraps one message id; data-class equality compares that id alone.
 */
package com.valvazo.android.data.repository.notification.model

data class UserMessageAdded(
        var messageId: String)
