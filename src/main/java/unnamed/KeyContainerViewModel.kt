package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import com.valvazo.android.data.repository.keymanagment.KeyContainerRepositoryImpl
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyDepot
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.ui.features.keymanagement.details.ResourceResultHandler
import com.valvazo.android.ui.features.keymanagement.details.checkInKeyContainerToDepot as checkInKeyContainerToDepotBody
import com.valvazo.android.ui.features.keymanagement.details.checkOutKeyContainer as checkOutKeyContainerBody
import com.valvazo.android.ui.features.keymanagement.details.claimKeyContainer as claimKeyContainerBody
import com.valvazo.android.ui.features.keymanagement.details.loadKeyRingsForContainer as loadKeyRingsForContainerBody
import com.valvazo.android.ui.features.keymanagement.details.publishKeyContainer as publishKeyContainerBody
import com.valvazo.android.ui.features.keymanagement.details.requestCheckInTargetDepotName as requestCheckInTargetDepotNameBody
import com.valvazo.android.ui.features.keymanagement.details.requestContainerIdFromLiveData as requestContainerIdFromLiveDataBody
import com.valvazo.android.ui.features.keymanagement.details.requestKeyContainer as requestKeyContainerBody

/**
 * Backs the key container details screen: the container, its description, depot and key rings,
 * whether it can be checked in or out, and the check-in, check-out and claim actions.
 */
class KeyContainerViewModel(
    val requestService: KeyContainerRequestService,
    val keyRepository: KeyContainerRepositoryContract,
    val keyContainerRepository: KeyContainerRepositoryImpl,
) : ViewModel() {

    /**
     * Starts as an empty KeyContainer, so readers see a non-null value before any data arrives.
     */
    @JvmField var keyContainer = KeyContainer()

    /** Codes read by the hardware scanner while the container screen shows. */
    @JvmField val events = MutableLiveData<KeyContainerEvent>()

    /** Whether the check-in/check-out button shows: only for non-personal containers. */
    @JvmField val nonPersonalState = MutableLiveData<Boolean>()
    val keyState: LiveData<Boolean> = nonPersonalState

    /** The string resource id of the button: check out, check in or claim. */
    @JvmField val actionTextState = MutableLiveData<Int>()
    val eventState: LiveData<Int> = actionTextState

    /** The name of the depot a container is to be checked in to. */
    val checkInTargetDepotName = MutableLiveData<String?>()

    /** The container's key rings as loaded from the local store. */
    val keyRingsResult = MutableLiveData<ResourceResult<List<KeyRing>>>()

    /** The loaded container; loading it also publishes its description, depot and key rings. */
    val detailsState: LiveData<Any?> = keyContainerRepository.dataSource.changedKeyContainerFlow.asLiveData()
        .distinctUntilChanged()
        .switchMap { ResourceResultHandler(this, 1).invoke(it) as LiveData<Any?> }

    /** Who holds the container or at which depot it is. */
    val keyRingState: LiveData<String?> = keyContainerRepository.loadingFlow.asLiveData()
        .map { (it as? SuccessResult<*>)?.data as? String }

    /** The location name of the container's own depot. */
    val workOrderState: LiveData<String?> = requestService.depotFlow.asLiveData()
        .map { ((it as? SuccessResult<*>)?.data as? KeyDepot)?.clientLocation?.name }

    val shiftState: LiveData<String?> = checkInTargetDepotName

    /** Only a success stores the key rings on the container and passes them on. */
    val keyFlowState: LiveData<List<KeyRing>> = keyRingsResult.switchMap { result ->
        MutableLiveData<List<KeyRing>>().also { data ->
            (result as? SuccessResult<List<KeyRing>>)?.data?.let { keyRings ->
                keyContainer.setKeyRings(keyRings)
                data.value = keyRings
            }
        }
    }

    fun requestKeyContainer(keyContainerId: String) {
        viewModelScope.launch { requestKeyContainerBody(keyContainerId) }
    }

    fun requestCheckInTargetDepotName(checkInTargetDepotId: String) {
        viewModelScope.launch { requestCheckInTargetDepotNameBody(checkInTargetDepotId) }
    }

    /** What a loaded container starts: its description, its depot and its key rings. */
    fun publishKeyContainer(keyContainer: KeyContainer) {
        viewModelScope.launch { publishKeyContainerBody(keyContainer) }
    }

    fun requestContainerIdFromLiveData(liveData: LiveData<*>) {
        viewModelScope.launch { requestContainerIdFromLiveDataBody(liveData) }
    }

    fun loadKeyRingsForContainer(keyContainer: KeyContainer) {
        viewModelScope.launch { loadKeyRingsForContainerBody(keyContainer) }
    }

    fun checkInKeyContainerToDepot(checkInTargetDepotId: String?) {
        viewModelScope.launch { checkInKeyContainerToDepotBody(checkInTargetDepotId) }
    }

    fun checkOutKeyContainer() {
        viewModelScope.launch { checkOutKeyContainerBody() }
    }

    fun claimKeyContainer() {
        viewModelScope.launch { claimKeyContainerBody() }
    }
}
