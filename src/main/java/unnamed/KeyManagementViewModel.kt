package unnamed

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.valvazo.android.data.repository.keymanagment.KeyRingDetailsRepositoryImpl
import com.valvazo.android.ui.features.keymanagement.details.ResourceResultHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import com.valvazo.android.ui.features.keymanagement.details.requestClientLocationsForKeyRing as requestClientLocationsForKeyRingBody

/**
 * Backs the key ring's locations tab: the key ring, and for a ring you hold the client locations
 * of its key locks.
 */
class KeyManagementViewModel(
    keyRingLocationsRepository: KeyRingDetailsRepositoryImpl,
    val keyRepository: KeyRepository
) : ViewModel() {
    /**
     * Starts as busy until the first repository data arrives.
     */
    @JvmField val isBusyState = MutableLiveData(true)
    val isBusy: LiveData<Boolean> = isBusyState

    @JvmField val busyFlag = MutableLiveData(false)

    /** The key ring's key locks, each with its client location. */
    val locations = MutableStateFlow<ResourceResult<*>>(LoadingResult)

    /**
     * Keys are derived from the repository's data, so they update whenever that data changes.
     */
    val keys: LiveData<Any?> = keyRingLocationsRepository.getKeyRingUpdate()
        .distinctUntilChanged()
        .switchMap { ResourceResultHandler(this, 2).invoke(it) as LiveData<Any?> }

    /** The loaded key locks; loading marks the view model busy, errors are only logged. */
    val state: LiveData<List<*>> = locations.asLiveData()
        .distinctUntilChanged()
        .switchMap { result ->
            MutableLiveData<List<*>>().also { data ->
                when (result) {
                    is SuccessResult<*> -> data.value = result.data as List<*>
                    is LoadingResult -> isBusyState.value = true
                    is ErrorResult -> Log.d(KeyManagementViewModel::class.java.simpleName, "onKeyLocks: got error while loading key locks: ${result.cause.message}")
                }
            }
        }

    fun requestClientLocationsForKeyRing(keyRingId: String) {
        viewModelScope.launch { requestClientLocationsForKeyRingBody(keyRingId) }
    }
}
