/*
 * Loads a work order by id on the IO dispatcher and exposes the latest loaded order as LiveData.
 * requestWorkOrder emits only non-null results, so an id that finds nothing leaves the previous
 * value in place. workOrderRepository is field-injected and must be set before requestWorkOrder is
 * called.
 */
package com.valvazo.android.ui.features.workorder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData

import androidx.lifecycle.viewModelScope
import com.valvazo.android.data.repository.workorder.WorkOrderRepositoryImpl
import com.valvazo.android.model.entities.WorkOrder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WorkOrderMoreViewModel : ViewModel() {
    @Inject
    lateinit var workOrderRepository: WorkOrderRepositoryImpl

    private val dataSource = Dispatchers.IO
    /**
     * StateFlow keeps only the latest value and skips an emit equal to the current one.
     */
    private val _stateFlow = MutableStateFlow<WorkOrder?>(null)

    /** The last work order loaded; null until the first load finds one. */
    fun getWorkOrderData() = _stateFlow.asLiveData()

    /**
     * The read is launched in viewModelScope, so it is cancelled if the view model is cleared
     * before it finishes.
     */
    fun requestWorkOrder(workOrderId: String) {
        viewModelScope.launch {
            val workOrder = withContext(dataSource) {
                workOrderRepository.getWorkOrder(workOrderId)
            }

            workOrder?.let {
                _stateFlow.emit(workOrder)
            }
        }
    }

}
