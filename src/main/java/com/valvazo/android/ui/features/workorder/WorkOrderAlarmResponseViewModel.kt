/*
 * Loads one work order from the local database and publishes it through stateFlow. The
 * event-report behaviour comes from EventReportViewModel2. Observers first see WorkOrder.empty and
 * then each order that requestWorkOrder finds.
 */
package com.valvazo.android.ui.features.workorder

import com.valvazo.android.App
import com.valvazo.android.data.repository.eventreport.EventReportForWorkOrderRepositoryImpl
import com.valvazo.android.data.repository.workorder.WorkOrderRepositoryImpl
import com.valvazo.android.model.entities.WorkOrder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import unnamed.AppComponent
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.CoroutineLauncher
import unnamed.DatabaseProvider
import unnamed.EventReportViewModel2
import unnamed.ViewModelScopes

/**
 * Built by the default factory through the no-argument constructor that the defaults give; the
 * event reports come from the app component's repository.
 */
class WorkOrderAlarmResponseViewModel(
    eventReportRepository: EventReportForWorkOrderRepositoryImpl = (App.instance.generatedComponent() as AppComponent).eventReportRepository(),
    workOrderRepository: WorkOrderRepositoryImpl = WorkOrderRepositoryImpl(),
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : EventReportViewModel2(eventReportRepository, workOrderRepository, dispatcher) {

    /**
     * The database read below uses this launcher dispatcher, not the dispatcher passed to the
     * constructor.
     */
    private val dataSource = CoroutineLauncher.getDispatcher()

    val stateFlow = MutableStateFlow(WorkOrder.empty)

    fun requestWorkOrder(workOrderId: String) {
        CoroutineLauncher.launch(ViewModelScopes.viewModelScope(this)) {
            // The suspending read runs on dataSource, and the emit afterwards happens back in the
            // launched coroutine.
            val workOrder = CoroutineLauncher.withContext(dataSource) {
                DatabaseProvider.database.getWorkOrder(workOrderId, false, true)
            }
            // When no order is found, the flow keeps its previous value, which is WorkOrder.empty
            // if nothing was found before.
            if (workOrder != null) stateFlow.emit(workOrder)
        }
    }
}
