package unnamed

import androidx.lifecycle.ViewModel

import com.valvazo.android.data.repository.keymanagment.KeyRingDetailsRepositoryImpl
import com.valvazo.android.ui.features.keymanagement.details.ChooseKeyContainerViewModel

class KeyManagementViewModel(
    keyRingLocationsRepository: KeyRingDetailsRepositoryImpl,
    val source: KeyRingLocationsState
) : ViewModel() {
    /**
     * Starts as busy until the first repository data arrives.
     */
    val isBusyState = MutableValue(true)
    val isBusy = isBusyState

    val busyFlag = MutableValue(false)


    /**
     * Keys are derived from the repository's data, so they update whenever that data changes.
     */
    val keys = DerivedStateUtils.derive(
        DerivedStateUtils.wrap(keyRingLocationsRepository.asLiveData()),
        ChooseKeyContainerViewModel(this, 2)
    )

    val state = DerivedStateUtils.derive(
        DerivedStateUtils.wrap(
            androidx.lifecycle.c.b(source.stateFlow)
        ),
        StateMapper(this, 11)
    )
}
