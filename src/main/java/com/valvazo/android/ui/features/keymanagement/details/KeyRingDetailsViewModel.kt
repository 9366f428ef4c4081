/*
 * Holds the state behind the key ring details screen. Ring updates, changed containers, check-in
 * target containers and depots each arrive as a flow, drop repeats through distinctUntilChanged
 * and are switch-mapped into LiveData. The ring and container chains pass through
 * KeyRingDetailsTransform, which records currentKeyRing and fills the mutable state fields that
 * the fragment observes through their read-only aliases. The request functions only launch
 * coroutines in viewModelScope and return immediately, so any work still running is cancelled when
 * the view model is cleared.
 */
package com.valvazo.android.ui.features.keymanagement.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import com.valvazo.android.data.repository.keymanagment.KeyContainerRepositoryImpl
import com.valvazo.android.data.repository.keymanagment.KeyRingDetailsRepositoryImpl
import com.valvazo.android.data.repository.workshift.WorkShiftRepositoryImpl
import com.valvazo.android.model.entities.Colleague
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyDepot
import com.valvazo.android.model.entities.keymanagement.KeyRing

import javax.inject.Inject

// The suspend bodies carry the same names as the view model's launching functions.
import com.valvazo.android.ui.features.keymanagement.details.checkoutKeyRing as checkoutKeyRingBody
import com.valvazo.android.ui.features.keymanagement.details.claimKeyRing as claimKeyRingBody
import com.valvazo.android.ui.features.keymanagement.details.getKeyContainer as getKeyContainerBody
import com.valvazo.android.ui.features.keymanagement.details.requestCheckInTargetContainer as requestCheckInTargetContainerBody
import com.valvazo.android.ui.features.keymanagement.details.requestLocationData as requestLocationDataBody

import kotlinx.coroutines.launch

import unnamed.AppEnvironment
import androidx.lifecycle.ViewModel
import unnamed.KeyContainerRepositoryContract
import unnamed.KeyContainerRequestService
import unnamed.ResourceResult
import unnamed.SuccessResult

