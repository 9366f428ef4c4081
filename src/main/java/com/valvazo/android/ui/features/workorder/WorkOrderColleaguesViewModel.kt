/*
 * Serves the colleagues screen of a work order by loading the order into stateFlow and its
 * LiveData view. It also asks the key repository to emit the key rings for that order. Both
 * requests are launched independently in the view model scope, so they may finish in either order.
 */
package com.valvazo.android.ui.features.workorder

import com.valvazo.android.App
import unnamed.AppComponent
import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl
import com.valvazo.android.data.repository.workorder.WorkOrderRepositoryImpl
import com.valvazo.android.model.entities.WorkOrder
import androidx.lifecycle.asLiveData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.CoroutineLauncher
import unnamed.KeyContainerRepositoryContract
import unnamed.ViewModelScopes

/**
 * The defaults take the key repository from the app component's provider and create a new work
 * order repository.
 */
class WorkOrderColleaguesViewModel @Inject constructor(
    val keyManagementRepository: KeyContainerRepositoryContract = (App.instance.generatedComponent() as AppComponent).keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract,
    private val workOrderRepository: WorkOrderRepositoryImpl = WorkOrderRepositoryImpl()
) : LoadingViewModel() {

    private val dispatcher = CoroutineLauncher.getDispatcher()
    val stateFlow = MutableStateFlow(WorkOrder.empty)
    val workOrder = stateFlow.asLiveData()

    /**
     * The repository must be a KeyManagementRepositoryImpl, because any other contract
     * implementation makes the cast fail inside the coroutine. This view model does not keep the
     * result.
     */
    fun requestKeyRingsForWorkOrder(workOrderId: String) {
        CoroutineLauncher.launch(ViewModelScopes.viewModelScope(this)) {
            (keyManagementRepository as KeyManagementRepositoryImpl).emitKeyRingsForWorkOrder(workOrderId)
        }
    }

    fun requestWorkOrder(workOrderId: String) {
        CoroutineLauncher.launch(ViewModelScopes.viewModelScope(this)) {
            // The repository lookup runs on the launcher's dispatcher and is then handed back to
            // the launching coroutine.
            val workOrder = CoroutineLauncher.withContext(dispatcher) {
                workOrderRepository.getWorkOrder(workOrderId)
            }
            // Only a non-null work order replaces the current value.
            if (workOrder != null) stateFlow.emit(workOrder)
        }
    }
}
