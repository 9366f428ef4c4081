/*
 * Both functions check in the same order: first the claim check for taking out an item someone
 * else holds, then the check-in path, and otherwise the checked-out result. Every path returns a
 * result, and none returns null. The message texts come from the Context's string resources.
 */
package unnamed

import android.content.Context
import com.valvazo.android.R
import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyItemScanResult
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.model.entities.keymanagement.PositionUpdateData

/**
 * Builds the result shown after a key ring or key container was scanned for a status change: a
 * ring held by someone else must be claimed first, a ring with permanent storage only goes back
 * to its own container, and a ring that needs a position moved to another container asks for it.
 */
class ScanResultFactory(val stringProvider: Context) {

    fun createRingResult(
        keyRing: KeyRing,
        activeUserId: String,
        status: String,
        containerName: String?,
        containerId: String?,
        previousContainerName: String?,
        changedDepot: Boolean
    ): KeyItemScanResult? {
        // Taking out a ring someone else holds needs a claim first.
        if (status == "Out" && keyRing.isCheckedOutState() && keyRing.keyUserId != null && keyRing.keyUserId != activeUserId) {
            // For example, a ring held by u2 and scanned by u1 to take out gives the claim
            // message. If keyUserId is null, the ring falls through to the checked-out result
            // below.
            val message = stringProvider.getString(R.string.km_keyring_want_to_claim, keyRing.name)
            return KeyItemScanResult(false, true, null, false, false, message, keyRing.name, keyRing.id, null)
        }
        if (status == "In") {
            // Moving a ring with permanent storage to another depot is refused with a message
            // naming the previous and the new container; a null name shows as an empty string.
            if (keyRing.hasPermanentStorage() && changedDepot) {
                val message = stringProvider.getString(
                    R.string.km_error_key_ring_checkin_wrong_container, keyRing.name, previousContainerName ?: "",
                    containerName ?: ""
                )
                return KeyItemScanResult(true, false, null, false, false, message, keyRing.name, keyRing.id, null)
            }
            // A position is sent only when the depot changed, the ring requires a position and a
            // container id is known. A ring with no position sends an empty string.
            val position = if (changedDepot && keyRing.requirePosition && containerId != null) {
                PositionUpdateData(keyRing.position ?: "", containerId)
            } else null
            val message = stringProvider.getString(R.string.km_status_checked_in)
            // Only this check-in result carries the container id; the other ring results pass null
            // there.
            return KeyItemScanResult(false, false, position, true, true, message, keyRing.name, keyRing.id, containerId)
        }
        // Taking out a ring already held by this user changes nothing on the server.
        val needToUpdate = !(status == "Out" && keyRing.isCheckedOutByYouState())
        val message = stringProvider.getString(R.string.km_status_checked_out)
        return KeyItemScanResult(false, false, null, true, needToUpdate, message, keyRing.name, keyRing.id, null)
    }

    fun createContainerResult(
        keyContainer: KeyContainer,
        status: String,
        newDepotName: String?,
        previousDepotName: String?,
        newDepotIsDifferent: Boolean
    ): KeyItemScanResult? {
        // The active user is read from AppSettings here, while createRingResult takes it as an
        // argument.
        val activeUserId = AppSettings.getInstance().loggedInUserId
        if (status == "Out" && keyContainer.isCheckedOut() && keyContainer.keyUserId != null && keyContainer.keyUserId != activeUserId) {
            val message = stringProvider.getString(R.string.km_checked_out_by_colleague)
            return KeyItemScanResult(false, true, null, false, false, message, keyContainer.name, null, keyContainer.id)
        }
        if (status == "In") {
            if (keyContainer.hasPermanentStorage && newDepotIsDifferent) {
                val message = stringProvider.getString(R.string.km_check_in_error)
                return KeyItemScanResult(true, false, null, false, false, message, keyContainer.name, null, keyContainer.id)
            }
            // The depot shown is the new name, else the previous one, else an empty string. It is
            // inserted with the checked-in text into the common_fraction string.
            val message = String.format(
                stringProvider.getString(R.string.common_fraction),
                stringProvider.getString(R.string.km_status_checked_in), newDepotName ?: previousDepotName ?: ""
            )
            return KeyItemScanResult(false, false, null, true, true, message, keyContainer.name, null, keyContainer.id)
        }
        // Any status other than "In", not only "Out", reaches this checked-out result; only taking
        // out a container you already hold skips the server update.
        val needToUpdate = !(status == "Out" && keyContainer.isCheckedOutByYou())
        val message = stringProvider.getString(R.string.km_status_checked_out)
        return KeyItemScanResult(false, false, null, true, needToUpdate, message, keyContainer.name, null, keyContainer.id)
    }
}
