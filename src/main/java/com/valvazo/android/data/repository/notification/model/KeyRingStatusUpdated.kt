/*
 * Holds a key ring status change with optional holder, status and container ids.
 */
package com.valvazo.android.data.repository.notification.model

data class KeyRingStatusUpdated(
        val keyHolderId: String?,
        val keyRingStatus: String?,
        val keyContainerId: String?
)
