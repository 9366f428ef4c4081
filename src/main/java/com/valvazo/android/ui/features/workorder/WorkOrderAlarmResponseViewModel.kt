package com.valvazo.android.ui.features.workorder

import com.valvazo.android.model.entities.WorkOrder
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.CoroutineLauncher
import unnamed.DatabaseProvider
import unnamed.EventReportViewModel2
import unnamed.ViewModelScopes

class WorkOrderAlarmResponseViewModel() : EventReportViewModel2() {

    private val dataSource = CoroutineLauncher.getDispatcher()

    val stateFlow = MutableStateFlow(WorkOrder.empty)

    fun requestWorkOrder(workOrderId: String) {
        CoroutineLauncher.launch(ViewModelScopes.viewModelScope(this)) {
            // The database lookup runs on the launcher's dispatcher, and the emit then happens
            // back in the launching context.
            val workOrder = CoroutineLauncher.withContext(dataSource) {
                DatabaseProvider.database.getWorkOrder(workOrderId, false, true)
            }
            // A missing work order leaves stateFlow unchanged, so collectors keep the previous
            // value, which starts as WorkOrder.empty.
            if (workOrder != null) stateFlow.emit(workOrder)
        }
    }
}
