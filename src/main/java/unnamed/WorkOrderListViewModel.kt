package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableSharedFlow

import com.valvazo.android.data.repository.workorder.WorkOrderRepositoryImpl

class WorkOrderListViewModel(val workOrderRepository: WorkOrderRepositoryImpl,
                             val workOrderSource: kotlinx.coroutines.CoroutineDispatcher) : ViewModel(){

    /**
     * Replays the latest value to new collectors; workOrderState below is derived from this same
     * flow.
     */
    val workOrderFlow = MutableSharedFlow<Any?>(1)

    val workOrderState = workOrderFlow.asLiveData()


}
