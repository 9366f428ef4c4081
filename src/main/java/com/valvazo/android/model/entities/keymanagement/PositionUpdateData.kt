/*
 * Pairs a current position with a target container id, held optionally by KeyItemScanResult.
 */
package com.valvazo.android.model.entities.keymanagement

data class PositionUpdateData(
    val currentPosition: String,
    val targetContainerId: String
)
