/*
 * Records a work order's new workflow state in the local database and reports the progress of that
 * update on stateFlow, emitting LoadingResult before and SuccessResult after. After the write it
 * starts a change sync, sends a refresh request, asks for a location update and, for three state
 * keys, sends a location event. insertWorkFlowState publishes the work order on
 * latestWorkFlowState and then runs the same update. If any step throws, the exception propagates
 * and no SuccessResult is emitted.
 */
package com.valvazo.android.data.repository.workflowstate

import com.valvazo.android.App
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocationManager
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager
import com.valvazo.android.model.entities.WorkOrder
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.Clock
import unnamed.DatabaseProvider
import unnamed.LoadingResult
import unnamed.SuccessResult

class WorkFlowStateRepositoryImpl(
    private val changesManager: ChangesManager,
    private val workDataManager: WorkDataManager,
) : WorkFlowStateRepository {

    /**
     * Starts as null and is set by insertWorkFlowState before the update runs, so it keeps the
     * work order even when that update fails.
     */
    override val latestWorkFlowState = MutableStateFlow<WorkOrder?>(null)

    /**
     * Has no replay, so only collectors that are active during a call receive its loading and
     * success results.
     */
    val stateFlow = MutableSharedFlow<Any>()

    override suspend fun requestGenericWorkFlowStateUpdate(
        workOrderId: String,
        stateKey: String,
        stateId: String,
        responderId: String?
    ) {
        stateFlow.emit(LoadingResult)

        // The state is stored locally before the sync, refresh and location steps below are
        // started.
        DatabaseProvider.getHelper().updateWorkOrderState(workOrderId, null, stateKey, stateId, Clock.now(), responderId)

        changesManager.startChangesSync(true)
        workDataManager.sendRequest(null, "refresh_workorder_state")
        GTALocationManager(App.instance).requestLocationUpdate()

        // Only these states produce a location event
        if ("Started" == stateKey) {
            GTALocationManager(App.instance).sendLocationEvent("WorkOrderStarted", workOrderId)
        } else if ("OnLocation" == stateKey) {
            GTALocationManager(App.instance).sendLocationEvent("WorkOrderOnLocation", workOrderId)
        } else if ("LeftLocation" == stateKey) {
            GTALocationManager(App.instance).sendLocationEvent("WorkOrderLeftLocation", workOrderId)
        }

        // Success is emitted even when stateKey matched none of the location events above.
        stateFlow.emit(SuccessResult(Unit))
    }

    override suspend fun insertWorkFlowState(workOrder: WorkOrder, stateKey: String, stateId: String, responderId: String?) {
        latestWorkFlowState.value = workOrder
        requestGenericWorkFlowStateUpdate(workOrder.id, stateKey, stateId, responderId)
    }
}
