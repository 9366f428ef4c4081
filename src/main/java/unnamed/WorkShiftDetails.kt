package unnamed

import com.valvazo.android.model.entities.WorkOrder
import com.valvazo.android.model.entities.Workshift

/**
 * The active work shift with its work orders, and whether any of them has a cancelled message task.
 */
data class WorkShiftDetails(
    val shift: Workshift,
    val workOrders: List<WorkOrder>,
    val hasCancelledMessageTasks: Boolean,
)
