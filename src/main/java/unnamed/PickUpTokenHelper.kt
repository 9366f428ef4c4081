package unnamed

import com.valvazo.android.model.entities.keymanagement.KeyRing

/**
 * Key rings reported missing ("Missing") that the shift still counts: KeyRingStateUpdater takes
 * them off the shift's active key rings.
 */
object PickUpTokenHelper {

    /** The missing rings still connected to the shift or its work area, whoever held them. */
    @JvmStatic
    fun getMissingKeysDroppedByWorkshift(keyRings: Set<KeyRing>?, userId: String?): List<KeyRing> =
        keyRings.orEmpty().filter { "Missing" == it.status && (it.isConnectedToWorkshift || it.isConnectedToWorkArea) }

    /** How many of the missing, still connected rings [userId] held last. */
    @JvmStatic
    fun getMissingKeysDroppedByYou(keyRings: Set<KeyRing>?, userId: String?): Int =
        getMissingKeysDroppedByWorkshift(keyRings, userId).count { userId != null && userId == it.keyUserId }
}
