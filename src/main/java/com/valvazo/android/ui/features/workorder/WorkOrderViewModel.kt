/*
 * Extends the work order view model with a loader that reads the order and its event report on the
 * view model's listener context. The loader then fills task counts, responders and client location
 * from the database helper and emits the result on stateFlow. Unlike the loader in
 * WorkOrderMoreViewModel, this one also emits null.
 */
package com.valvazo.android.ui.features.workorder

import androidx.lifecycle.viewModelScope
import com.valvazo.android.model.entities.Responder
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DatabaseProvider
import unnamed.WorkOrderViewModel

/**
 * Loads the work order for [WorkOrderViewModel] (the view model the work order screen builds) and
 * emits it on its stateFlow.
 */
fun WorkOrderViewModel.requestWorkOrder(workOrderId: String) {
    viewModelScope.launch {
        val workOrder = withContext(listener) {
            workOrderRepository.getWorkOrder(workOrderId, loadEventReport = true)
        }
        // After withContext returns, these helper calls run on the viewModelScope dispatcher
        // rather than the listener context; all of them are skipped when the order is null.
        workOrder?.let {
            val helper = DatabaseProvider.getDatabaseHelper()
            workOrder.taskCount = helper.countTasks(workOrder.id)
            workOrder.unresolvedTaskCount = helper.countUnresolvedTasks(workOrder.id)
            workOrder.mandatoryUnresolvedTasks = helper.countMandatoryUnresolvedTasks(workOrder.id)
            // alertTaskCount is filled from the cancelled-task count, which validateCanLeave reads
            // as its alert condition.
            workOrder.alertTaskCount = helper.countCancelledTasks(
                workOrder.id
            )
            // The unchecked cast checks only the list itself at runtime, not its elements, because
            // of generic type erasure.
            @Suppress("UNCHECKED_CAST")
            workOrder.responders = helper.getResponders(workOrder.id) as List<Responder>
            workOrder.clientLocation = ClientLocationComponent.getLocation(workOrder.clientLocationId)
        }
        // This emits even when the order is null, so observers must handle a null work order.
        stateFlow.emit(workOrder)
    }
}