class KeyRingDetailsViewModel @Inject constructor(
    val keyRingDetailsRepository: KeyRingDetailsRepositoryImpl,
    val keyManagementRepository: KeyContainerRepositoryContract,
    val workShiftRepository: WorkShiftRepositoryImpl,
    val keyContainerRepositoryImpl: KeyContainerRepositoryImpl,
    val keyContainerRequestService: KeyContainerRequestService,
    val resourceResultHandler: AppEnvironment
) : ViewModel() {

    /** Who holds the ring and where, as shown under the ring's name. */
    val statusTitle: MutableLiveData<String> = MutableLiveData()
    val statusMessage: MutableLiveData<String> = MutableLiveData()
    val colleagueState: MutableLiveData<ResourceResult<Colleague>> = MutableLiveData()
    val workshiftState: MutableLiveData<Any> = MutableLiveData()
    /**
     * Set by the check-in target chain on each success.
     */
    val keyContainerState: MutableLiveData<KeyContainer?> = MutableLiveData()

    /**
     * These collectors run until viewModelScope is cancelled.
     */
    init {
        viewModelScope.launch { observeColleagueFlow() }
        viewModelScope.launch { observeContainerFlow() }
    }

    val mutableKeyRingState: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * The read-only fields are the same objects as their mutable partners, and
     * KeyRingDetailsTransform writes through the mutable ones.
     */
    val readOnlyKeyRingState: LiveData<Boolean> = mutableKeyRingState

    val mutableCheckedInState: MutableLiveData<Boolean> = MutableLiveData()
    val readOnlyCheckedInState: LiveData<Boolean> = mutableCheckedInState

    // Shows the correct String resource wording
    val mutableCheckedOutState: MutableLiveData<Int> = MutableLiveData()
    val readOnlyCheckedOutState: LiveData<Int> = mutableCheckedOutState

    val mutableContainerState: MutableLiveData<String> = MutableLiveData()
    val readOnlyContainerState: LiveData<String> = mutableContainerState

    val mutableActionState: MutableLiveData<String?> = MutableLiveData()
    /**
     * The same object as mutableActionState, and readOnlyCheckInTarget writes through this name.
     */
    val actionState: MutableLiveData<String?> = mutableActionState
    val readOnlyActionState: LiveData<String?> = mutableActionState

    /**
     * A blank placeholder until mode 0 of the transform replaces it with the loaded ring.
     */
    var currentKeyRing: KeyRing = KeyRing()

    /**
     * switchMap swaps the inner LiveData for each distinct result, so observers only see data from
     * the latest result.
     */
    val keyRingData: LiveData<Any?> = keyRingDetailsRepository.getKeyRingUpdate()
        .distinctUntilChanged()
        .switchMap { KeyRingDetailsTransform(this, 0).invoke(it) as LiveData<Any?> }
    val readOnlyKeyRing = keyRingData

    /**
     * Each distinct container result goes through mode 1, which also launches getKeyContainer.
     */
    val keyContainer: LiveData<Any?> = keyContainerRepositoryImpl.dataSource.changedKeyContainerFlow.asLiveData()
        .distinctUntilChanged()
        .switchMap { KeyRingDetailsTransform(this, 1).invoke(it) as LiveData<Any?> }

    /** The container a ring is checked in to; only found containers are passed on. */
    val checkInTargetContainer: LiveData<KeyContainer?> = keyContainerRepositoryImpl.dataSource.checkInTargetContainerFlow.asLiveData()
        .distinctUntilChanged()
        .switchMap { result ->
            MutableLiveData<KeyContainer?>().also { data ->
                (result as? SuccessResult<*>)?.let {
                    // Success data must be a non-null KeyContainer, or the cast throws.
                    keyContainerState.value = it.data as KeyContainer
                    data.value = it.data
                }
            }
        }
    val readOnlyKeyContainer = checkInTargetContainer

    /**
     * The location name of the depot the ring's container belongs to; for checked-in rings it is
     * also the action state.
     */
    val readOnlyCheckInTarget: LiveData<String?> = keyContainerRequestService.depotFlow.asLiveData()
        .distinctUntilChanged()
        .switchMap { result ->
            MutableLiveData<String?>().also { data ->
                ((result as? SuccessResult<*>)?.data as? KeyDepot)?.let { depot ->
                    val name = depot.clientLocation?.name
                    // For a ring that is not checked in, the action state keeps its previous
                    // value.
                    if (currentKeyRing.isCheckedInState) {
                        actionState.value = name
                    }
                    // A depot with no client location emits null.
                    data.value = name
                }
            }
        }

    fun requestKeyRing(id: String) {
        viewModelScope.launch { keyRingDetailsRepository.requestKeyRing(id) }
    }

    fun requestCheckInTargetContainer(id: String) {
        viewModelScope.launch { requestCheckInTargetContainerBody(id) }
    }

    // Checks the current key ring in; does nothing while no key ring is loaded
    fun checkInToTargetContainer(position: String?) {
        // Reads from keyRingData rather than currentKeyRing, so nothing happens until that
        // LiveData holds a value, which requires an active observer on it.
        val keyRing = keyRingData.value as KeyRing? ?: return
        viewModelScope.launch { checkInToTargetContainer(keyRing, position) }
    }

    fun checkoutKeyRing(keyRing: KeyRing) {
        viewModelScope.launch { checkoutKeyRingBody(keyRing) }
    }

    fun claimKeyRing(keyRing: KeyRing) {
        viewModelScope.launch { claimKeyRingBody(keyRing) }
    }

    fun requestLocationData(keyRing: KeyRing) {
        viewModelScope.launch { requestLocationDataBody(keyRing) }
    }

    /**
     * The unchecked cast relies on callers passing container results, as mode 1 of the transform
     * does.
     */
    fun getKeyContainer(resource: ResourceResult<*>) {
        @Suppress("UNCHECKED_CAST")
        viewModelScope.launch { getKeyContainerBody(resource as ResourceResult<KeyContainer>) }
    }
}
