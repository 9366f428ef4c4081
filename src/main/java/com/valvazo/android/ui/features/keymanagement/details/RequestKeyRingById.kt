/*
 * Loads a key ring by id through the view model's keyRingRepository, on a coroutine in
 * viewModelScope that is cancelled when the view model is cleared.
 */
package com.valvazo.android.ui.features.keymanagement.details

import androidx.lifecycle.viewModelScope
import com.valvazo.android.data.repository.keymanagment.KeyRingDetailsRepositoryImpl
import kotlinx.coroutines.launch
import unnamed.KeyManagementViewModel2

fun KeyManagementViewModel2.requestKeyRingById(id: String) {
    // The function returns before the request finishes and gives the caller no result.
    viewModelScope.launch {
        keyRingRepository.requestKeyRing(id)
    }
}
