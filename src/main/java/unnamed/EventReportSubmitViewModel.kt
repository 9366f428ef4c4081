/*
 * Holds the event report and work order repositories for submitting an event report. Its one
 * method, sendEventReport, only hands the work order id to the event report repository's load
 * call.
 */
package unnamed

import androidx.lifecycle.ViewModel

import com.valvazo.android.data.repository.eventreport.EventReportForWorkOrderRepositoryImpl
import com.valvazo.android.data.repository.workorder.WorkOrderRepositoryImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow

class EventReportSubmitViewModel(
    private val eventReportRepository: EventReportForWorkOrderRepositoryImpl,
    private val workOrderApi: EventReportRepository,
    private val workOrderRepository: WorkOrderRepositoryImpl,
    private val dataSource: CoroutineDispatcher
) : ViewModel() {
    /**
     * With replay set to 0, a collector that subscribes late gets no earlier state.
     */
    private val stateFlow = MutableSharedFlow<EventReportState>(replay = 0)

    fun sendEventReport(workOrderId: String) {
        eventReportRepository.loadEventReportsForWorkOrder(workOrderId)
    }
}
