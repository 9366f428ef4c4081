/*
 * Turns the two repositories' streams into LiveData for the screen. Key ring updates pass through
 * distinctUntilChanged, which drops an equal repeated update, and then through switchMap onto the
 * LiveData that a ResourceResultHandler builds for each update. Each key info result gets a fresh
 * LiveData, and only a SuccessResult gives it a value, so a later loading or error result leaves
 * the last list in place.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import com.valvazo.android.data.repository.keymanagment.KeyRingDetailsRepositoryImpl
import com.valvazo.android.data.repository.keymanagment.PhysicalKeyRepositoryImpl
import com.valvazo.android.model.entities.keymanagement.PhysicalKey
import com.valvazo.android.ui.features.keymanagement.details.ResourceResultHandler

/**
 * Backs the key ring's keys tab: the key ring, its physical keys, and the loading and error
 * states. The physical keys are requested once the key ring has loaded.
 */
class PhysicalKeysListViewModel(
    val keyRingRepository: KeyRingDetailsRepositoryImpl,
    val physicalKeyRepository: PhysicalKeyRepositoryImpl,
) : ViewModel() {

    /**
     * Starts true, so the screen reads as loading before the first result arrives.
     */
    @JvmField val loadingState = MutableLiveData(true)
    @JvmField val errorState = MutableLiveData(false)

    /**
     * These are the very objects above, typed as LiveData so observers cannot set them.
     */
    val readOnlyNoKeys: LiveData<Boolean> = loadingState
    val readOnlyCantShowKeys: LiveData<Boolean> = errorState

    /** The loaded key ring; loading and errors set the states above instead. */
    val readOnlyKeyRing: LiveData<Any?> = keyRingRepository.getKeyRingUpdate()
        .distinctUntilChanged()
        .switchMap { ResourceResultHandler(this, 4).invoke(it) as LiveData<Any?> }

    /** The key ring's physical keys, passed on once they have been found. */
    val readOnlyPhysicalKeys: LiveData<List<PhysicalKey>> = physicalKeyRepository.keyInfoFlow.asLiveData()
        .switchMap { result ->
            MutableLiveData<List<PhysicalKey>>().also { data ->
                @Suppress("UNCHECKED_CAST")
                (result as? SuccessResult<*>)?.let { data.value = it.data as List<PhysicalKey> }
            }
        }
}
