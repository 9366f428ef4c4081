/*
 * Key ring fetch payload; executedTime defaults to Clock.now(), which runs whenever an instance is
 * built without one.
 */
package com.valvazo.android.data.requests

import java.util.Date
import unnamed.Clock

data class KeyRingFetchRequest(
    val userId : String,
    val keyRingId: String,
    val workOrderId : String,
    val executedTime: Date = Clock.now()
)
