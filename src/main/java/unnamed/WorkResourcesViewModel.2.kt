package unnamed

import androidx.lifecycle.ViewModel

import com.valvazo.android.data.repository.workresource.WorkResourceRepositoryImpl

class WorkResourcesViewModel(
    val workResourceRepository: WorkResourceRepositoryImpl,
    val backgroundDispatcher: WorkDispatcher
) : ViewModel() {
    /**
     * Starts as false. The public loading property refers to this same object.
     */
    private val _loading = ObservableValue(false)
    val loading = _loading
    private var workItems: List<WorkResource>? = null
}
