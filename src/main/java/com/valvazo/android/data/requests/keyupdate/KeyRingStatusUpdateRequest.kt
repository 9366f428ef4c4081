/*
 * Bundles one key ring status change as mutable, nullable fields.
 */
package com.valvazo.android.data.requests.keyupdate

import java.util.Date

import unnamed.Clock

/**
 * executedTime takes Clock.now() on each construction unless passed explicitly.
 */
data class KeyRingStatusUpdateRequest(
        var keyRingId : String? = null,
        var workShiftId : String? = null,
        var newKeyUserId : String? = null,
        var status : String? = null,
        var subscribe : Boolean = false,
        var executedTime : Date = Clock.now()
)
