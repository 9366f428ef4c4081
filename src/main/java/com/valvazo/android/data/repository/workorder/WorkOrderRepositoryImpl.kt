/*
 * Loads work orders from the local database, either one at a time or as a batch whose progress is
 * published on stateFlow.
 */
package com.valvazo.android.data.repository.workorder

import com.valvazo.android.model.entities.WorkOrder
import java.util.LinkedList
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.DatabaseProvider
import unnamed.LoadingResult
import unnamed.SuccessResult

class WorkOrderRepositoryImpl() {

    /**
     * Starts at LoadingResult, so a new collector gets a value at once, and it holds only the most
     * recent result.
     */
    val stateFlow = MutableStateFlow<Any>(LoadingResult)

    suspend fun getWorkOrder(workOrderId: String, readonly: Boolean = false, loadEventReport: Boolean = false): WorkOrder? {
        return DatabaseProvider.getHelper().getWorkOrder(workOrderId, readonly, loadEventReport)
    }

    suspend fun requestWorkOrders(workOrderIds: List<String>?) {
        stateFlow.emit(LoadingResult)
        val helper = DatabaseProvider.getHelper()
        // The list keeps the order of the requested ids, so a null id list gives a SuccessResult
        // with an empty list.
        val workOrders = LinkedList<WorkOrder>()
        if (workOrderIds != null) {
            // Ids without a stored work order are skipped
            for (workOrderId in workOrderIds) {
                val workOrder = helper.getWorkOrder(workOrderId, false, false)
                if (workOrder != null) {
                    workOrders.add(workOrder)
                }
            }
        }
        stateFlow.emit(SuccessResult(workOrders))
    }
}
