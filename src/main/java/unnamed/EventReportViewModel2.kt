/*
 * Exposes a stream of event report states as LiveData for observers, holding the event report and
 * work order repositories alongside.
 */
package unnamed

import androidx.lifecycle.ViewModel

import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import com.valvazo.android.data.repository.eventreport.EventReportForWorkOrderRepositoryImpl
import com.valvazo.android.data.repository.workorder.WorkOrderRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow

open class EventReportViewModel2(
    val eventReportRepository: EventReportForWorkOrderRepositoryImpl,
    private val workOrderRepository: WorkOrderRepositoryImpl,
    private val dataSource: CoroutineDispatcher
) : ViewModel() {
    private val stateFlow = MutableSharedFlow<EventReportState>(replay = 0)
    /**
     * asLiveData collects while observed, and distinctUntilChanged drops a state equal to the one
     * just before it.
     */
    val scope = stateFlow.asLiveData().distinctUntilChanged()
}
