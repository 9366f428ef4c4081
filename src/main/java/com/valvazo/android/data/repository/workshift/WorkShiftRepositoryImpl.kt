/*
 * Loads the details of the currently active work shift and publishes them through
 * shiftDetailsFlow. Each call of requestWorkShiftDetails first emits LoadingResult, then exactly
 * one ErrorResult or SuccessResult. It reads the active shift id from the app settings, loads that
 * shift and its work orders, and checks those orders for cancelled simple message tasks.
 */
package com.valvazo.android.data.repository.workshift

import com.valvazo.android.model.entities.WorkOrder
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.AppSettings
import unnamed.DatabaseProvider
import unnamed.ErrorResult
import unnamed.LoadingResult
import unnamed.SuccessResult
import unnamed.WorkAreaRepository
import unnamed.WorkShiftDetails

class WorkShiftRepositoryImpl(private val workShiftDataSource: WorkAreaRepository) {

    val shiftDetailsFlow = MutableStateFlow<Any>(LoadingResult)
    val shiftDetailsState = MutableStateFlow<Any>(LoadingResult)

    suspend fun requestWorkShiftDetails() {

        // Loading is emitted first so collectors can tell a new request has started.
        shiftDetailsFlow.emit(LoadingResult)
        val shiftId = AppSettings.getInstance().activeWorkshiftId

        // Both failure paths return right after emitting, so the database is never queried without
        // a valid shift.
        if (shiftId == null) {
            shiftDetailsFlow.emit(
                ErrorResult(IllegalArgumentException("Didn't have an active work shift."))
            )
            return
        }

        val shift = WorkAreaRepository.getWorkshift(shiftId)
        if (shift == null) {
            shiftDetailsFlow.emit(
                ErrorResult(IllegalArgumentException("Got work shift id that didn't exists in the SQLite database."))
            )
            return
        }

        @Suppress("UNCHECKED_CAST")
        val orders = DatabaseProvider.getDatabaseHelper().getWorkOrdersForShift(shiftId, false) as List<WorkOrder>
        val orderIds = mutableListOf<String>()
        // The ids are gathered only for the cancelled-task query below. An empty order list gives
        // an empty id list.
        for (order in orders) {
            orderIds.add(order.id)
        }

        val hasLocationIssues =
            DatabaseProvider.getDatabaseHelper().hasCancelledSimpleMessageTasks(orderIds)

        // hasCancelledMessageTasks receives the result of the cancelled simple message task query.
        shiftDetailsFlow.emit(
            SuccessResult(
                WorkShiftDetails(
                    shift = shift,
                    workOrders = orders,
                    hasCancelledMessageTasks = hasLocationIssues
                )
            )
        )
    }
}
