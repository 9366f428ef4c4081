/*
 * Requests a key ring's details and then its location description, one call after the other.
 */
package com.valvazo.android.ui.features.keymanagement

import unnamed.FetchKeyRingViewModel

internal suspend fun FetchKeyRingViewModel.requestKeyRingBody(keyRingId: String) {
    keyRingDetailsRepository.requestKeyRing(keyRingId)
    keyRingDetailsRepository.requestKeyRingLocationDescription(keyRingId)
}
