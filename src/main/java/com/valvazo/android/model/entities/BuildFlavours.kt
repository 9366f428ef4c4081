package com.valvazo.android.model.entities

/**
 * Flavour names compared as plain strings.
 */
object BuildFlavours {
    const val GOOGLE_PLAY = "googleplay"
    const val ENTERPRISE = "enterprise"

    /** The GuardJoy flavour skips the launcher icon refresh; these sources build no such flavour. */
    fun isGuardJoy(): Boolean = false
}
