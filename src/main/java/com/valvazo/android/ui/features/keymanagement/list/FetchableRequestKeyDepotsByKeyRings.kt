/*
 * Finds, for each key ring, the key depot that holds the ring's container, and emits a
 * ring-id-to-depot map on the use case's depots flow. The rings' container ids drive a container
 * query, the containers' depot ids drive a depot fetch, and the depots are then matched back to
 * the rings. Most failures are logged and end the call without emitting.
 */
package com.valvazo.android.ui.features.keymanagement.list

import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyDepot
import com.valvazo.android.model.entities.keymanagement.KeyRing
import unnamed.ErrorReporter
import unnamed.FetchableKeyRingListViewModel
import unnamed.SuccessResult

suspend fun requestKeyDepotsByKeyRings(viewModel: FetchableKeyRingListViewModel, keyRings: List<KeyRing>) {
    val keyRepository = viewModel.usecase.keyRepository
    val ids = try {
        keyRings.map { keyRing ->
            keyRing.keyContainerId
        }
    } catch (e: RuntimeException) {
        ErrorReporter.logException(e)
        return
    }
    // A failed query is logged and leaves null. The !! below then throws a NullPointerException,
    // which that catch logs again before returning.
    val containers: List<KeyContainer>? = try {
        val builder = keyRepository.containers.queryBuilder()
        // Selects containers whose _id column is among the rings' container ids.
        builder.where().`in`("_id", ids)
        builder.query() as List<KeyContainer>
    } catch (e: Exception) {
        ErrorReporter.logException(e)
        null
    }

    val containerDepotIds = try {
        containers!!.map { keyContainer ->
            keyContainer.keyDepotId
        }
    } catch (e: RuntimeException) {
        ErrorReporter.logException(e)
        return
    }
    val depots = try {
        keyRepository.getDepotsByIds(ArrayList(containerDepotIds)) as List<KeyDepot>
    } catch (e: RuntimeException) {
        ErrorReporter.logException(e)
        return
    }

    val result: MutableMap<String, KeyDepot> = mutableMapOf()

    // A ring that is already mapped keeps its first match, so if two depots list the same
    // container, the one earlier in the fetched list wins.
    depots.forEach { depot ->
        val depotContainerIds = depot.keyContainers.map { it.id }

        keyRings.forEach { keyRing ->
            if (depotContainerIds.contains(keyRing.keyContainerId) && !result.containsKey(keyRing.id)) {
                result[keyRing.id] = depot
            }
        }
    }

    viewModel.usecase.depotsFlow.emit(SuccessResult(result))
}
