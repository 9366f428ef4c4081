/*
 * Work-order ViewModel. Values emitted to stateFlow, which replays the latest one to new
 * collectors, are exposed as LiveData through liveState. The default arguments take the key
 * container repository from the app component, create a WorkOrderRepositoryImpl and use the IO
 * dispatcher.
 */
package unnamed

import androidx.lifecycle.ViewModel

import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableSharedFlow
import com.valvazo.android.data.repository.workorder.WorkOrderRepositoryImpl
import com.valvazo.android.App

class WorkOrderViewModel(
    val dispatcher: KeyContainerRepositoryContract = (App.instance.generatedComponent() as AppComponent).keyContainerRepositoryProvider.get() as KeyContainerRepositoryContract,
    val workOrderRepository: WorkOrderRepositoryImpl = WorkOrderRepositoryImpl(),
    val listener: kotlinx.coroutines.CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
) : ViewModel() {

    val stateFlow = MutableSharedFlow<Any?>(1)
    val liveState = stateFlow.asLiveData()

    /** The work order's event reports, from the app component's repository. */
    val eventReportRepository = (App.instance.generatedComponent() as AppComponent).eventReportRepository()
}
