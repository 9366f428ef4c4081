/*
 * Builds a map from each key ring id to its container, read from the local store, and publishes it
 * as one success result on the repository's containers flow.
 */
package com.valvazo.android.ui.features.keymanagement.list

import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyRing
import unnamed.FetchableKeyRingListViewModel
import unnamed.SuccessResult

suspend fun requestKeyContainersByIds(viewModel: FetchableKeyRingListViewModel, keyRings: List<KeyRing>) {
    // Values are nullable, so a ring keeps its entry even when its container lookup yields null.
    val result: MutableMap<String, KeyContainer?> = mutableMapOf()

    keyRings.forEach { keyRing ->
        result[keyRing.id] = viewModel.keyRepository.localStore.getContainerById(keyRing.keyContainerId)
    }

    viewModel.keyRepository.containersFlow.emit(SuccessResult(result))
}
