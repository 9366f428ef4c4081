package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.valvazo.android.data.repository.keymanagment.KeyContainerRepositoryImpl
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.ui.features.keymanagement.details.ResourceResultHandler
import kotlinx.coroutines.launch

/**
 * Backs the key container's key rings tab: the container, the key rings stored in it, each with
 * its status text, and the loading and error states.
 */
class KeyDetailsViewModel(
    val repository: KeyContainerRepositoryImpl,
    val keyRingUseCase: KeyContainerRepositoryContract
) : ViewModel() {

    /**
     * Loading starts as true so the first frame shows the progress state before any data arrives.
     */
    @JvmField val mutableLoading = MutableLiveData(true)
    val loading: MutableLiveData<Boolean> = mutableLoading

    @JvmField val mutableError = MutableLiveData(false)
    val error: MutableLiveData<Boolean> = mutableError

    /** The container; a loaded container has its key rings requested. */
    val containerState: LiveData<Any?> = repository.dataSource.changedKeyContainerFlow
        .asLiveData()
        .distinctUntilChanged()
        .switchMap { ResourceResultHandler(this, 0).invoke(it) as LiveData<Any?> }

    /** The container's key rings, each mapped to its status text, in stored order. */
    val ringState: LiveData<Map<KeyRing, String>> = repository.dataSource.keyRingsDepotFlow
        .asLiveData()
        .distinctUntilChanged()
        .switchMap { result ->
            MutableLiveData<Map<KeyRing, String>>().also { data ->
                when (result) {
                    is SuccessResult -> data.value = result.data.associateWithTo(LinkedHashMap()) {
                        repository.dataSource.getKeyRingStatusText(it)
                    }
                    is LoadingResult -> mutableLoading.value = true
                    is ErrorResult -> mutableError.value = true
                }
            }
        }

    /**
     * The loaded container is not returned here; the call only starts the request, which
     * viewModelScope cancels when the ViewModel is cleared.
     */
    fun requestKeyContainerById(keyContainerId: String) {
        viewModelScope.launch {
            repository.requestKeyContainerById(keyContainerId)
        }
    }

    fun requestKeyRings(keyContainerId: String) {
        viewModelScope.launch {
            keyRingUseCase.requestAllKeyRingsForKeyContainer(keyContainerId)
        }
    }
}
