/*
 * Mutable record of one message between two user ids, with created, modified and read timestamps
 * and its text.
 */
package com.valvazo.android.data.responses

import java.util.Date

/**
 * Properties are var, so equals and hashCode follow later changes to any field.
 */
data class InstantMessageResponse(
        var id: String? = null,
        var createdDate: Date? = null,
        var modifiedDate: Date? = null,
        var readDate: Date? = null,
        var fromUserId: String? = null,
        var toUserId: String? = null,
        var message: String? = null
) {

    /**
     * Lists all seven properties in declaration order, the same form as the generated data class
     * text.
     */
    override fun toString(): String = "InstantMessageResponse(id=$id, createdDate=$createdDate," +
            " modifiedDate=$modifiedDate, readDate=$readDate, fromUserId=$fromUserId," +
            " toUserId=$toUserId, message=$message)"
}
