/*
 * Runs the instant-message and work-resource loading for one screen. requestInstantMessages hands
 * the query to the messages repository, and the screen reads that repository's own state through
 * repository. requestWorkResource reads one work resource on ioDispatcher and pushes it into
 * workResourceFlow, which is exposed as workResourceState. Dependencies come either from Hilt
 * field injection after the empty constructor or from the secondary constructor. One of the two
 * must set every lateinit field before any request runs.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valvazo.android.data.repository.instantmessages.InstantMessagesRepositoryImpl
import com.valvazo.android.data.repository.workresource.WorkResourceRepositoryImpl
import com.valvazo.android.model.entities.WorkResource
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher

@HiltViewModel
class InstantMessagesViewModel @Inject constructor() : ViewModel() {

    @Inject
    internal lateinit var instantMessagesRepository: InstantMessagesRepositoryImpl

    @Inject
    internal lateinit var workResourceRepository: WorkResourceRepositoryImpl

    @Inject
    internal lateinit var ioDispatcher: CoroutineDispatcher

    /**
     * Only the secondary constructor fixes replay to 1; under field injection the replay setting
     * comes from the injected flow.
     */
    @Inject
    internal lateinit var workResourceFlow: MutableSharedFlow<WorkResource>

    /** For a factory that builds the view model itself instead of injecting its fields. */
    constructor(
        instantMessagesRepository: InstantMessagesRepositoryImpl,
        workResourceRepository: WorkResourceRepositoryImpl,
        ioDispatcher: CoroutineDispatcher
    ) : this() {
        this.instantMessagesRepository = instantMessagesRepository
        this.workResourceRepository = workResourceRepository
        this.ioDispatcher = ioDispatcher
        this.workResourceFlow = MutableSharedFlow(replay = 1)
    }

    val repository: InstantMessagesRepositoryImpl get() = instantMessagesRepository

    /** The messages of the last successful load; kept when a later load fails. */
    @JvmField
    var instantMessages: List<*>? = null

    @JvmField
    val loading = MutableLiveData(false)

    /**
     * Each read of this property creates a new LiveData over the flow. With replay 1, a new
     * observer receives the last emitted resource.
     */
    val workResourceState: LiveData<WorkResource> get() = workResourceFlow.asLiveData()

    /**
     * Runs in viewModelScope, so clearing the view model cancels the request. Nothing is returned
     * here; results reach the screen through the repository.
     */
    fun requestInstantMessages(
        toUserId: String,
        startDate: Date?,
        stopDate: Date?,
        syncWithServer: Boolean
    ) {
        viewModelScope.launch {
            instantMessagesRepository
                .requestInstantMessages(toUserId, startDate, stopDate, syncWithServer)
        }
    }

    fun requestWorkResource(workResourceId: String) {
        viewModelScope.launch {
            withContext(ioDispatcher) {
                workResourceRepository.readWorkResource(workResourceId)
            }?.let {
                workResourceFlow.emit(it)
            }
        }
    }
}
