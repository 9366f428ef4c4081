/*
 * Holds the key-management data returned in one response: five entity lists plus a list of plain
 * strings for the work area's key items.
 */
package com.valvazo.android.data.responses

import com.valvazo.android.model.entities.keymanagement.KeyContainer
import com.valvazo.android.model.entities.keymanagement.KeyDepot
import com.valvazo.android.model.entities.keymanagement.KeyLock
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.model.entities.keymanagement.PhysicalKey

/**
 * All six lists are read-only, non-null in type, and have no defaults.
 */
data class KeyInformationResponse (
    val keyDepots: List<KeyDepot>,
    val keyRings: List<KeyRing>,
    val keyContainers: List<KeyContainer>,
    val physicalKeys: List<PhysicalKey>,
    val keyLocks: List<KeyLock>,
    val keyItemsForWorkArea: List<String>
)
