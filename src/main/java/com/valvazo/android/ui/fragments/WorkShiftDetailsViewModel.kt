package com.valvazo.android.ui.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valvazo.android.data.repository.keymanagment.KeyContainerRepositoryImpl
import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl
import com.valvazo.android.data.repository.workshift.WorkShiftRepositoryImpl
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyRing
import kotlinx.coroutines.launch
import unnamed.KeyContainerRepositoryContract
import unnamed.SuccessResult

/**
 * Each request runs in viewModelScope, so it is cancelled when the ViewModel is cleared. Results
 * come through the repositories, not from these methods: the shift details as the repository's
 * results, and the key rings and key containers of the shift once each request has finished.
 */
class WorkShiftDetailsViewModel(
        val workShiftRepository: WorkShiftRepositoryImpl,
        val keyRingRepository: KeyContainerRepositoryContract,
        val keyContainerRepository: KeyContainerRepositoryImpl
) : ViewModel() {

    val workShiftDetails: LiveData<Any> = workShiftRepository.shiftDetailsFlow.asLiveData()
    val keyRingScanResult: LiveData<*> = keyRingRepository.eventFlow.asLiveData()
    val keyContainerScanResult: LiveData<*> = keyContainerRepository.loadingFlow.asLiveData()

    /** Key rings of this shift (connected to the work shift or its work area). */
    val availableKeyRings = MutableLiveData<List<KeyRing>>()
    /** Key rings checked out by the logged-in user. */
    val checkedOutKeyRings = MutableLiveData<List<KeyRing>>()
    /** Key containers of this shift (connected to the work shift or its work area). */
    val keyContainers = MutableLiveData<List<KeyContainer>>()
    val keyRingsToCheckIn = MutableLiveData<Int>()
    val keyBagsToCheckIn = MutableLiveData<Int>()
    val carsToCheckIn = MutableLiveData<Int>()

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
            val rings = (keyRingRepository.keyManagementDataSource.keyRingsFlow.value as? SuccessResult<List<KeyRing>>)?.data
                    ?: return@launch
            val checkedOut = rings.filter { it.isCheckedOutByYouState }
            availableKeyRings.value = rings.filter { it.isConnectedToWorkshift || it.isConnectedToWorkArea }
            checkedOutKeyRings.value = checkedOut
            keyRingsToCheckIn.value = checkedOut.size
        }
    }

    fun requestKeyContainers() {
        viewModelScope.launch {
            keyContainerRepository.requestAllKeyContainers()
            val containers = (keyContainerRepository.allContainersFlow.value as? SuccessResult<List<KeyContainer>>)?.data
                    ?: return@launch
            val checkedOut = containers.filter { it.isCheckedOutByYou }
            keyContainers.value = containers.filter { it.isConnectedToWorkshift || it.isConnectedToWorkArea }
            keyBagsToCheckIn.value = checkedOut.count { !it.isVehicleType }
            carsToCheckIn.value = checkedOut.count { it.isVehicleType }
        }
    }

    /** The shift's key totals, filled by KeyRingStateUpdater from the key ring and container results. */
    val hasActiveWorkshift = MutableLiveData<Boolean>()
    val missingKeysDroppedByYou = MutableLiveData<Int>()
    val keysOutCount = MutableLiveData<Int>()
    val keysInCount = MutableLiveData<Int>()
    /** The keys the shift holds: its active key rings and the containers no other user holds. */
    val shiftKeyCount = MutableLiveData<Int>()
    var activeKeyRingCount = 0
    var missingKeysDroppedByYouCount = 0
    var totalKeyCount = 0
    var otherUsersKeyCount = 0

    fun refreshKeyCounts() {
        shiftKeyCount.postValue(activeKeyRingCount + totalKeyCount - otherUsersKeyCount)
    }

}

/** The key rings held in these key containers. */
fun List<KeyContainer>.toKeyRings(): List<KeyRing> = flatMap { it.keyRings ?: emptyList() }
