package com.valvazo.android.ui.features.keymanagement.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.valvazo.android.data.repository.keymanagment.KeyContainerRepositoryImpl
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyDepot
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import unnamed.KeyContainerEvent
import unnamed.KeyContainerRequestService
import unnamed.StateStore
import unnamed.SuccessResult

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

    val mutableContainerListState = MutableLiveData<KeyContainerEvent?>()

    val containerListState: LiveData<KeyContainerEvent?> = mutableContainerListState

    /**
     * distinctUntilChanged stops a repeated identical emission from being mapped again.
     */
    /**
     * The title of the depot asked for with requestKeyDepot: its client location name.
     */
    val containerList: LiveData<String> = keyRepositoryUseCase.depotFlow
        .filterIsInstance<SuccessResult<*>>()
        .map { (it.data as KeyDepot).clientLocation?.name ?: "" }
        .asLiveData().distinctUntilChanged()

    /**
     * Registered as the scanner's state while the screen shows, so hardware scans pick containers.
     */
    val selectionListener: ChooseKeyContainerScanListener = ChooseKeyContainerScanListener(this)

    /**
     * The containers of the current depot, each with who holds it or, when it is in, where it is.
     */
    val keyRingsState: LiveData<Map<KeyContainer, String>> = keyRepository.allContainersFlow
        .filterIsInstance<SuccessResult<List<KeyContainer>>>()
        .map { result ->
            result.data.filter { it.keyDepotId == depotId }.associateWith { container ->
                if (container.isCheckedOut) keyRepository.dataSource.getCheckedOutByName(container.keyUserId)
                else keyRepository.dataSource.getDepotLocationName(container.keyDepotId)
            }
        }
        .asLiveData()

    fun requestKeyContainers() {
        viewModelScope.launch {
            keyRepository.requestAllKeyContainers()
        }
    }

    fun requestKeyDepot() {
        viewModelScope.launch {
            keyRepositoryUseCase.requestDepotById(depotId, fromFCM = false)
        }
    }

    /**
     * Looks up a scanned container tag; the result, null when nothing matched, is posted as a
     * one-time event on containerListState.
     */
    fun scanKeyContainer(containerTag: String) {
        viewModelScope.launch {
            val container = try {
                keyRepository.localStore.getContainerByTag(containerTag)
            } catch (exception: Exception) {
                null
            }
            mutableContainerListState.value = KeyContainerEvent(container)
        }
    }

    /**
     * Cold flow: nothing is fetched until it is collected, and each collection fetches again. It
     * emits null when the id is not a container.
     */
    fun scanKeyItem(containerId: String): Flow<KeyContainer?> = flow {
        emit(keyRepository.localStore.getContainerByTag(containerId))
    }
}
