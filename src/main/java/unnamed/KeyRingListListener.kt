/*
 * A fun interface, so Kotlin callers can pass a lambda taking the KeyRing.
 */
package unnamed

import com.valvazo.android.model.entities.keymanagement.KeyRing

/**
 * Told which key ring the user picked in a key ring list.
 */
fun interface KeyRingListListener {
    fun onKeyRingSelected(keyRing: KeyRing)
}
