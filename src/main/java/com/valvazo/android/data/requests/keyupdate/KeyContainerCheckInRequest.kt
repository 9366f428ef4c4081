/*
 * Mutable request data with optional key container and key depot ids, stamped with Clock.now()
 * unless a time is passed.
 */
package com.valvazo.android.data.requests.keyupdate

import java.util.Date
import unnamed.Clock

data class KeyContainerCheckInRequest(
        var keyContainerId: String? = null,
        var keyDepotId: String? = null,
        var executedTime: Date = Clock.now()
)
