/*
 * Mutable data holder pairing sender and recipient user ids with created, modified and optional
 * read dates.
 */
package com.valvazo.android.data.repository.notification.model

import java.util.Date

data class UserInstantMessageChanged(
        var id: String,
        var createdDate: Date,
        var modifiedDate: Date,
        var readDate: Date? = null,
        var toUserId: String,
        var fromUserId: String,
        var message: String? = null)
