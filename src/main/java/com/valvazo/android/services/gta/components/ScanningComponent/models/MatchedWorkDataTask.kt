/*
 * Pairs a work order with one of its tasks and that task's workflow state, which may be null, plus
 * a concurrent-start flag.
 */
package com.valvazo.android.services.gta.components.ScanningComponent.models

import com.valvazo.android.model.entities.WorkFlowState
import com.valvazo.android.model.entities.WorkOrder
import com.valvazo.android.model.entities.WorkOrderTask

data class MatchedWorkDataTask(val workOrder: WorkOrder, val workOrderTask: WorkOrderTask, val workFlowState: WorkFlowState?, val isConcurrentWorkOrderStart: Boolean)
