/*
 * A Hilt view model for the key ring fetch dialog. keyRing follows the details repository's update
 * stream and keeps only successful KeyRing results. keyRingState and parentDepot are LiveData
 * derived from the ring and from the depot flow. Each request or action method launches its body
 * function in viewModelScope, so the work is cancelled when the view model is cleared. The action
 * methods return at once and give no result.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valvazo.android.R
import com.valvazo.android.data.repository.keymanagment.KeyRingDetailsRepositoryImpl
import com.valvazo.android.model.entities.keymanagement.KeyDepot
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.ui.features.keymanagement.KeyState
import com.valvazo.android.ui.features.keymanagement.checkOutKeyRingBody
import com.valvazo.android.ui.features.keymanagement.claimKeyRingBody
import com.valvazo.android.ui.features.keymanagement.requestKeyDepotBody
import com.valvazo.android.ui.features.keymanagement.requestKeyRingBody
import com.valvazo.android.ui.features.keymanagement.stopFetchingKeyRingBody
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Backs FetchingKeyRingDialog: the key ring being fetched, who holds it, the depot it is kept in,
 * and the check-out, claim and stop-fetching actions.
 */
@HiltViewModel
class FetchKeyRingViewModel @Inject constructor(
    val keyContainerRepository: KeyContainerRepositoryContract,
    val keyRingDetailsRepository: KeyRingDetailsRepositoryImpl,
    val keyContainerRequestService: KeyContainerRequestService,
) : ViewModel() {

    /** Only found key rings are passed on; loading and error results keep the last ring. */
    val keyRing: LiveData<KeyRing> = MediatorLiveData<KeyRing>().also { ring ->
        ring.addSource(keyRingDetailsRepository.getKeyRingUpdate()) { result ->
            ((result as? SuccessResult<*>)?.data as? KeyRing)?.let { ring.value = it }
        }
    }

    /**
     * map runs only while someone observes it, and only after keyRing holds a ring, because the
     * MediatorLiveData starts empty.
     */
    val keyRingState: LiveData<KeyState?> = keyRing.map { KeyState.of(it) }

    /**
     * Unlike keyRing, loading and error results map to null here, so an observer sees the depot
     * cleared while a new request is running.
     */
    val parentDepot: LiveData<KeyDepot?> =
        keyContainerRequestService.depotFlow.asLiveData().map { (it as? SuccessResult<*>)?.data as? KeyDepot }

    fun requestKeyRing(keyRingId: String) {
        viewModelScope.launch { requestKeyRingBody(keyRingId) }
    }

    fun requestKeyDepot(keyContainerId: String?) {
        viewModelScope.launch { requestKeyDepotBody(keyContainerId) }
    }

    /** Checks the key ring out to the logged-in user; a null id (ring not loaded yet) does nothing. */
    fun requestKeyRingClaim(keyRingId: String?) {
        keyRingId ?: return
        // The user id is read from AppSettings at the moment of the call, so it follows whichever
        // user is logged in then.
        checkOutKeyRing(keyRingId, AppSettings.getInstance().loggedInUserId)
    }

    fun checkOutKeyRing(keyRingId: String, userId: String) {
        viewModelScope.launch { checkOutKeyRingBody(keyRingId, userId) }
    }

    /** Claims a key ring held by a colleague; a null id does nothing. */
    fun claimKeyRing(keyRingId: String?) {
        keyRingId ?: return
        viewModelScope.launch { claimKeyRingBody(keyRingId) }
    }

    fun stopFetchingKeyRing(keyRingId: String, workOrderId: String) {
        viewModelScope.launch { stopFetchingKeyRingBody(keyRingId, workOrderId) }
    }

    /** "You" for your own key ring, else the name of the colleague holding it. */
    fun getKeyCustodian(context: Context?, keyRing: KeyRing?): String {
        keyRing ?: return ""
        if (keyRing.isCheckedOutByYouState) {
            // A null context gives an empty string rather than an exception.
            return context?.getString(R.string.common_you) ?: ""
        }
        // For anyone else, the holder's name is looked up by the ring's keyUserId in the key
        // management data source.
        return keyContainerRepository.keyManagementDataSource.getCheckedOutByName(keyRing.keyUserId)
    }

    /** The container and depot location the key ring is kept at, or the depot location alone. */
    fun getKeyLocation(context: Context?, keyDepot: KeyDepot?, keyRing: KeyRing?): String {
        // An empty label falls through to the depot; for example, a ring with no container label,
        // kept in depot X, shows X's location name.
        if (keyRing != null) {
            val label = keyContainerRepository.keyManagementDataSource.getKeyRingLabel(keyRing)
            if (label.isNotEmpty()) return label
        }
        // A null depot and a depot without a client location both give an empty string.
        return keyDepot?.clientLocation?.name ?: ""
    }
}
