package com.valvazo.android.ui.features.workorder

import androidx.lifecycle.ViewModel

import androidx.lifecycle.viewModelScope
import com.valvazo.android.data.repository.workorder.WorkOrderRepositoryImpl
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DatabaseProvider

class WorkOrderViewModel : ViewModel() {
    @Inject
    lateinit var workOrderRepository: WorkOrderRepositoryImpl

    fun requestWorkOrder(workOrderId: String) {
        viewModelScope.launch {
            val workOrder = withContext(dataSource) {
                workOrderRepository.getWorkOrder(workOrderId, count = true)
            }
            // The counts, responders and client location are filled in on the main coroutine
            // context, not on dataSource, before the work order is emitted.
            workOrder?.let {
                val helper = DatabaseProvider.getDatabaseHelper()
                workOrder.taskCount = helper.countTasks(workOrder.id)
                workOrder.unresolvedTaskCount = helper.countUnresolvedTasks(workOrder.id)
                workOrder.mandatoryUnresolvedTasks = helper.countMandatoryUnresolvedTasks(workOrder.id)
                // alertTaskCount is set from the cancelled-task count.
                workOrder.alertTaskCount = helper.countCancelledTasks(
                    workOrder.id
                )
                workOrder.responders = helper.getResponders(workOrder.id)
                workOrder.clientLocation = ClientLocationComponent.getLocation(workOrder.clientLocationId)
            }
            // Unlike the other view model, null is emitted too, so collectors must handle a
            // missing work order.
            _stateFlow.emit(workOrder)
        }
    }
}
