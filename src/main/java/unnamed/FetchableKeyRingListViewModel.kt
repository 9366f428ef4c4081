/*
 * A view model that turns the key management data source's overview flow into LiveData of the work
 * order's key rings, and launches the loads that fill it. Each request method runs its top-level
 * function in viewModelScope with this view model as an argument, so a load stops when the model
 * is cleared. The methods return nothing, and the results come back through the repositories'
 * flows.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valvazo.android.data.repository.keymanagment.KeyContainerRepositoryImpl
import com.valvazo.android.model.entities.keymanagement.KeyRing
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import com.valvazo.android.ui.features.keymanagement.list.requestKeyContainersByIds as loadKeyContainersByIds
import com.valvazo.android.ui.features.keymanagement.list.requestKeyDepotsByKeyRings as loadKeyDepotsByKeyRings
import com.valvazo.android.ui.features.keymanagement.list.requestKeyRingsForWorkOrder as loadKeyRingsForWorkOrder

/**
 * The key rings of one work order, with the container and depot of each ring for its location.
 */
class FetchableKeyRingListViewModel(
    val usecase: KeyContainerRequestService,
    val keyRepository: KeyContainerRepositoryImpl,
    val keyManagementRepository: KeyContainerRepositoryContract
) : ViewModel() {

    /** The work order's key rings, as loaded by requestKeyRingsForWorkOrder. */
    val workOrderKeyRings: LiveData<List<KeyRing>> = keyManagementRepository.keyManagementDataSource.keyRingsOverviewFlow
        .filterIsInstance<SuccessResult<*>>()
        .filter { it.data is List<*> }
        .map { it.data as List<KeyRing> }
        .asLiveData()

    fun requestKeyRingsForWorkOrder(workOrderId: String) {
        // Calling this again for another work order starts a second load and does not cancel the
        // first.
        viewModelScope.launch { loadKeyRingsForWorkOrder(this@FetchableKeyRingListViewModel, workOrderId) }
    }

    /** Publishes the container of each ring, by ring id, on the container repository's flow. */
    fun requestKeyContainersByIds(keyRings: List<KeyRing>) {
        viewModelScope.launch { loadKeyContainersByIds(this@FetchableKeyRingListViewModel, keyRings) }
    }

    /** Publishes the depot of each ring, by ring id, on the request service's depot flow. */
    fun requestKeyDepotsByKeyRings(keyRings: List<KeyRing>) {
        viewModelScope.launch { loadKeyDepotsByKeyRings(this@FetchableKeyRingListViewModel, keyRings) }
    }
}
