package unnamed

import androidx.lifecycle.ViewModel

import com.valvazo.android.data.repository.keymanagment.KeyContainerRepositoryImpl
import com.valvazo.android.data.repository.keymanagment.KeyRingRepository
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.ui.features.keymanagement.details.DetailsLambda

/**
 * Exposes key container, key ring, request and fetch-trigger streams as lifecycle state. Each
 * stream is turned into live state, mirrored, then mapped by a lambda bound to this view model.
 */
class KeyContainerViewModel(
    val requestService: KeyContainerRequestService,
    val keyRepository: KeyContainerRepositoryContract,
    val repository: KeyRingRepository,
) : ViewModel() {

    /**
     * Starts as an empty KeyContainer, so readers see a non-null value before any data arrives.
     */
    var keyContainer = KeyContainer()

    val mutableKeyState = MutableLiveState()
    /**
     * The public names point at the same objects as the mutable ones; writers use the mutable
     * names.
     */
    val keyState: MutableLiveState = mutableKeyState

    val mutableEventState = MutableLiveState()
    val eventState: MutableLiveState = mutableEventState

    /**
     * Each state is built when the view model is constructed, so the repositories' streams must be
     * ready before the constructor runs.
     */
    val detailsState: LiveState =
        androidx.lifecycle.c.b(repository.keyContainerDataSource.keyContainerChanges)
            .mirror()
            .derive(DetailsLambda(this, 1))

    val keyRingState: LiveState =
        androidx.lifecycle.c.b(repository.keyRing)
            .mirror()
            .derive(SwitchingLambda(this, 14))

    val workOrderState: LiveState =
        androidx.lifecycle.c.b(requestService.allContainers as kotlinx.coroutines.flow.q)
            .mirror()
            .derive(SwitchingLambda(this, 15))

    val shiftState: LiveState =
        androidx.lifecycle.c.b(requestService.containers as kotlinx.coroutines.flow.q)
            .mirror()
            .derive(SwitchingLambda(this, 16))

    val keyFlowState: LiveState =
        androidx.lifecycle.c.b((keyRepository as KeyContainerRepositoryImpl).keyContainerSource.keyContainerFetchTrigger)
            .mirror()
            .derive(SwitchingCallback(this, 10))
}
