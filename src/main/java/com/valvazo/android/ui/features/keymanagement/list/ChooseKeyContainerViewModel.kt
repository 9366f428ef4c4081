package com.valvazo.android.ui.features.keymanagement.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valvazo.android.data.repository.keymanagment.KeyContainerRepositoryImpl
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import unnamed.KeyContainerMapper
import unnamed.KeyContainerRequestService
import unnamed.KeyRingLocationsState
import unnamed.KeyRingsMapper
import unnamed.RepositoryFlow
import unnamed.StateStore

/**
 * Loads the key containers, the current depot, and single containers looked up by scan, for
 * ChooseKeyContainerFragment.
 */
class ChooseKeyContainerViewModel @Inject constructor(
    val keyRepositoryUseCase: KeyContainerRequestService,
    val keyRepository: KeyContainerRepositoryImpl,
    val eventController: StateStore
) : ViewModel() {
    /**
     * Runs before depotId is assigned, so the container request does not depend on the depot.
     */
    init {
        requestKeyContainers()
    }

    /**
     * Must be set by the fragment before requestKeyDepot runs; the empty string is only the
     * starting value.
     */
    var depotId = ""

    val mutableContainerListState = MutableLiveData<KeyRingLocationsState?>()

    val containerListState: LiveData<KeyRingLocationsState?> = mutableContainerListState

    /**
     * distinctUntilChanged stops a repeated identical emission from being mapped again.
     */
    val containerList = keyRepositoryUseCase.keyContainersFlow.asLiveData().distinctUntilChanged().map(KeyContainerMapper(this, 3))

    val selectionListener: KeyContainerSelectionListener = KeyContainerSelectionListener(this)

    val keyRingsState = RepositoryFlow(24, keyRepository.containers, keyRepository, false).asLiveData().map(KeyRingsMapper(this, 0))

    fun requestKeyContainers() {
        viewModelScope.launch {
            mutableContainerListState.postValue(keyRepositoryUseCase.requestKeyContainers())
        }
    }

    fun requestKeyDepot() {
        viewModelScope.launch {
            keyRepository.requestKeyDepot(depotId)
        }
    }

    /**
     * Cold flow: nothing is fetched until it is collected, and each collection fetches again. It
     * emits null when the id is not a container.
     */
    fun scanKeyItem(containerId: String): Flow<KeyContainer?> = flow {
        emit(keyRepository.getKeyContainer(containerId))
    }
}
