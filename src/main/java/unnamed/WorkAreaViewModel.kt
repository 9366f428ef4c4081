package unnamed

import androidx.lifecycle.ViewModel

import androidx.lifecycle.MutableLiveData

import com.valvazo.android.data.repository.workarea.WorkAreaRepositoryImpl

class WorkAreaViewModel(val workAreaRepository: WorkAreaRepositoryImpl) : ViewModel() {

    /**
     * Starts visible; the alias exposes the same live data object, not a copy.
     */
    val visibleState = MutableLiveData(true)
    val visibleStateAlias = this.visibleState

    val pendingState = MutableLiveData<Boolean>()
    val pendingStateAlias = this.pendingState

    /**
     * Follows the repository cache, sorted by readable name; a null list throws.
     */
    val workAreas =

        mirror(workAreaRepository.cache).derive {  list ->
            list!!.sortedWith(
                Comparator { it1, it2 ->
                    compareValues(it1!!.nameReadable, it2!!.nameReadable)
                }
            )

        }
}
