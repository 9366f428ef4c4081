/*
 * Extension functions that expose WorkOrderViewModel state as LiveData. The loading stream is
 * liveState itself, and getMaterialList filters the event report repository's results down to one
 * order. getEventTypes queries the database for tasks on each liveState emission. sendEventReport
 * only starts a load, whose reports then arrive through getMaterialList.
 */
package com.valvazo.android.ui.features.workorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.valvazo.android.data.repository.eventreport.EventReportForWorkOrderRepositoryImpl
import androidx.lifecycle.map
import com.valvazo.android.model.entities.EventReport
import com.valvazo.android.model.entities.WorkOrder
import unnamed.DatabaseProvider
import unnamed.SuccessResult
import unnamed.WorkOrderViewModel

/**
 * The streams the work order screen observes on [WorkOrderViewModel]: the loaded order, its event
 * reports and its tasks.
 */
fun WorkOrderViewModel.getWorkOrderLoading(): LiveData<Any?> = liveState

/** The event reports of [workOrderId]; empty while loading or after an error. */
fun WorkOrderViewModel.getMaterialList(workOrderId: String): LiveData<List<EventReport>> =
    eventReportsOf(eventReportRepository, workOrderId)

/**
 * The event reports of [workOrderId] from each successful load of [repository]; loading and error
 * states are skipped, and a success without an entry gives an empty list.
 */
fun eventReportsOf(repository: EventReportForWorkOrderRepositoryImpl, workOrderId: String): LiveData<List<EventReport>> {
    // A new mediator is built on each call, and it follows its source only while it has an active
    // observer.
    val reports = MediatorLiveData<List<EventReport>>()
    // Non-success results leave the previous value in place; a success whose map lacks the id
    // emits emptyList().
    reports.addSource(repository.data) { result ->
        if (result is SuccessResult) reports.value = result.data[workOrderId] ?: emptyList()
    }
    return reports
}

/** The tasks of each loaded work order, resolved ones included. */
fun WorkOrderViewModel.getEventTypes(): LiveData<List<*>?> =
    liveState.map { workOrder ->
        (workOrder as WorkOrder?)?.let { DatabaseProvider.getDatabaseHelper().getTasksForWorkOrder(it.id, true) }
    }

/** Loads the event reports of [workOrderId]; they arrive on [getMaterialList]. */
fun WorkOrderViewModel.sendEventReport(workOrderId: String) {
    eventReportRepository.loadEventReportsForWorkOrder(workOrderId)
}
