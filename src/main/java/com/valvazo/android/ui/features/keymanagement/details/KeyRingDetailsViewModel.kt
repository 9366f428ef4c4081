package com.valvazo.android.ui.features.keymanagement.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.valvazo.android.data.repository.keymanagment.KeyContainerRepositoryImpl
import com.valvazo.android.data.repository.keymanagment.KeyRingDetailsRepositoryImpl
import com.valvazo.android.data.repository.workshift.WorkShiftRepositoryImpl
import com.valvazo.android.model.entities.keymanagement.KeyRing

import javax.inject.Inject

import kotlinx.coroutines.flow.q
import kotlinx.coroutines.launch

import unnamed.AppEnvironment
import androidx.lifecycle.ViewModel
import unnamed.DerivedStateUtils
import unnamed.KeyContainerRepositoryContract
import unnamed.KeyContainerRequestService
import unnamed.LambdaAction
import unnamed.NotesMapper
import unnamed.ResourceResult

class KeyRingDetailsViewModel @Inject constructor(
    val keyRingRepository: KeyRingDetailsRepositoryImpl,
    val physicalKeyRepository: KeyContainerRepositoryContract,
    val workShiftRepository: WorkShiftRepositoryImpl,
    val keyManagementRepository: KeyContainerRepositoryImpl,
    val requestService: KeyContainerRequestService,
    val dispatchers: AppEnvironment
) : ViewModel() {

    /**
     * Kotlin runs init blocks and property initializers in declaration order. Anything this block
     * does synchronously runs before the LiveData fields below exist.
     */
    init {
        viewModelScope.launch { observeKeyRingChanges(this@KeyRingDetailsViewModel) }
        viewModelScope.launch { observeKeyContainerChanges(this@KeyRingDetailsViewModel) }
    }

    val mutableKeyRingState: MutableLiveData<Boolean> = MutableLiveData()
    val readOnlyKeyRingState: LiveData<Boolean> = mutableKeyRingState

    val mutableCheckedInState: MutableLiveData<Boolean> = MutableLiveData()
    val readOnlyCheckedInState: LiveData<Boolean> = mutableCheckedInState

    // Shows the correct String resource wording
    val mutableCheckedOutState: MutableLiveData<Int> = MutableLiveData()
    /**
     * Holds a string resource id, not display text.
     */
    val readOnlyCheckedOutState: LiveData<Int> = mutableCheckedOutState

    val mutableContainerState: MutableLiveData<String> = MutableLiveData()
    val readOnlyContainerState: LiveData<String> = mutableContainerState

    val mutableActionState: MutableLiveData<Boolean> = MutableLiveData()
    val readOnlyActionState: LiveData<Boolean> = mutableActionState

    /**
     * Placeholder until the first key ring arrives. Container results handled before then read
     * this empty ring's checked-in state.
     */
    var currentKeyRing: KeyRing = KeyRing()

    /**
     * Mapping through mode 0 also sets currentKeyRing and the key ring, checked-in and label
     * states as a side effect.
     */
    val keyRingData = DerivedStateUtils.derive(
        DerivedStateUtils.mirror(keyRingRepository.asLiveData()),
        KeyRingDetailsTransform(this, 0)
    )
    val readOnlyKeyRing = keyRingData

    val keyContainer = DerivedStateUtils.derive(
        DerivedStateUtils.mirror(androidx.lifecycle.c.b(keyManagementRepository.dataSource.keyContainerFlow)),
        KeyRingDetailsTransform(this, 1)
    )

    val checkInTargetContainer = DerivedStateUtils.derive(
        DerivedStateUtils.mirror(androidx.lifecycle.c.b(keyManagementRepository.dataSource.checkInTargetContainerFlow)),
        NotesMapper(this, 17)
    )
    val readOnlyKeyContainer = checkInTargetContainer

    val readOnlyCheckInTarget = DerivedStateUtils.derive(
        DerivedStateUtils.mirror(androidx.lifecycle.c.b(requestService.requestState as q)),
        LambdaAction(this, 12)
    )

    /**
     * Requests only trigger loading. Results arrive through the repository data derived above, and
     * the launches are cancelled when the view model is cleared.
     */
    fun requestKeyRing(id: String) {
        viewModelScope.launch { keyRingRepository.requestKeyRing(id) }
    }

    fun requestCheckInTargetContainer(id: String) {
        viewModelScope.launch { keyManagementRepository.requestCheckInTargetContainer(id) }
    }

    // Checks the current key ring in; does nothing while no key ring is loaded
    fun checkInToTargetContainer(position: String?) {
        // keyRingData holds the mapped value, which mode 0 returns unchanged as the repository
        // live data.
        val keyRing = keyRingData.value as KeyRing? ?: return
        viewModelScope.launch { keyRingRepository.checkInToTargetContainer(keyRing, position) }
    }

    fun requestLocationData(keyRing: KeyRing) {
        viewModelScope.launch { keyManagementRepository.requestLocationData(keyRing) }
    }

    fun getKeyContainer(resource: ResourceResult<*>) {
        viewModelScope.launch { keyManagementRepository.getKeyContainer(resource) }
    }
}
