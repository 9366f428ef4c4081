/*
 * Saves a fetched key information response and posts the key ring matching keyRingTag as a
 * SuccessResult on keyRingFetchTrigger.
 */
package com.valvazo.android.data.repository.keymanagment

import com.valvazo.android.data.responses.KeyInformationResponse
import com.valvazo.android.model.entities.keymanagement.KeyRing
import unnamed.SuccessResult

internal suspend fun KeyManagementRepositoryImpl.handleKeyRingResponse(
    keyInformation: KeyInformationResponse?,
    keyRingTag: String,
) {
    var keyRing: KeyRing? = null
    // A null response skips saving but still posts SuccessResult(null), not an error.
    if ( keyInformation != null ) {
        fetchUnknownUserInformation(keyInformation.keyContainers, keyInformation.keyRings)
        saveKeyInformationResponse(keyInformation, false)
        logKeyInformationCounts(keyInformation)

        // First tag match wins; no match leaves null.
        for (keyRingItem in keyInformation.keyRings) {
            if ( keyRingItem.tag == keyRingTag ) {
                keyRing = keyRingItem
                break
            }
        }
    }

    keyRingFetchTrigger.postValue(SuccessResult(keyRing))
}
