/*
 * Holds the outcome of a key item scan: what to show, whether to claim or update, and an optional
 * position update.
 */
package com.valvazo.android.model.entities.keymanagement

data class KeyItemScanResult(
    val showDetails: Boolean,
    val needToClaim: Boolean,
    val postionUpdateData: PositionUpdateData?,
    val successfulKeyItemScan: Boolean,
    val needToUpdateItem: Boolean,
    val keyItemUpdate: String,
    val title: String,
    val keyRingId: String?,
    val keyContainerId: String?
)
