/*
 * Request data naming a key ring and a work order; executedTime is set from Clock.now() when the
 * constructor omits it.
 */
package com.valvazo.android.data.requests

import java.util.Date
import unnamed.Clock

data class StopKeyRingFetchRequest(
        val keyRingId: String,
        val workOrderId: String,
        val executedTime: Date = Clock.now()
)
