/*
 * Holds an optional list of InstantMessage entities, which stays null unless one is supplied.
 */
package com.valvazo.android.data.requests

import com.valvazo.android.model.entities.InstantMessage

data class UpdateInstantMessagesRequest(
        var messagesToUpdate: List<InstantMessage>? = null
)
