/*
 * View model that launches the key ring fetch request in viewModelScope, so the request is
 * cancelled when the view model is cleared.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvazo.android.ui.features.keymanagement.requestKeyRingFetchBody
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Backs the dialog that confirms fetching a key ring for a work order.
 */
@HiltViewModel
class ConfirmFetchKeyRingDialogViewModel @Inject constructor(
    val repository: KeyContainerRepositoryContract,
) : ViewModel() {

    fun requestKeyRingFetch(keyRingId: String, workOrderId: String) {
        // Returns at once. The request runs in the coroutine, and its Job is not kept.
        viewModelScope.launch { requestKeyRingFetchBody(keyRingId, workOrderId) }
    }
}
