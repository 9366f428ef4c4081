package com.valvazo.android.ui.features.keymanagement.details

/**
 * Requests the key ring, fetching it from remote.
 */
internal suspend fun KeyRingDetailsViewModel.requestKeyRing(keyRingId: String) {
    // Always fetches from remote rather than using only local data.
    keyRingDetailsRepository.requestKeyRing(id = keyRingId, ignoreCache = true)
}
