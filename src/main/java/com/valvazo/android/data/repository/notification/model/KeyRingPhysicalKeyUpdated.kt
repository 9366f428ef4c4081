/*
 * Pairs a physical key id with its optional new status value.
 */
package com.valvazo.android.data.repository.notification.model

data class KeyRingPhysicalKeyUpdated(
        val physicalKeyId: String,
        val status: String?
)
