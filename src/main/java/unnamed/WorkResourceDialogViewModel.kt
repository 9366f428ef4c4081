/*
 * Loads one work resource for a dialog and publishes the outcome on resultFlow as a result object
 * instead of throwing. The read runs on ioDispatcher inside viewModelScope. A found resource is
 * emitted as SuccessResult, and a null read as ErrorResult carrying a "Not found" exception. The
 * fields come from Hilt injection or from the secondary constructor, which creates a replay-1
 * flow.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvazo.android.data.repository.workresource.WorkResourceRepositoryImpl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ErrorResult
import unnamed.SuccessResult

@HiltViewModel
class WorkResourceDialogViewModel @Inject constructor() : ViewModel() {

    @Inject
    internal lateinit var workResourceRepository: WorkResourceRepositoryImpl

    @Inject
    internal lateinit var ioDispatcher: CoroutineDispatcher

    @Inject
    internal lateinit var resultFlow: MutableSharedFlow<Any>

    /** For a factory that builds the view model itself instead of injecting its fields. */
    constructor(workResourceRepository: WorkResourceRepositoryImpl, ioDispatcher: CoroutineDispatcher) : this() {
        this.workResourceRepository = workResourceRepository
        this.ioDispatcher = ioDispatcher
        this.resultFlow = MutableSharedFlow(replay = 1)
    }

    fun requestWorkResource(workResourceId: String) {
        // Each call starts its own coroutine, so overlapping requests emit in the order their
        // reads finish, not the order they were made.
        viewModelScope.launch {
            val workResource = withContext(ioDispatcher) {
                workResourceRepository.readWorkResource(workResourceId)
            }
            if (workResource != null) {
                resultFlow.emit(SuccessResult(workResource))
            } else {
                resultFlow.emit(ErrorResult(Exception("Not found")))
            }
        }
    }
}
