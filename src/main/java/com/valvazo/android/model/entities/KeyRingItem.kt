/*
 * Bundles what one list row needs to show and act on: the ring or container it stands for, its
 * texts, and the ids of where a check-in would go. As a data class, its equality, hashing and copy
 * cover all seven constructor properties.
 */
package com.valvazo.android.model.entities

import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyRing

/**
 * One row of a key ring list: either a key ring or a key container (with the rings inside it),
 * with its description and the check-in targets it offers.
 */
data class KeyRingItem(
    val id: String,
    val keyRing: KeyRing?,
    val keyContainer: KeyContainer?,
    val title: String,
    val description: String?,
    val checkInTargetDepotId: String?,
    val checkInTargetContainerId: String?
) {
    /**
     * Prefers the key ring's status and falls back to the container's when there is no ring or its
     * status is null. It is null when neither gives one.
     */
    val status: String?
        get() = keyRing?.status ?: keyContainer?.status

    /** Rows sort by their title. */
    fun getComparableValue(): String = title
}
