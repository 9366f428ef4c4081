/*
 * Exposes LiveData for the work orders tab. keyRing passes each key ring update that differs from
 * the previous one through ResourceResultHandler kind 3 with switchMap. Equal repeats therefore
 * start no new inner LiveData. Like other LiveData transformations, this runs only while keyRing
 * has an active observer.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.valvazo.android.data.repository.keymanagment.KeyRingDetailsRepositoryImpl
import com.valvazo.android.data.repository.workorder.WorkOrderRepositoryImpl
import com.valvazo.android.ui.features.keymanagement.details.ResourceResultHandler
import kotlinx.coroutines.launch
import com.valvazo.android.ui.features.keymanagement.details.requestWorkOrders as requestWorkOrdersBody

/**
 * Backs the key ring's work orders tab: the work orders of a ring you hold, or a message saying
 * why none are shown.
 */
class KeyRingWorkOrdersViewModel(
    val keyRingRepository: KeyRingDetailsRepositoryImpl,
    val workOrderRepository: WorkOrderRepositoryImpl,
    @JvmField val appEnvironment: AppEnvironment,
) : ViewModel() {

    /** The message shown instead of the list, and whether it is shown. */
    @JvmField val messageState = MutableLiveData<String>()
    /**
     * Created without a value, so observers are not called until something first sets it.
     */
    @JvmField val visibleState = MutableLiveData<Boolean>()

    /** The key ring; one you hold has its work orders requested. */
    val keyRing: LiveData<Any?> = keyRingRepository.getKeyRingUpdate()
        .distinctUntilChanged()
        .switchMap { ResourceResultHandler(this, 3).invoke(it) as LiveData<Any?> }

    /**
     * The imported requestWorkOrders body runs in viewModelScope, so the request is cancelled when
     * the view model is cleared.
     */
    fun requestWorkOrders(workOrderIds: List<String>) {
        viewModelScope.launch { requestWorkOrdersBody(workOrderIds) }
    }
}
