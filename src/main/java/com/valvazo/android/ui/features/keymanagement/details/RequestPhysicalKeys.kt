/*
 * Loads the physical keys of one key ring and publishes them as a SuccessResult on
 * physicalKeyRepository's keyInfoFlow.
 */
package com.valvazo.android.ui.features.keymanagement.details

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.PhysicalKeysListViewModel
import unnamed.SuccessResult

fun PhysicalKeysListViewModel.requestPhysicalKeys(keyRingId: String) {
    viewModelScope.launch {
        // A null result from the data source becomes an empty list, so collectors see an empty
        // success rather than a null payload.
        physicalKeyRepository.keyInfoFlow.value = SuccessResult(
            physicalKeyRepository.keyDataSource.getPhysicalKeysByRingId(keyRingId, false) ?: emptyList<Any>()
        )
    }
}
