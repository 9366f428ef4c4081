/*
 * Fetches a work order from the repository off the main thread and exposes it both as a StateFlow
 * and as LiveData built from that flow.
 */
package com.valvazo.android.ui.features.workorder

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valvazo.android.data.repository.workorder.WorkOrderRepositoryImpl
import com.valvazo.android.model.entities.WorkOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorkOrderClientLocationViewModel(
    private val workOrderRepository: WorkOrderRepositoryImpl
) : LoadingViewModel() {

    private val dataSource = Dispatchers.IO

    val stateFlow = MutableStateFlow(WorkOrder.empty)
    /**
     * LiveData view of stateFlow, so LiveData observers receive the same values, starting with
     * WorkOrder.empty.
     */
    val workOrder = stateFlow.asLiveData()

    fun requestWorkOrder(workOrderId: String) {
        viewModelScope.launch {
            val workOrder = withContext(dataSource) {
                workOrderRepository.getWorkOrder(workOrderId)
            }
            // A null lookup leaves the current value untouched rather than clearing it.
            if (workOrder != null) stateFlow.emit(workOrder)
        }
    }
}
