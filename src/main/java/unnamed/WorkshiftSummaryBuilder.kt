/*
 * Sorts a shift's work orders, their tasks and their event reports into the read-only lists of one
 * result. build walks every order once. It asks the WorkFlowManager for the order's scheme, checks
 * each task with WorkOrderTaskUtils and looks up each report id in WorkOrderCache. The constructor
 * is private, so build is the only way to get a result.
 */
package unnamed

import com.valvazo.android.model.entities.EventReport
import com.valvazo.android.model.entities.WorkOrder
import com.valvazo.android.model.entities.WorkOrderTask

/**
 * What still stands between a work shift and its end, taken from its work orders. A work order is
 * completed once its work flow scheme counts it resolved. Work orders and required tasks left
 * unresolved, and whatever was cancelled or reported without a comment (a work order, a task, an
 * event report without notes), are listed. hasUncommentedTasks carries the work shift's cancelled
 * message tasks without a comment.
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
            // A null list of work orders gives empty lists, with only the flag passed through.
            for (order in workOrders ?: emptyList()) {
                // The same rules as the run sheet: resolved as its work flow scheme says, and a
                // cancelled work order needs a comment.
                val scheme = workFlows.getWorkFlowScheme(order.workFlowSchemeId)
                // An order whose scheme is not found counts as unresolved, because completed needs
                // a scheme that reports it resolved.
                if (scheme != null && scheme.isWorkOrderResolved(order)) {
                    completed.add(order)
                } else {
                    unresolved.add(order)
                }
                // This check is separate from resolution, so an order can be in uncommented and
                // also in completed or unresolved. An order without a scheme never lands here.
                if (scheme != null && scheme.isWorkOrderCancelled(order) && !order.hasComment()) {
                    uncommented.add(order)
                }
                for (task in order.tasks ?: emptyList()) {
                    // The else keeps the two task lists apart: a required unresolved task is never
                    // also listed as uncommented. For example, an order with one required open
                    // task and one cancelled task without a comment adds one task to each list.
                    if (WorkOrderTaskUtils.isRequiredUnresolved(task)) {
                        unresolvedTasks.add(task)
                    } else if (task.isCancelled && !task.hasComment()) {
                        uncommentedTasks.add(task)
                    }
                }
                for (reportId in order.eventReportIds ?: emptyList()) {
                    // A report id that the cache cannot find is skipped, not counted. Null notes
                    // and empty notes both count as missing.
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
