/*
 * Mutable request data giving a key ring's container, status, new key user and position, all
 * optional; executedTime is taken from Clock.now() whenever the constructor omits it.
 */
package com.valvazo.android.data.requests.keyupdate

import java.util.Date
import unnamed.Clock

data class KeyRingCheckInRequest(
        var keyRingId: String? = null,
        var keyContainerId: String? = null,
        var status: String? = null,
        var newKeyUserId: String? = null,
        var executedTime: Date = Clock.now(),
        var position: String? = null
)
