/*
 * Carries one key ring id, null unless it is set.
 */
package com.valvazo.android.data.responses

data class KeyRingFetchResponse (
    var keyRingId: String? = null
)
