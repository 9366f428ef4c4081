/*
 * Routes each scanned value to the first handler that claims it: a work order task match, then a
 * key ring tag, then a key container tag, tried in that order and only while a work shift is
 * active. Each handler returns true once it has taken the scan, which ends the chain. A value no
 * handler takes is sent on as an Unresolved placeholder task so listeners learn of the miss,
 * unless it came from a beacon. The handlers come from one ScanDataValueUseCase per receiver,
 * built with this receiver's WorkDataManager and context. Work order matching reads tasks and
 * orders through ORMLite, picks one by task status and workflow state, and may move the order to
 * Started before resolving the task.
 */
package com.valvazo.android.services.gta.components.ScanningComponent

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.collection.ArrayMap

import com.valvazo.android.R
import com.valvazo.android.helpers.PreferencesHelper
import com.valvazo.android.model.entities.WorkOrder
import com.valvazo.android.model.entities.WorkOrderTask
import com.valvazo.android.model.entities.keymanagement.KeyRingLogType
import com.valvazo.android.services.Dto
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityManager
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager
import com.valvazo.android.services.gta.components.DeviceComponent.support.LocationValueManager
import com.valvazo.android.services.gta.components.ScanningComponent.handlers.KeyContainerScanHandler
import com.valvazo.android.services.gta.components.ScanningComponent.handlers.KeyringScanHandler
import com.valvazo.android.services.gta.components.ScanningComponent.handlers.WorkOrderTaskScanHandler
import com.valvazo.android.services.gta.components.ScanningComponent.models.MatchedWorkDataTask
import com.valvazo.android.services.gta.components.ThemeComponent.ThemeManager
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager

import java.sql.SQLException
import java.util.Date
import java.util.UUID

import org.parceler.Parcels

import unnamed.AppEnvironment
import unnamed.AppLogger
import unnamed.AppSettings
import unnamed.Clock
import unnamed.DatabaseProvider
import unnamed.KeyRepository
import unnamed.ColleagueLookup
import unnamed.StateListener
import unnamed.WorkFlowManager
import unnamed.WorkResourceRepository

private const val LOG_TAG = "ScanDataValueUseCase"

/**
 * Encapsulates the handling of a scanned data value.
 */
