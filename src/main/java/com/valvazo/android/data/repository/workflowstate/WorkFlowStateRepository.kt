/*
 * Interface for setting a work order's work flow state, given either the work order id or the work
 * order itself, and for watching the order that was changed last.
 */
package com.valvazo.android.data.repository.workflowstate

import com.valvazo.android.model.entities.WorkOrder
import kotlinx.coroutines.flow.StateFlow

/**
 * Changes the work flow state of work orders: stored locally, then sent with the next change set.
 */
interface WorkFlowStateRepository {

    /** The work order whose state was changed last; null before the first change. */
    val latestWorkFlowState: StateFlow<WorkOrder?>

    /**
     * Both update calls suspend, so they must be made from a coroutine or from another suspend
     * function.
     */
    suspend fun requestGenericWorkFlowStateUpdate(workOrderId: String, stateKey: String, stateId: String, responderId: String?)

    suspend fun insertWorkFlowState(workOrder: WorkOrder, stateKey: String, stateId: String, responderId: String?)
}
