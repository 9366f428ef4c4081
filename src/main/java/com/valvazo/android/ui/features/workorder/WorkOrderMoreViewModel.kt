package com.valvazo.android.ui.features.workorder

import androidx.lifecycle.ViewModel

import androidx.lifecycle.viewModelScope
import com.valvazo.android.data.repository.workorder.WorkOrderRepositoryImpl
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorkOrderMoreViewModel : ViewModel() {
    @Inject
    lateinit var workOrderRepository: WorkOrderRepositoryImpl

    /**
     * Each call launches a new coroutine, so overlapping requests may emit out of order.
     */
    fun requestWorkOrder(workOrderId: String) {
        viewModelScope.launch {
            val workOrder = withContext(dataSource) {
                workOrderRepository.getWorkOrder(workOrderId)
            }

            // A null work order emits nothing, so collectors keep the last value and never learn
            // that the lookup failed.
            workOrder?.let {
                _stateFlow.emit(workOrder)
            }
        }
    }

}
