/*
 * Mutable request data with an optional key container id and status string, stamped with
 * Clock.now() unless a time is passed.
 */
package com.valvazo.android.data.requests.keyupdate

import java.util.Date
import unnamed.Clock

data class KeyContainerUpdateRequest(
        var keyContainerId: String? = null,
        var status: String? = null,
        var executedTime: Date = Clock.now()
)
