package com.valvazo.android.ui.features.workorder

import androidx.lifecycle.ViewModel

import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl
import com.valvazo.android.data.repository.workflowstate.WorkFlowStateRepository
import com.valvazo.android.model.entities.WorkOrder
import javax.inject.Inject
import kotlinx.coroutines.withContext
import unnamed.KeyManagementRepository

/**
 * Both repositories are injected into lateinit fields, so every call before injection throws
 * UninitializedPropertyAccessException.
 */
class WorkOrderDetailsViewModel : ViewModel() {
    @Inject
    lateinit var workFlowStateRepository: WorkFlowStateRepository

    @Inject
    lateinit var keyManagementRepository: KeyManagementRepository

    suspend fun requestWorkFlowStateUpdate(
        workOrder: WorkOrder,
        newStateKey: String,
        stateId: String,
        responderId: String?,
    ) {
        // The repository call runs on dataSource, and this function suspends until it finishes.
        withContext(dataSource) {
            workFlowStateRepository.requestGenericWorkFlowStateUpdate(
                workOrder.id,
                newStateKey,
                stateId,
                responderId,
            )
        }
    }

    /**
     * Casts to KeyManagementRepositoryImpl, so an injected KeyManagementRepository of any other
     * type throws ClassCastException here.
     */
    suspend fun requestKeyRingsForWorkOrder(workOrderId: String) {
        withContext(dataSource) {
            (keyManagementRepository as KeyManagementRepositoryImpl).emitKeyRingsForWorkOrder(workOrderId)
        }
    }

    /**
     * Same cast as above; this variant asks the service for key rings instead of emitting what is
     * held locally.
     */
    suspend fun requestKeyRingsForWorkOrderFromService(workOrderId: String) {
        withContext(dataSource) {
            (keyManagementRepository as KeyManagementRepositoryImpl).requestKeyRingsForWorkOrderFromService(workOrderId)
        }
    }

}
