/*
 * Looks up key information by container tag, saves it, and posts the container with that tag on
 * keyContainerFetchTrigger.
 */
package com.valvazo.android.data.repository.keymanagment

import android.util.Log
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ErrorResult
import unnamed.SuccessResult

private suspend fun KeyManagementRepositoryImpl.findKeyContainerFromApi(keyContainerTag: String) {
    try {
        val keyInformation = findKeyRingByTag(keyContainerTag)

        withContext(Dispatchers.Main) {
            var keyContainer: KeyContainer? = null
            // A null lookup result still posts SuccessResult(null), so observers must treat null
            // as not found.
            keyInformation?.let {
                fetchUnknownUserInformation(it.keyContainers, it.keyRings)
                saveKeyInformationResponse(it, false)

                logKeyInformationCounts(it)

                // The first container whose tag matches wins; with none, null is posted.
                for (keyContainerItem in it.keyContainers) {
                    if (keyContainerItem.tag == keyContainerTag) {
                        keyContainer = keyContainerItem
                        break
                    }
                }
            }

            keyContainerFetchTrigger.postValue(SuccessResult(keyContainer))
        }
    } catch (e: Exception) {
        // Any exception from the lookup or the saving steps becomes an ErrorResult instead.
        withContext(Dispatchers.Main) {
            keyContainerFetchTrigger.postValue(ErrorResult(e))
        }

        Log.e("KeyManagementRepository", "findKeyRing: Could not read keyRing from service, got error:  ${e.message}")
    }
}
