package unnamed

import androidx.lifecycle.ViewModel

import androidx.lifecycle.asLiveData
import com.valvazo.android.data.repository.workorder.WorkOrderRepositoryImpl

class WorkOrderViewModel(
    val dispatcher: KeyContainerRepositoryContract,
    val workOrderRepository: WorkOrderRepositoryImpl,
    val listener: DispatcherProvider
) : ViewModel() {

    val stateFlow = FlowFactory.create(6)
    /**
     * asLiveData collects stateFlow only while the LiveData has active observers.
     */
    val liveState = stateFlow.asLiveData()
}
