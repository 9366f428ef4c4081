/*
 * Backs a deviation report form for either a single work order task or a whole work order. The two
 * text fields are exposed to the base class as textState and selectedText. submitDeviationReport
 * sends the report through the repository and then writes a work shift log entry for each target
 * that is set. When both targets are set, the task's id and name are the ones reported, but
 * reasonCode and the category come from the work order.
 */
package com.valvazo.android.ui.features.workorder.deviationReport

import androidx.lifecycle.viewModelScope
import com.valvazo.android.data.repository.deviationreport.DeviationReportRepositoryImpl
import com.valvazo.android.model.entities.WorkOrder
import com.valvazo.android.model.entities.WorkOrderTask
import com.valvazo.android.model.entities.WorkShiftLogEntry
import com.valvazo.android.ui.features.deviation_report.BaseDeviationReportViewModel
import kotlinx.coroutines.launch
import unnamed.DatabaseProvider
import unnamed.MutableListLiveData
import unnamed.WorkFlowManager
import unnamed.WorkShiftLogStore
import unnamed.Cache
import unnamed.Clock

class WorkOrderDeviationReportViewModel(private val repository3: DeviationReportRepositoryImpl) :
    BaseDeviationReportViewModel(repository3) {
    private val reasonField = MutableListLiveData<String>("")
    private val detailsField = MutableListLiveData<String>("")
    override val textState: MutableListLiveData<String>
        get() = reasonField
    override val selectedText: MutableListLiveData<String>
        get() = detailsField

    override fun reset() {}
    override fun cancel() {}
    override fun submitDeviationReport() {
        viewModelScope.launch {
            // The task takes precedence over the work order for id and name. The launch returns
            // without reporting if neither target supplies both values.
            val id = workOrderTask?.id ?: workOrder?.id ?: return@launch
            val text = workOrderTask?.name ?: workOrder?.name ?: return@launch
            // For a task this is the id of its parent order, so the report is linked to it.
            val workOrderId = workOrderTask?.workOrderId ?: workOrder?.id

            val taskType = if (workOrderTask != null) "Task" else getWorkOrderCategory(workOrder)

            repository3.reportDeviation(
                id,
                taskType,
                deviationType,
                readOnlyText.value ?: "", text, workOrderId
            )

            // Both blocks can run. If both targets are set, two log entries are saved. For the
            // task, the parent order is loaded from the database by id.
            if (workOrder != null && readOnlyText.value != null) {
                val entry: WorkShiftLogEntry = Cache.createLogEntry(workOrder!!, Clock.now())
                entry.taskType = "REPORT_ISSUE_WORKORDER"
                entry.dataValue = readOnlyText.value
                WorkShiftLogStore.getInstance().save(entry)
            }
            if (workOrderTask != null && readOnlyText.value != null) {
                val entry: WorkShiftLogEntry = Cache.createLogEntry(
                    DatabaseProvider.instance().getWorkOrder(workOrderTask?.workOrderId, false, false), Clock.now()
                )
                entry.taskType = "REPORT_ISSUE_WORKORDER_TASK"
                entry.workOrderTaskType = workOrderTask?.taskType
                // Prefixes the task name. For example, a task "Pump check" with the text "leak" is
                // logged as "(Pump check) leak".
                entry.dataValue = "(${workOrderTask?.name}) ${readOnlyText.value}"
                WorkShiftLogStore.getInstance().save(entry)
            }
        }
    }

    /**
     * The work order wins here, then the task's type (which must be non-null), and otherwise an
     * empty string.
     */
    override val reasonCode: String
        get() = if (workOrder != null) getWorkOrderCategory(workOrder) else if (workOrderTask != null) workOrderTask!!
            .taskType!! else ""

    var workOrder: WorkOrder? = null
    var workOrderTask: WorkOrderTask? = null

    companion object {
        /**
         * Requires workFlowSchemeId to be non-null when data is given. The schemes are tested in
         * order: patrol, then alarm or alarm fallback, then static. A scheme matching none of them
         * yields an empty string.
         */
        fun getWorkOrderCategory(data: WorkOrder?): String {
            if (data == null) return ""

            val type = data.workFlowSchemeId!!
            if (WorkFlowManager.getInstance().isPatrolScheme(type)) return "Patrol" else if (
                        WorkFlowManager.getInstance().isAlarmScheme(type)
                        || WorkFlowManager.getInstance().isAlarmFallbackScheme(type)
                    ) return "Alarm" else if (WorkFlowManager.getInstance().isStaticScheme(type)) return "Static"

            return ""
        }
    }
}
