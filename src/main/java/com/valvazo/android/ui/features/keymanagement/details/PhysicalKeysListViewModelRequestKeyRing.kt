/*
 * Each call launches one coroutine and ignores what keyRingRepository.requestKeyRing returns, so
 * callers get nothing back from this function.
 */
package com.valvazo.android.ui.features.keymanagement.details

import androidx.lifecycle.viewModelScope
import com.valvazo.android.data.repository.keymanagment.KeyRingDetailsRepositoryImpl
import kotlinx.coroutines.launch
import unnamed.PhysicalKeysListViewModel

/**
 * Loads the key ring by id on the view model's scope, cancelled when the view model is cleared.
 */
fun PhysicalKeysListViewModel.requestKeyRing(keyRingId: String) {
    viewModelScope.launch {
        keyRingRepository.requestKeyRing(keyRingId)
    }
}
