/*
 * Copies each field of a server instant message into a new InstantMessage entity, with no
 * conversion or checks, so every value passes through unchanged.
 */
package com.valvazo.android.data.repository.instantmessages

import com.valvazo.android.data.responses.InstantMessageResponse
import com.valvazo.android.model.entities.InstantMessage

/**
 * Turns a server message into the stored entity, field for field.
 */
object InstantMessageResponseMapper {
    fun map(response: InstantMessageResponse): InstantMessage {
        // A new entity is made on each call, so mapping a list gives independent objects.
        val message = InstantMessage()
        message.id = response.id
        message.createdDate = response.createdDate
        message.modifiedDate = response.modifiedDate
        message.readDate = response.readDate
        message.fromUserId = response.fromUserId
        message.toUserId = response.toUserId
        message.message = response.message
        return message
    }
}
