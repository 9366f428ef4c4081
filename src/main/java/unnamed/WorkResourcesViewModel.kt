/*
 * Starts loading work resources through the repository on a background dispatcher inside
 * viewModelScope, and exposes a loading flag and a list field for callers to read.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvazo.android.data.repository.workresource.WorkResourceRepositoryImpl
import com.valvazo.android.model.entities.WorkResource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorkResourcesViewModel(
    val repository: WorkResourceRepositoryImpl,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {
    private val _loading = MutableLiveData(false)
    /**
     * Exposes the mutable object itself; it starts false and nothing in this class changes it.
     */
    @JvmField val loading = _loading
    @JvmField var workResources: List<WorkResource>? = null

    fun requestWorkResources() {
        // viewModelScope cancels the request when the view model is cleared; withContext runs the
        // repository call on the dispatcher.
        viewModelScope.launch {
            withContext(dispatcher) {
                repository.requestWorkResources()
            }
        }
    }

    /**
     * Returns a bound reference to Class.getSimpleName, which yields WorkResourcesViewModel, or a
     * subclass's name when called on a subclass.
     */
    fun updateWorkResources(): () -> String = javaClass::getSimpleName
}
