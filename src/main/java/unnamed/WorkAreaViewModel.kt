package unnamed

import androidx.lifecycle.ViewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.valvazo.android.model.entities.WorkArea
import com.valvazo.android.ui.fragments.ViewModelStateMapper

import com.valvazo.android.data.repository.workarea.WorkAreaRepositoryImpl

class WorkAreaViewModel(val workAreaRepository: WorkAreaRepositoryImpl) : ViewModel() {

    /**
     * Starts visible; the alias exposes the same live data object, not a copy.
     */
    @JvmField
    val visibleState = MutableLiveData(true)
    val visibleStateAlias = this.visibleState

    @JvmField
    val pendingState = MutableLiveData<Boolean>()
    val pendingStateAlias = this.pendingState

    /** One-shot message shown as a toast, such as the work area loading error. */
    @JvmField
    val toastEvent = MutableLiveData<KeyContainerEvent>()

    /**
     * Follows the repository cache (turned into a list by ViewModelStateMapper), sorted by
     * readable name; a null list throws.
     */
    @Suppress("UNCHECKED_CAST")
    val workAreas =

        (workAreaRepository.cache as LiveData<Any?>).distinctUntilChanged().switchMap {
            ViewModelStateMapper(this, 1).invoke(it) as LiveData<List<WorkArea>?>
        }.map {  list ->
            list!!.sortedWith(
                Comparator { it1, it2 ->
                    compareValues(it1!!.name, it2!!.name)
                }
            )

        }
}
