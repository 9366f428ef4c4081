/*
 * Lets a screen check a key ring into a scanned container, claim key rings or containers, and
 * build the matching confirmation messages. Every repository change runs in viewModelScope, so it
 * is cancelled when the view model is cleared. Lookups go through two repositories: the contract
 * for key rings and the implementation's local store for containers.
 */
package unnamed

import com.valvazo.android.R

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvazo.android.data.repository.keymanagment.KeyContainerRepositoryImpl
import javax.inject.Inject
import kotlinx.coroutines.launch

class KeyItemScannedViewModel @Inject constructor(
    private val repository: KeyContainerRepositoryContract,
    private val keyContainerRepository: KeyContainerRepositoryImpl) : ViewModel() {

    /* API */

    fun checkInToTargetContainer(keyRingId: String, checkIntTargetId: String, position: String) {
        // The call returns silently, changing nothing, when either the ring or the target
        // container cannot be found.
        viewModelScope.launch {
            val keyRing = repository.findKeyRingById(keyRingId) ?: return@launch
            val keyHolder = keyContainerRepository.localStore.getContainerById(checkIntTargetId) ?: return@launch

            val loggedInUserId = AppSettings.getInstance().loggedInUserId

            // Only a ring checked out by the current user can become "ProbOut"; every other ring
            // is checked in as "In" with no user. The checked-out-by-you test on the holder comes
            // before the general checked-out test, so a holder matching both takes the logged-in
            // user. Example: your ring placed into a container checked out by user U is recorded
            // as "ProbOut" with U's keyUserId.
            if (keyRing.isCheckedOutByYouState() && keyHolder.isPermanentlyCheckedIn()) {
                repository.checkInKeyRingWithPosition(keyRing.id, "In", null, keyHolder.id, position)
            } else if (keyRing.isCheckedOutByYouState() && keyHolder.isCheckedIn()) {
                repository.checkInKeyRingWithPosition(keyRing.id, "In", null, keyHolder.id, position)
            } else if (keyRing.isCheckedOutByYouState() && keyHolder.isCheckedOutByYou()) {
                repository.checkInKeyRingWithPosition(keyRing.id, "ProbOut", loggedInUserId, keyHolder.id, position)
            } else if (keyRing.isCheckedOutByYouState() && keyHolder.isCheckedOut()) {
                repository.checkInKeyRingWithPosition(keyRing.id, "ProbOut", keyHolder.keyUserId, keyHolder.id, position)
            } else {
                repository.checkInKeyRingWithPosition(keyRing.id, "In", null, keyHolder.id, position)
            }
        }
    }

    /**
     * Fire-and-forget; the result is not reported back to the caller.
     */
    fun requestKeyContainerClaim(keyContainerId: String) {
        viewModelScope.launch {
            repository.checkOutKeyContainer(keyContainerId)
        }
    }

    /** The message shown once a key ring has been claimed. */
    fun getClaimedKeyRingString(keyRingId: String): String =
        keyContainerRepository.dataSource.stringResolver.getString(R.string.km_keyring_claimed,
            repository.findKeyRingById(keyRingId)?.name ?: "")

    /** The message shown once a key container has been claimed. */
    fun getClaimedKeyContainerString(keyContainerId: String): String =
        keyContainerRepository.dataSource.stringResolver.getString(R.string.km_keycontainer_claimed,
            keyContainerRepository.localStore.getContainerById(keyContainerId)?.name ?: "")

    /**
     * Like requestKeyContainerClaim, this launches the checkout without reporting its outcome.
     */
    fun requestKeyRingClaim(keyRingId: String) {
        viewModelScope.launch {
            repository.checkOutKeyRing(keyRingId)
        }
    }

}
