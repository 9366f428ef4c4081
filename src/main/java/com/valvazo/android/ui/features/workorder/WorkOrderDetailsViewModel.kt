/*
 * Validates whether the user may leave a work order and reports the outcome through result holders
 * that the screen observes, then drives the leave commands and workflow state updates.
 * validateCanLeave runs the leave validator against the order's workflow scheme. It queues
 * unsynced event reports when leaving is allowed, then posts exactly one of a chief error, a
 * combined unresolved message or a success event. handleLeaveAlarm first checks for a required
 * event report, then picks a path from the leave timeout setting and the leave alarm state. That
 * path goes to the leave alarm manager, the work data manager or the workflow state repository.
 * The suspend methods run repository work on the injected dispatcher, and two derived streams
 * follow key rings and the client location of the latest workflow state.
 */
package com.valvazo.android.ui.features.workorder

import android.content.Context
import android.os.Bundle

import unnamed.MutableListLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.valvazo.android.App
import com.valvazo.android.R
import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl
import com.valvazo.android.data.repository.workflowstate.WorkFlowStateRepository
import com.valvazo.android.data.repository.workspec.WorkSpecRepositoryImpl
import com.valvazo.android.helpers.PreferencesHelper
import com.valvazo.android.model.entities.Responder
import com.valvazo.android.model.entities.WorkOrder
import com.valvazo.android.services.gta.components.LeaveAlarmComponent.LeaveAlarmManager
import com.valvazo.android.services.gta.components.LeaveAlarmComponent.LeaveAlarmState
import com.valvazo.android.services.gta.components.PanicAlarmComponent.PanicAlarmManager
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataManager

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.parceler.Parcels

import unnamed.EventReportRepository
import unnamed.KeyContainerEvent
import unnamed.KeyContainerRepositoryContract
import unnamed.AppSettings
import unnamed.WorkFlowManager
import unnamed.WorkOrderCache
import unnamed.WorkOrderLeaveValidator

