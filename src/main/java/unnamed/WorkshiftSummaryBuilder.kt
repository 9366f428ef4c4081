package unnamed

import com.valvazo.android.model.entities.EventReport
import com.valvazo.android.model.entities.WorkOrder
import com.valvazo.android.model.entities.WorkOrderTask

/**
 * What still stands between a work shift and its end, taken from its work orders. A work order is
 * completed once its work flow state is resolved or finished; static work orders (which never
 * end) are left out. Work orders and required tasks left unresolved, and whatever was skipped
 * without a comment (a cancelled task, a completed work order with open tasks, an event report
 * without notes), are listed. hasUncommentedTasks carries the work shift's cancelled message
 * tasks, which need a comment too.
 */
class WorkshiftSummaryBuilder private constructor(
    val completedWorkOrders: List<WorkOrder>,
    val unresolvedWorkOrders: List<WorkOrder>,
    val uncommentedWorkOrders: List<WorkOrder>,
    val unresolvedTasks: List<WorkOrderTask>,
    val uncommentedTasks: List<WorkOrderTask>,
    val uncommentedReports: List<EventReport>,
    val hasUncommentedTasks: Boolean,
) {
    companion object {
        @JvmStatic
        fun build(workOrders: List<WorkOrder>?, hasCancelledMessageTasks: Boolean, workFlows: WorkFlowManager): WorkshiftSummaryBuilder {
            val completed = ArrayList<WorkOrder>()
            val unresolved = ArrayList<WorkOrder>()
            val uncommented = ArrayList<WorkOrder>()
            val unresolvedTasks = ArrayList<WorkOrderTask>()
            val uncommentedTasks = ArrayList<WorkOrderTask>()
            val uncommentedReports = ArrayList<EventReport>()
            for (order in workOrders ?: emptyList()) {
                if (workFlows.isStatic(order.workFlowSchemeId)) {
                    continue
                }
                val state = order.workFlowState
                if (state != null && (state.isStateResolved || state.isFinished)) {
                    completed.add(order)
                    if (order.unresolvedTaskCount > 0 && !order.hasComment()) {
                        uncommented.add(order)
                    }
                } else {
                    unresolved.add(order)
                }
                for (task in order.tasks ?: emptyList()) {
                    if (WorkOrderTaskUtils.isRequiredUnresolved(task)) {
                        unresolvedTasks.add(task)
                    } else if (task.isCancelled && !task.hasComment()) {
                        uncommentedTasks.add(task)
                    }
                }
                for (reportId in order.eventReportIds ?: emptyList()) {
                    val report = WorkOrderCache.findEventReport(reportId) ?: continue
                    if (report.notes.isNullOrEmpty()) {
                        uncommentedReports.add(report)
                    }
                }
            }
            return WorkshiftSummaryBuilder(completed, unresolved, uncommented, unresolvedTasks, uncommentedTasks,
                    uncommentedReports, hasCancelledMessageTasks)
        }
    }
}
