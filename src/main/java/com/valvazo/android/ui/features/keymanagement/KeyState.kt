/*
 * Derives a display state from a key ring's three state flags, testing them in a fixed order. A
 * ring with none of them set gets INDETERMINATE.
 */
package com.valvazo.android.ui.features.keymanagement

/**
 * Who holds a key item as the key management screens show it: checked in at a container, checked
 * out by a colleague, checked out by you, or in a state that offers no action (for example
 * "Missing" or an unknown status).
 */
enum class KeyState {
    IS_CHECKED_IN,
    IS_CHECKED_OUT,
    IS_CHECKED_OUT_BY_YOU,
    INDETERMINATE;

    companion object {
        @JvmStatic
        fun of(keyRing: com.valvazo.android.model.entities.keymanagement.KeyRing): KeyState = when {
            // Tested first, so if both checked-out flags are true the ring shows as yours.
            keyRing.isCheckedOutByYouState -> IS_CHECKED_OUT_BY_YOU
            keyRing.isCheckedOutState -> IS_CHECKED_OUT
            keyRing.isCheckedInState -> IS_CHECKED_IN
            else -> INDETERMINATE
        }
    }
}
