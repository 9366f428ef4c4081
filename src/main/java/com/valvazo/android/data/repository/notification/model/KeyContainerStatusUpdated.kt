/*
 * Holds a key container status change with optional holder, status and depot ids.
 */
package com.valvazo.android.data.repository.notification.model

data class KeyContainerStatusUpdated(
        val holderId: String?,
        val status: String?,
        val keyDepotId: String?
)
