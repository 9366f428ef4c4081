/*
 * Compares key-management list items for DiffUtil, with one callback per kind of item chosen by
 * the type code given at construction. Code 0 is KeyContainerItem, 1 DepotItem, 2 KeyLock, 3
 * KeyRing, 4 KeyRingItem, 5 WorkOrder, and any other value PhysicalKey. Each branch casts both
 * items to that class, so a list must hold only the kind its callback was built for.
 * areItemsTheSame decides identity, and areContentsTheSame decides whether a row needs rebinding.
 * The KeyRingItem branch goes deepest, comparing the wrapped ring or container field by field
 * through areRingsTheSame.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.valvazo.android.model.entities.KeyRingItem
import com.valvazo.android.model.entities.WorkOrder
import com.valvazo.android.model.entities.keymanagement.KeyLock
import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.model.entities.keymanagement.PhysicalKey

class KeyManagementDiffCallback(val type: Int) : DiffUtil.ItemCallback<Any>() {

    /**
     * Shared instances, one per item kind, built for codes 0 to 5; they hold nothing but the
     * immutable type, so adapters can reuse them freely.
     */
    companion object {

        @JvmField
        val containerItems = KeyManagementDiffCallback(0)
        @JvmField
        val depotItems = KeyManagementDiffCallback(1)
        @JvmField
        val lockItems = KeyManagementDiffCallback(2)
        @JvmField
        val ringItems = KeyManagementDiffCallback(3)
        @JvmField
        val keyItems = KeyManagementDiffCallback(4)
        @JvmField
        val orderItems = KeyManagementDiffCallback(5)

        /**
         * Compares eight scalar fields in order and returns false at the first difference, then
         * compares fetchingUserIds.
         */
        @JvmStatic
        fun areRingsTheSame(ring1: KeyRing, ring2: KeyRing): Boolean {
            if (ring1.id != ring2.id)
                return false
            if (ring1.keyContainerId != ring2.keyContainerId)
                return false
            if (ring1.keyUserId != ring2.keyUserId)
                return false
            if (ring1.type != ring2.type)
                return false
            if (ring1.tag != ring2.tag)
                return false
            if (ring1.name != ring2.name)
                return false
            if (ring1.description != ring2.description)
                return false
            if (ring1.status != ring2.status)
                return false

            // The sizes must agree, and when ring1 has no fetching users, ring2 must have none
            // either.
            if (ring1.fetchingUserIds.isEmpty().not()) {
                if (ring1.fetchingUserIds.size != ring2.fetchingUserIds.size)
                    return false
            } else {
                if (ring2.fetchingUserIds.isEmpty().not()) {
                    return false
                }
            }

            if (ring1.fetchingUserIds.isEmpty() && ring2.fetchingUserIds.isEmpty())
                return true

            // With equal sizes, every id of ring2 must appear in ring1, so [a, b] against [b, a]
            // is equal while [a, b] against [a, c] is not.
            val ids1 = ring1.fetchingUserIds
            val ids2 = ring2.fetchingUserIds
            return ids1.containsAll(ids2)
        }
    }

    /**
     * Containers, depots and key ring items match by id, while locks, rings and work orders match
     * by their equals. The PhysicalKey fallback matches only by reference, so a rebuilt key object
     * is treated as a different item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> (oldItem as KeyContainerItem).id == (newItem as KeyContainerItem).id
            1 -> (oldItem as DepotItem).id == (newItem as DepotItem).id
            2 -> oldItem as KeyLock == newItem as KeyLock
            3 -> oldItem as KeyRing == newItem as KeyRing
            4 -> (oldItem as KeyRingItem).id == (newItem as KeyRingItem).id
            5 -> oldItem as WorkOrder == newItem as WorkOrder
            else -> oldItem as PhysicalKey === newItem as PhysicalKey
        }
    }

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame already matched, and a false result
     * makes the row rebind.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> {
                val item1 = oldItem as KeyContainerItem
                val item2 = newItem as KeyContainerItem
                val container1 = item1.keyContainer
                val container2 = item2.keyContainer
                // Besides the id, the selection flag and eight container fields must match, so
                // toggling selection alone rebinds the row.
                item1.id == item2.id && item1.selected == item2.selected &&
                        container1.id == container2.id &&
                        container1.keyDepotId == container2.keyDepotId &&
                        container1.keyUserId == container2.keyUserId &&
                        container1.type == container2.type &&
                        container1.tag == container2.tag &&
                        container1.name == container2.name &&
                        container1.description == container2.description &&
                        container1.status == container2.status
            }
            1 -> {
                val item1 = oldItem as DepotItem
                val item2 = newItem as DepotItem
                // Only the id and the selection flag are compared, so a depot row rebinds when its
                // selection changes.
                item1.id == item2.id && item1.selected == item2.selected
            }
            2 -> (oldItem as KeyLock).id == (newItem as KeyLock).id
            3 -> (oldItem as KeyRing).id == (newItem as KeyRing).id
            4 -> {
                val item1 = oldItem as KeyRingItem
                val item2 = newItem as KeyRingItem
                // The four display fields must match before the wrapped objects are looked at; any
                // mismatch falls through to false at the end.
                if (item1.id == item2.id && item1.title == item2.title &&
                    item1.description == item2.description && item1.status == item2.status
                ) {
                    // When both items wrap a ring, the result rests wholly on areRingsTheSame and
                    // the containers are not checked.
                    val ring1 = item1.keyRing
                    if (ring1 != null) {
                        val ring2 = item2.keyRing
                        if (ring2 != null) {
                            return areRingsTheSame(ring1, ring2)
                        }
                    }
                    // Reached when either ring is null; a container on only one side, or any
                    // differing container field, ends in false.
                    val container1 = item1.keyContainer
                    if (container1 != null) {
                        val container2 = item2.keyContainer
                        if (container2 != null &&
                            container1.id == container2.id &&
                            container1.keyDepotId == container2.keyDepotId &&
                            container1.keyUserId == container2.keyUserId &&
                            container1.type == container2.type &&
                            container1.tag == container2.tag &&
                            container1.name == container2.name &&
                            container1.description == container2.description &&
                            container1.status == container2.status
                        ) {
                            // Two absent ring lists count as equal, while a list present on only
                            // one side does not.
                            if (container1.keyRings == null && container2.keyRings == null) {
                                return true
                            }
                            if (container1.keyRings != null) {
                                if (container1.keyRings?.size != container2.keyRings?.size) {
                                    return false
                                }
                            } else if (container2.keyRings != null) {
                                return false
                            }
                            // By here both ring lists are non-null and of the same size.
                            if (container1.keyRings!!.size == 0 && container2.keyRings!!.size == 0) {
                                return true
                            }
                            // Both containers must hold rings with the same set of ids
                            if (container1.keyRings!!.size > 0) {
                                val ids1 = container1.keyRings!!.map { it.id }
                                val ids2 = container2.keyRings!!.map { it.id }
                                if (!ids2.containsAll(ids1) || !ids1.containsAll(ids2)) {
                                    return false
                                }
                            }
                            // Each ring of the first container is paired with the second
                            // container's first ring of the same id and compared field by field.
                            // For example, [id 1, id 2] against [id 2, id 1] pairs by id, not by
                            // position.
                            for (ring in container1.keyRings!!) {
                                val match = container2.keyRings!!.firstOrNull { it.id == ring.id } ?: return false
                                if (!areRingsTheSame(ring, match)) {
                                    return false
                                }
                            }
                            return true
                        }
                    }
                }
                // Also reached when the display fields match but neither a ring pair nor a
                // container pair exists, so such items always rebind.
                false
            }
            5 -> (oldItem as WorkOrder).id == (newItem as WorkOrder).id
            else -> (oldItem as PhysicalKey).id == (newItem as PhysicalKey).id
        }
    }
}
