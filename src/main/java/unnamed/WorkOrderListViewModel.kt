package unnamed

import androidx.lifecycle.ViewModel

import com.valvazo.android.data.repository.workorder.WorkOrderRepositoryImpl

class WorkOrderListViewModel(val workOrderRepository: WorkOrderRepositoryImpl,
                             val workOrderSource: DispatcherProvider) : ViewModel(){

    /**
     * The flow is created with a fixed argument of 6, and workOrderState below is derived from
     * this same flow.
     */
    val workOrderFlow: kotlinx.coroutines.flow.p = FlowFactory.create(6)

    val workOrderState: androidx.lifecycle.a = androidx.lifecycle.c.b(workOrderFlow)


}