class WorkOrderDetailsViewModel(
    private val workSpecRepository: WorkSpecRepositoryImpl,
    private val eventReportStore: EventReportRepository,
    private val workFlowStateRepository: WorkFlowStateRepository,
    val keyManagementRepository: KeyContainerRepositoryContract,
    private val workDataManager: WorkDataManager,
    private val leaveAlarmManager: LeaveAlarmManager,
    private val dispatcher: CoroutineDispatcher,
) : ViewModel() {

    @JvmField
    val canNavigate = MutableListLiveData(true)

    /**
     * validateCanLeave and handleLeaveAlarm post to the unresolved, chief and success holders
     * below, and handleTimerAlarmOnLeave posts to timerStopRequest; every post wraps its payload
     * in a new KeyContainerEvent.
     */
    private val _unresolvedErrors = MutableListLiveData<KeyContainerEvent>()
    val unresolvedErrors: MutableListLiveData<KeyContainerEvent> = _unresolvedErrors
    private val _chiefErrors = MutableListLiveData<KeyContainerEvent>()
    val chiefErrors: MutableListLiveData<KeyContainerEvent> = _chiefErrors
    private val _validationSuccess = MutableListLiveData<KeyContainerEvent>()
    val validationSuccess: MutableListLiveData<KeyContainerEvent> = _validationSuccess
    private val _leaveErrors = MutableListLiveData<KeyContainerEvent>()
    @JvmField
    val leaveErrors: MutableListLiveData<KeyContainerEvent> = _leaveErrors
    private val _timerStopRequest = MutableListLiveData<KeyContainerEvent>()
    val timerStopRequest: MutableListLiveData<KeyContainerEvent> = _timerStopRequest

    // Server version above which the responder id is sent.
    private val responderRoleMinVersion = 330

    /**
     * Emits the key management data source again on every key ring change, so details derived
     * from it (labels, holder names) follow the stored rings.
     */
    @JvmField
    val workOrderDetails = (keyManagementRepository as KeyManagementRepositoryImpl).let { repository ->
        repository.keyManagementDataSource.keyRingsFlow.map { repository.keyManagementDataSource }.asLiveData()
    }

    /**
     * distinctUntilChanged stops an identical workflow state from querying the location again, and
     * switchMap drops the previous lookup when a new state arrives; if the state or its location
     * id is null, the new inner LiveData emits nothing, so observers get no new value.
     */
    val clientLocationDetails = workFlowStateRepository.latestWorkFlowState.asLiveData().distinctUntilChanged().switchMap {
        liveData {
            it?.getClientLocationId()?.let {
                emit(workSpecRepository.getClientLocationById(it))
            }
        }
    }

    /**
     * Checks whether the user can leave the work order and posts the outcome
     * to the matching LiveData.
     *
     * @param workOrder
     * @param _reportType
     * @return true if the user can leave
     */
    fun validateCanLeave(workOrder: WorkOrder, _reportType: String): Boolean {
        // The scheme is looked up by the order's scheme id, and the result supplies every flag and
        // count checked below.
        val userState = WorkOrderLeaveValidator.validate(
            workOrder, WorkFlowManager.getInstance().getScheme(workOrder.getWorkFlowSchemeId())
        )

        // Sync starts as soon as leaving is allowed, before the chief checks, so reports can be
        // queued even when this method later returns false.
        if (userState.canLeave) {
            WorkOrderCache.getEventReports(workOrder.getEventReportIds()).forEach {
                if (!it.getBeenSynced()) {
                    eventReportStore.syncEventReport(it.get_id())
                }
            }
        }

        // Because && binds tighter than ||, this reads as chief AND ((not on call AND mandatory >
        // 0) OR any request flag); for example, a chief on call with 3 mandatory tasks and no
        // flags skips this block.
        if (workOrder.getUserIsChief() && (!userState.patrolData.isOnCall && userState.patrolData.mandatoryUnresolvedTasks > 0 ||
                    userState.hasRequestIdChief || userState.hasRequestIdAlarmClass ||
                    userState.hasRequestIdAlarmSender || userState.hasRequestIdAlarmType)
        ) {
            // A positive mandatory count takes priority, and it can be reached while on call if a
            // request flag is also set; only the count is shown then, not the flags.
            if (userState.patrolData.mandatoryUnresolvedTasks > 0) {
                _chiefErrors.setValue(
                    KeyContainerEvent(
                        String.format(App.instance.getString(R.string.validation_patrol_unresolved_tasks), userState.patrolData.mandatoryUnresolvedTasks.toString())
                    )
                )
            } else {
                // The message is a header, a blank line, then one line per failing condition, all
                // sent as a single event.
                val context: Context = App.instance
                val stringBuilder = StringBuilder()
                val resources = context.resources
                stringBuilder.append(resources.getString(R.string.validation_workorder_unresolved_message))
                stringBuilder.append("\n\n")

                // This line reports the general unresolved count, not the mandatory count used
                // above, and passes it as a number where the mandatory branch passes a string.
                if (userState.patrolData.unresolvedTaskCount > 0) {
                    stringBuilder.append(
                        String.format(resources.getString(R.string.validation_patrol_unresolved_tasks), userState.patrolData.unresolvedTaskCount)
                    )
                    stringBuilder.append("\n")
                }

                if (userState.patrolData.alertTaskCount > 0) {
                    stringBuilder.append(resources.getString(R.string.validation_workshift_uncommented_tasks))
                    stringBuilder.append("\n")
                }

                if (userState.hasRequestIdChief) {
                    stringBuilder.append(resources.getString(R.string.validation_workorder_need_event_report))
                    stringBuilder.append("\n")
                }
                if (userState.hasRequestIdAlarmClass) {
                    stringBuilder.append(resources.getString(R.string.validation_workorder_need_alarm_class))
                    stringBuilder.append("\n")
                }
                if (userState.hasRequestIdAlarmSender) {
                    stringBuilder.append(resources.getString(R.string.validation_workorder_need_alarm_sender))
                    stringBuilder.append("\n")
                }
                if (userState.hasRequestIdAlarmType) {
                    stringBuilder.append(resources.getString(R.string.validation_workorder_need_alarm_type))
                    stringBuilder.append("\n")
                }

                _unresolvedErrors.setValue(KeyContainerEvent(stringBuilder.toString()))
            }
            // Both error branches return here without posting success.
            return false
        }

        // This second gate applies only to chief users on alarm orders and is reached only when
        // the first gate passed.
        if (workOrder.getUserIsChief() && workOrder.isAlarm() && !workOrder.allRespondersFinished()) {
            _chiefErrors.setValue(KeyContainerEvent(App.instance.getString(R.string.validation_workorder_responders_not_finished)))
            return false
        }

        // The success event carries the report type passed in, so the observer can tell which
        // report flow to continue.
        _validationSuccess.setValue(KeyContainerEvent(_reportType))
        return true
    }

    /**
     * Handles leaving the work order location depending on the leave alarm state.
     *
     * @param workOrder
     * @param eventName
     * @param leaveAlarmState
     * @param alarmId
     * @return false if the user has to resolve something first
     */
    fun handleLeaveAlarm(
        workOrder: WorkOrder,
        eventName: String,
        leaveAlarmState: LeaveAlarmState?,
        alarmId: Long
    ): Boolean {
        // Check user has report added if the Work Order requires it.
        val reportEnabled = AppSettings.getInstance().getBoolean("ReportRequiredToLeave") ?: false
        // When the setting is missing it defaults to false and this check is skipped; only the
        // hasRequestIdChief flag of a fresh validation is used.
        if (reportEnabled && WorkOrderLeaveValidator.validate(
                workOrder, WorkFlowManager.getInstance().getScheme(workOrder.getWorkFlowSchemeId())
            ).hasRequestIdChief
        ) {
            // Request user to create Event Report.
            val resources = App.instance.resources
            val message = resources.getString(R.string.validation_workorder_unresolved_message) + "\n\n" +
                    resources.getString(R.string.validation_workorder_need_event_report) + "\n"
            _unresolvedErrors.setValue(KeyContainerEvent(message))
            return false
        }

        // A missing setting falls back to 2; only the value -1 changes the path below.
        val leaveLocationTimeout = AppSettings.getInstance().getInteger("LeaveLocationTimeout") ?: 2

        if (leaveLocationTimeout == -1) {
            // A timeout of -1 updates the work flow state right away.
            requestWorkFlowStateUpdate(workOrder, eventName)
            return true
        }

        // With no state yet, this sends the same can_leave_alarm command as state 0, with the
        // order wrapped by Parceler so it can travel in the Bundle.
        if (leaveAlarmState == null) {
            // No leave alarm state yet: send the can-leave command.
            val args = Bundle()
            args.putParcelable("extra_workorder", Parcels.wrap(workOrder))
            args.putLong("extra_alarm_number", alarmId)

            leaveAlarmManager.sendCommand(args, "can_leave_alarm")

            handleTimerAlarmOnLeave()
            return true
        }

        // States other than 0, 2, 3, 4 and 5 match no branch and fall through to return true
        // without sending anything.
        when (leaveAlarmState.getAlarmState()) {
            2, 4 -> {
                val workOrderId = workOrder.getId()

                val args = Bundle()
                args.putString("extra_workorder_id", workOrderId)
                args.putLong("extra_alarm_number", alarmId)
                leaveAlarmManager.sendCommand(args, "leave_alarm")

                // requestId is the scheme's workflow state for the "LeftLocation" trigger, and the
                // same trigger name goes with the update.
                val requestId = WorkFlowManager.getInstance()
                    .getWorkFlowStateByTrigger(workOrder.getWorkFlowSchemeId(), "LeftLocation")

                val workOrderClientVersion = AppSettings.getInstance().getServiceProtocolVersion()
                val responderRole: Responder? = workOrder.getResponderRole()
                // For example, protocol version 330 sends without the responder id, while 331 with
                // a responder role calls updateWorkOrderState with that role's id.
                if (responderRole == null || workOrderClientVersion <= responderRoleMinVersion) {
                    // Without a responder role, or on older servers, send without responder id.
                    workDataManager.updateWorkOrder(
                        workOrder.getId(), "LeftLocation", requestId
                    )
                } else {
                    // Add ResponderId and action state.
                    workDataManager.updateWorkOrderState(
                        workOrder.getId(), "LeftLocation", requestId, responderRole.getId()
                    )
                }
            }

            3, 5 -> {
                requestWorkFlowStateUpdate(workOrder, eventName)
            }

            0 -> {
                val args = Bundle()
                args.putParcelable("extra_workorder", Parcels.wrap(workOrder))
                args.putLong("extra_alarm_number", alarmId)
                leaveAlarmManager.sendCommand(args, "can_leave_alarm")

                handleTimerAlarmOnLeave()
            }
        }

        return true
    }

    /**
     * Sends the work flow state for the given event, with the responder id on newer servers.
     *
     * @param workOrder
     * @param eventName
     */
    fun requestWorkFlowStateUpdate(workOrder: WorkOrder, eventName: String) {
        // eventToSend is the scheme's state for this trigger, and both the trigger name and the
        // state are stored.
        val eventToSend: String = WorkFlowManager.getInstance().getWorkFlowStateByTrigger(workOrder.getWorkFlowSchemeId(), eventName)

        val workOrderClientVersion = AppSettings.getInstance().getServiceProtocolVersion()

        var responderId: String? = null
        val responderRole: Responder? = workOrder.getResponderRole()
        // Same version rule as in handleLeaveAlarm: responderId stays null unless a role exists
        // and the version is above 330.
        if (responderRole != null && workOrderClientVersion > responderRoleMinVersion) {
            responderId = responderRole.getId()
        }

        // The insert is launched without being awaited, so this returns before it finishes, and it
        // is cancelled if the view model is cleared.
        viewModelScope.launch {
            workFlowStateRepository.insertWorkFlowState(workOrder, eventName, eventToSend, responderId)
        }
    }

    /**
     * Stop the running Timer Alarm if enabled in Server Settings
     */
    private fun handleTimerAlarmOnLeave() {
        // When automatic stopping is enabled, this returns even if no timer alarm is active, so
        // the ask-the-user path below never runs in that case.
        if (AppSettings.getInstance().isEnableTimerAlarm()) {
            // If Automatic stopping is configured, call PanicAlarm to cancel the running timer alarm.
            val timerAlarmAutomaticallyStoppedOnCanILeave =
                AppSettings.getInstance().getBoolean("TimerAlarmAutomaticallyStoppedOnCanILeave")
                    ?: false

            if (timerAlarmAutomaticallyStoppedOnCanILeave) {
                if (PreferencesHelper.isTimerAlarmActive(App.instance)) {
                    PanicAlarmManager(App.instance).sendCommand(null, "pa_cancel_timer_alarm")
                }
                return
            }
        }

        // This is reached only when the timer alarm is disabled or automatic stopping is off, so
        // it re-checks the enable flag.
        if (AppSettings.getInstance().isEnableTimerAlarm()) {
            val askToStopTimerAlarmOnCanILeaveActivity = AppSettings.getInstance()
                .getBoolean("TimerAlarmAskUserToStopOnCanILeave")
                ?: false

            if (askToStopTimerAlarmOnCanILeaveActivity && PreferencesHelper
                    .isTimerAlarmActive(App.instance)
            ) {
                // Ask the user to stop the running timer alarm.
                val event = KeyContainerEvent(Unit)
                // The event carries Unit because the observer only needs the signal.
                _timerStopRequest.setValue(event)
            }
        }
    }

    /**
     * This suspend overload passes the given state key and id straight to the repository, and the
     * caller resumes after the update returns on the dispatcher.
     */
    suspend fun requestWorkFlowStateUpdate(
        workOrder: WorkOrder,
        newStateKey: String,
        stateId: String,
        responderId: String?,
    ) {
        withContext(dispatcher) {
            workFlowStateRepository.requestGenericWorkFlowStateUpdate(
                workOrder.id,
                newStateKey,
                stateId,
                responderId,
            )
        }
    }

    /**
     * The cast to the implementation type is needed because the contract type does not expose this
     * call; the work runs on the injected dispatcher.
     */
    suspend fun requestKeyRingsForWorkOrder(workOrderId: String) {
        withContext(dispatcher) {
            (keyManagementRepository as KeyManagementRepositoryImpl).emitKeyRingsForWorkOrder(workOrderId)
        }
    }

    /**
     * This follows the same pattern as the method above, but asks the repository to fetch key
     * rings from the service.
     */
    suspend fun requestKeyRingsForWorkOrderFromService(workOrderId: String) {
        withContext(dispatcher) {
            (keyManagementRepository as KeyManagementRepositoryImpl).requestKeyRingsForWorkOrderFromService(workOrderId)
        }
    }
}
