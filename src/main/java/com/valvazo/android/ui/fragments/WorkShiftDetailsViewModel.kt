package com.valvazo.android.ui.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvazo.android.data.repository.keymanagment.KeyContainerRepositoryImpl
import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl
import com.valvazo.android.data.repository.workshift.WorkShiftRepositoryImpl
import kotlinx.coroutines.launch
import unnamed.KeyContainerRepositoryContract

/**
 * Each request runs in viewModelScope, so it is cancelled when the ViewModel is cleared. Results
 * come through the repositories, not from these methods.
 */
class WorkShiftDetailsViewModel(
        val workShiftRepository: WorkShiftRepositoryImpl,
        val keyRingRepository: KeyContainerRepositoryContract,
        val keyContainerRepository: KeyContainerRepositoryImpl
) : ViewModel() {

    fun requestWorkShiftDetails() {
        viewModelScope.launch {
            workShiftRepository.requestWorkShiftDetails()
        }
    }

    fun requestKeyRings() {
        // The contract-typed dependency is cast to the concrete implementation here, so passing
        // any other implementation fails at runtime.
        viewModelScope.launch {
            (keyRingRepository as KeyManagementRepositoryImpl).requestKeyRingsForWorkshift()
        }
    }

    fun requestKeyContainers() {
        viewModelScope.launch {
            keyContainerRepository.requestAllKeyContainers()
        }
    }

}
