/*
 * Starts background loads for a key container's details screen: the container itself by id through
 * the repository, and the container's key rings through the contract. Each call launches in
 * viewModelScope and returns at once, so nothing comes back to the caller and the work is
 * cancelled when the view model is cleared.
 */
package com.valvazo.android.ui.features.keymanagement.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvazo.android.data.repository.keymanagment.KeyContainerRepositoryImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.KeyContainerRepositoryContract

@HiltViewModel
class KeyContainerDetailsKeyRingsListViewModel @Inject constructor(
    private val repository: KeyContainerRepositoryImpl,
    private val keyRingUseCase: KeyContainerRepositoryContract,
): ViewModel() {

    fun requestKeyContainerById(keyContainerId: String) {
        viewModelScope.launch {
            repository.requestKeyContainerById(keyContainerId)
        }
    }

    fun requestKeyRings(keyContainerId: String) {
        viewModelScope.launch {
            keyRingUseCase.requestAllKeyRingsForKeyContainer(keyContainerId)
        }
    }
}