internal class GeneralScanReceiver(
    private val context: Context,
    keyRepository: KeyRepository,
    sessionStore: ColleagueLookup,
    workOrderRepository: WorkResourceRepository,
    private val activityManager: ActivityManager,
    preferenceStore: AppEnvironment
) : StateListener {

    /**
     * Passed into the use case and from there to every handler it builds, so the no-match path and
     * the handlers report through the same manager.
     */
    private val workDataManager: WorkDataManager = WorkDataManager(context)

    private val scanDataValueUseCase = ScanDataValueUseCase(
            sessionStore,
            preferenceStore,
            keyRepository,
            workOrderRepository,
            context,
            workDataManager
    )

    override fun handleScan(value: String?, type: String?, date: Date?) {

        // Without an active shift no handler runs and handled stays false, so a non-beacon scan
        // still takes the no-match path below.
        val workShiftId = AppSettings.getInstance().activeWorkshiftId
        var handled = false
        if (workShiftId.isNullOrEmpty()) {
            Log.w(LOG_TAG, "No active work shift, ignoring scan")
        }
        else {
            // The || chain short-circuits: keyringHandler is only read, and so only built, when no
            // work order task took the value, and keyContainerHandler only when the ring lookup
            // also returned false. The key handlers return true even when they only play an error
            // event, which also ends the chain.
            handled = handleWorkOrderTaskScan(scanDataValueUseCase.workOrderTaskHandler, value, date, workShiftId)
                    || handleKeyringScan(scanDataValueUseCase.keyringHandler, value, workShiftId)
                    || handleKeyContainerScan(scanDataValueUseCase.keyContainerHandler, value)
        }

        if (!handled) {
            // no match was found
            // send data value scanned anyway so receiver knows when a no-match occurred
            if (type != "BEACON" && type != "SILENTBEACON") {
                // For example, a BARCODE scan of an unknown value sends one task carrying that
                // value, type and time with the localized no-match name, followed by the
                // generic_error theme event.
                val workOrderTask = WorkOrderTask()
                workOrderTask.dataValue = value
                workOrderTask.name = context.getString(R.string.default_workordertask_no_match_found)
                workOrderTask.status = "Unresolved"
                workOrderTask.executedTime = date
                workOrderTask.taskType = type
                workDataManager.sendDataValueScanned(arrayListOf(workOrderTask))
                ThemeManager(context).processEvent("generic_error")
            }
        }

        // Runs for every scan, handled or not, including scans ignored for lack of a shift.
        activityManager.reportActivity(13)
    }

    /**
     * Returns false only when no candidate qualifies; once a task is chosen, every path returns
     * true, including the silent beacon exit and the concurrent-start prompt.
     */
    private fun handleWorkOrderTaskScan(
            handler: WorkOrderTaskScanHandler,
            value: String?,
            date: Date?,
            workShiftId: String
    ): Boolean {
        val handlerContext = handler.context
        val taskWorkDataManager = handler.workDataManager

        // Each candidate pairs a task attached by findWorkOrders with its order's workflow state;
        // the state is null when the order has no state id or the scheme or state lookup fails.
        // sortedWith is stable, so tasks with equal index keep the name order of their work
        // orders.
        val matchedTasks = findWorkOrders(value, workShiftId).flatMap { workOrder ->
            workOrder.tasks.map { task ->
                val workFlowStateId = workOrder.workFlowStateId
                val state = if (workFlowStateId != null) WorkFlowManager.getInstance().getScheme(workOrder.workFlowSchemeId)?.getStateById(workFlowStateId) else null
                MatchedWorkDataTask(workOrder, task, state, false)
            }
        }.sortedWith(compareBy { it.workOrderTask.index })

        // prefer an unresolved task of a started work order, then a resolved one
        var matchedTask = matchedTasks.firstOrNull {
            // Example: task A (index 1, Resolved) and task B (index 2, Unresolved), both in
            // Started orders; B wins, because status is checked before index.
            it.workOrderTask.isUnresolved() && it.workFlowState?.key == "Started"
        }
        if (matchedTask == null) {
            matchedTask = matchedTasks.firstOrNull {
                it.workOrderTask.isResolved() && it.workFlowState?.key == "Started"
            }
            if (matchedTask == null) {
                // otherwise a work order that can still be started
                matchedTask = matchedTasks.firstOrNull { canStartWorkOrder(it) }
                // A startable match found while some order in the shift is already Started is
                // dropped when concurrent barcode starts are switched off (the default true allows
                // them); otherwise it is flagged, so the code below asks the user instead of
                // starting the order.
                if (matchedTask != null && countStartedWorkOrders(workShiftId) != 0) {
                    matchedTask = if (!PreferencesHelper.getBoolean("prefs_allow_barcode_start_concurrent_patrols", true, handlerContext)) {
                        null
                    } else {
                        MatchedWorkDataTask(matchedTask.workOrder, matchedTask.workOrderTask, matchedTask.workFlowState, true)
                    }
                }
            }
        }

        if (matchedTask == null) {
            return false
        }

        var confirmed = false
        val workOrder = matchedTask.workOrder
        val task = matchedTask.workOrderTask
        // The status is changed on the in-memory task first; previousStatus keeps the old value,
        // which decides below whether the task is updated or cloned.
        val previousStatus = task.status
        if (task.isUnresolved()) {
            task.status = "Resolved"
            task.executedBy = AppSettings.getInstance().loggedInUserId
            task.executedTime = date
        } else {
            // An already resolved task is only fed to the location manager here; its status and
            // executor stay as they were.
            LocationValueManager.getInstance().updateFromTask(task)
        }

        // Silent beacons stop here: they never start the order, send no scanned event and play no
        // theme event, and they are persisted only the first time they resolve.
        if (task.isSilentBeacon()) {
            if (previousStatus == "Unresolved") {
                task.setHasBeenResolvedFirstTime(true)
                task.status = "Resolved"
                taskWorkDataManager.updateWorkOrderTask(task.id, task.workOrderId, task.dataValue, "Resolved", null, date, true)
            }
            return true
        }

        // A concurrent start hands the order and task to the UI as parcels and returns before the
        // task's resolution is persisted, so the database is unchanged until the user decides.
        if (matchedTask.workFlowState?.key != "Started") {
            if (matchedTask.isConcurrentWorkOrderStart) {
                // another work order is already running, let the user decide
                ThemeManager(handlerContext).processEvent("data_value_no_match")
                val bundle = Bundle()
                bundle.putParcelable("extra_workorder", Parcels.wrap(workOrder))
                bundle.putParcelable("extra_workorder_task", Parcels.wrap(task))
                taskWorkDataManager.sendResponse(bundle, "start_concurrent_workorder")
                return true
            }
            val startedState = WorkFlowManager.getInstance().getWorkFlowState(workOrder.workFlowSchemeId, "Started")
            // If the scheme has no Started state, the order keeps its state but the task is still
            // resolved below.
            if (startedState != null) {
                val responderRole = workOrder.responderRole
                // Only protocol versions above 330 take the responder role with the state change;
                // older versions, or orders without a role, use the plain update.
                if (responderRole != null && AppSettings.getInstance().serviceProtocolVersion > 330) {
                    taskWorkDataManager.updateWorkOrderState(workOrder.id, "Started", startedState.id, responderRole.id)
                } else {
                    taskWorkDataManager.updateWorkOrder(workOrder.id, "Started", startedState.id)
                }
            }
        }

        // A repeat scan of a beacon task takes neither branch, so nothing new is stored and no
        // confirm event plays, though the scanned event is still sent.
        if (previousStatus == "Unresolved") {
            task.setHasBeenResolvedFirstTime(true)
            taskWorkDataManager.updateWorkOrderTask(task.id, task.workOrderId, task.dataValue, "Resolved", task.comment, date, true)
            confirmed = true
        } else if (!task.isBeaconType()) {
            // repeated scan of an already resolved task is recorded as a new execution
            val clone = task.clone
            clone.id = UUID.randomUUID().toString()
            clone.executedBy = AppSettings.getInstance().loggedInUserId
            clone.executedTime = date
            taskWorkDataManager.sendCreateWorkOrderTask(clone)
            confirmed = true
        }
        // Sent after every match that is not a silent beacon, confirmed or not.
        taskWorkDataManager.sendDataValueScanned(arrayListOf(task))
        if (confirmed) {
            ThemeManager(handler.context).processEvent("generic_confirm")
        }
        return true
    }

    /**
     * Loads the orders that own a BARCODE, BEACON or SILENTBEACON task with exactly this value,
     * attaches only those tasks, keeps orders of the given shift and sorts them by name. An empty
     * value yields an empty list; an exception is logged and whatever was collected before it is
     * returned.
     */
    private fun findWorkOrders(value: String?, workShiftId: String): List<WorkOrder> {
        val daoCache = DatabaseProvider.getHelper().daoProvider
        // Keyed by order id, so each order is queried once even when several of its tasks carry
        // the value.
        val workOrders = ArrayMap<String, WorkOrder>(0)
        if (!TextUtils.isEmpty(value)) {
            try {
                val builder = daoCache.workOrderTaskDao.queryBuilder()
                val where = builder.where()
                where.and(
                        where.eq("dataValue", value),
                        where.eq("taskType", "BARCODE").or().eq("taskType", "BEACON").or().eq("taskType", "SILENTBEACON")
                )
                // Tasks come back in index order, so each order receives its matching tasks in
                // that order.
                builder.orderBy("index", true)
                for (task in builder.query().filterIsInstance<WorkOrderTask>()) {
                    var workOrder = workOrders[task.workOrderId]
                    if (workOrder == null) {
                        // A task whose order row is missing is skipped without notice.
                        workOrder = daoCache.workOrderDao.queryBuilder().where().eq("_id", task.workOrderId).queryForFirst() as WorkOrder?
                        if (workOrder != null) {
                            // The tasks list is replaced, so the order carries only the tasks
                            // matching this value, not its full task list.
                            workOrder.tasks = ArrayList(2)
                            workOrders[workOrder.id] = workOrder
                        }
                    }
                    workOrder?.addWorkOrderTask(task)
                }
                val iterator = workOrders.values.iterator()
                if (TextUtils.isEmpty(workShiftId)) {
                    // without a work shift only work orders outside of any shift are kept
                    while (iterator.hasNext()) {
                        val orderWorkShiftId = iterator.next().workShiftId
                        if (orderWorkShiftId != null && orderWorkShiftId.isNotEmpty()) {
                            iterator.remove()
                        }
                    }
                } else {
                    // Exact comparison, so an order with a null shift id is removed too.
                    while (iterator.hasNext()) {
                        if (iterator.next().workShiftId != workShiftId) {
                            iterator.remove()
                        }
                    }
                }
            } catch (e: Exception) {
                AppLogger.logException("OrmLiteDatabaseHelper", e)
            }
        }
        val sortedWorkOrders = ArrayList(workOrders.values)
        // compareBy places a null name before any non-null name.
        sortedWorkOrders.sortWith(compareBy { it.name })
        return sortedWorkOrders
    }

    /**
     * True only for an Unresolved task whose order is not in a resolved state, whose scheme is
     * known and has a transition to Started, and, when the order has a work spec, that passes the
     * busy-spec check below.
     */
    private fun canStartWorkOrder(matchedTask: MatchedWorkDataTask): Boolean {
        val workOrder = matchedTask.workOrder
        if (!matchedTask.workOrderTask.isUnresolved()) {
            return false
        }
        val state = matchedTask.workFlowState
        if (state != null && state.isStateResolved()) {
            return false
        }
        val workSpecId = workOrder.workSpecId
        // This block runs only for a non-empty workSpecId. It refuses the start when
        // another order in the same shift with that spec is already started or paused. A database
        // error is logged and does not block the start.
        if (workSpecId != null && workSpecId.isNotEmpty()) {
            val helper = DatabaseProvider.getHelper()
            if (workOrder.workSpecId != null) {
                try {
                    val scheme = WorkFlowManager.getInstance().getScheme(workOrder.workFlowSchemeId) ?: return false
                    val where = helper.daoProvider.workOrderDao.queryBuilder().where()
                            .eq("workShiftId", workOrder.workShiftId).and()
                            .eq("workSpecId", workOrder.workSpecId).and()
                    // A state the scheme lacks has no id, and ORMLite refuses a null IN value.
                    val busyStateIds = listOfNotNull(scheme.getStateId("Started"), scheme.getStateId("Paused"))
                    // Example: if the scheme's Started id is s1 and its Paused id is p1, the query
                    // looks for an order with the same shift and spec whose state is in (s1, p1).
                    // If the scheme has neither state, the list is empty and the check is skipped.
                    if (busyStateIds.isNotEmpty() && where.`in`("workFlowStateId", busyStateIds).queryForFirst() != null) {
                        return false
                    }
                } catch (e: android.database.SQLException) {
                    AppLogger.logException("OrmLiteDatabaseHelper", e)
                } catch (e: SQLException) {
                    AppLogger.logException("OrmLiteDatabaseHelper", e)
                }
            }
        }
        val scheme = WorkFlowManager.getInstance().getScheme(workOrder.workFlowSchemeId) ?: return false
        return scheme.hasTransition(workOrder, "Started")
    }

    /**
     * Collects the Started state ids of every scheme, comparing keys without regard to case unlike
     * the exact checks elsewhere, then counts this shift's orders in any of them. A database error
     * counts as 0, so a startable match is then started directly rather than flagged as
     * concurrent.
     */
    private fun countStartedWorkOrders(workShiftId: String): Int {
        val workFlowManager = WorkFlowManager.getInstance()
        val startedStateIds = ArrayList<String>()
        val schemes = workFlowManager.schemes
        if (schemes != null) {
            for (scheme in schemes) {
                for (state in scheme.states) {
                    if (state.key.equals("Started", ignoreCase = true)) {
                        startedStateIds.add(state.id)
                    }
                }
            }
        }
        val helper = DatabaseProvider.getHelper()
        return try {
            helper.daoProvider.workOrderDao.queryBuilder().where().eq("workShiftId", workShiftId).and()
                    .`in`("workFlowStateId", startedStateIds).countOf().toInt()
        } catch (e: android.database.SQLException) {
            AppLogger.logException("OrmLiteDatabaseHelper", e)
            0
        } catch (e: SQLException) {
            AppLogger.logException("OrmLiteDatabaseHelper", e)
            0
        }
    }

    /**
     * Returns false only when no ring has this tag; any ring found claims the scan, even if no
     * result can be built.
     */
    private fun handleKeyringScan(handler: KeyringScanHandler, value: String?, workShiftId: String): Boolean {
        val keyringWorkDataManager = handler.workDataManager
        val handlerContext = handler.context
        val keyRing = handler.keyRepository.getRingByTag(value) ?: return false
        val userId = AppSettings.getInstance().loggedInUserId
        // When the ring is already checked out by this user, an Out log stamped with Clock.now()
        // is queued through ChangesManager before the result is built.
        if (keyRing.isCheckedOutByYouState()) {
            val log = Dto.KeyRingLog()
            log.setKeyRingId(keyRing.id)
            log.setType(KeyRingLogType.Out.toString())
            log.setExecutedTime(Clock.now())
            ChangesManager(handlerContext).storeChangeData(log, "key_ring_log", false)
        }
        val result = handler.keyItemScanner.createRingResult(keyRing, userId, "Out", "", "", "", false)
        // A null result still counts as handled, so the container lookup is skipped and only the
        // error event plays.
        if (result == null) {
            ThemeManager(handlerContext).processEvent("generic_error")
            return true
        }
        // The update_keyring request carries ring id, status Out, shift and user, and is sent only
        // when the result asks for it; the scan result itself is sent either way.
        if (result.needToUpdateItem) {
            val bundle = Bundle()
            bundle.putString("extra_id", keyRing.id)
            bundle.putString("extra_status", "Out")
            bundle.putString("extra_workshift_id", workShiftId)
            bundle.putString("extra_user_id", userId)
            keyringWorkDataManager.sendRequest(bundle, "update_keyring")
        }
        keyringWorkDataManager.sendKeyItemScanned(result)
        ThemeManager(handlerContext).processEvent("generic_confirm")
        return true
    }

    /**
     * Follows the same steps as handleKeyringScan for containers; its update request has no shift
     * id, and a container found by tag always claims the scan.
     */
    private fun handleKeyContainerScan(handler: KeyContainerScanHandler, value: String?): Boolean {
        val containerWorkDataManager = handler.workDataManager
        val handlerContext = handler.context
        val keyContainer = handler.keyRepository.getContainerByTag(value) ?: return false
        val userId = AppSettings.getInstance().loggedInUserId
        if (keyContainer.isCheckedOutByYou()) {
            val log = Dto.KeyRingLog()
            log.setKeyContainerId(keyContainer.id)
            log.setType(KeyRingLogType.Out.toString())
            log.setExecutedTime(Clock.now())
            ChangesManager(handlerContext).storeChangeData(log, "key_ring_log", false)
        }
        val result = handler.keyItemScanner.createContainerResult(keyContainer, "Out", "", "", false)
        if (result == null) {
            ThemeManager(handlerContext).processEvent("generic_error")
            return true
        }
        if (result.needToUpdateItem) {
            val bundle = Bundle()
            bundle.putString("extra_id", keyContainer.id)
            bundle.putString("extra_status", "Out")
            bundle.putString("extra_user_id", userId)
            containerWorkDataManager.sendRequest(bundle, "update_key_container")
        }
        containerWorkDataManager.sendKeyItemScanned(result)
        ThemeManager(handlerContext).processEvent("generic_confirm")
        return true
    }
}
