/*
 * Fetches one key container by id from the server and saves it only when its key depot is already
 * stored locally; otherwise only the missing depot is requested.
 */
package com.valvazo.android.data.repository.keymanagment

import android.util.Log
import com.valvazo.android.data.responses.KeyInformationResponse
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import unnamed.KeyboardUtils

internal suspend fun KeyManagementRepositoryImpl.checkIfWeHaveKeyContainerGetIfNot(
    keyContainerId: String,
) {
    Log.v(tag, "checkIfWeHaveKeyContainerGetIfNot: need to get depot")

    var keyContainer: KeyContainer? = null

    val call = keyManagementApi.getKeyContainer(keyContainerId)
    try {
        // execute() blocks the calling coroutine's thread; a failed status is only logged, and a
        // null body makes the !! throw, which the catch turns into a null container.
        val keyContainerResponse = call.execute()
        if (!keyContainerResponse.isSuccessful) {
            Log.e(
                KeyboardUtils::class.java.simpleName,
                "Unsuccessful retrofit call. Code: " + keyContainerResponse.code()
            )
        }

        keyContainer = keyContainerResponse.body()!!
    } catch (e: Exception) {
        Log.v(tag, "checkIfWeHaveKeyDepotGetIfNot: failed to load data. ${e.message}")
    }

    keyContainer?.let {
        val keyDepot = localDatabase.getDepotById(it.keyDepotId, false)
        if (keyDepot == null) {
            fetchKeyDepotIfMissing(it.keyDepotId!!)
        } else {
            val keyContainers = arrayListOf(it)
            // Wraps the single container with all other lists empty so the shared save path stores
            // only it.
            val keyInformationResponse = KeyInformationResponse(
                arrayListOf(),
                arrayListOf(),
                keyContainers,
                arrayListOf(),
                arrayListOf(),
                arrayListOf()
            )
            saveKeyInformationResponse(
                keyInformationResponse,
                false
            )
            // No key rings apply here.
            fetchUnknownUserInformation(keyContainers, arrayListOf())
        }
    }
}
