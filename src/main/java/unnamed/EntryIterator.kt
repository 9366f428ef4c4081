/*
 * Iterates an ArrayMap by position, and the iterator itself is the entry that every call to next
 * returns, so the entry reads whatever index the iterator holds at that moment. entryValid guards
 * key, value, setValue, equals and hashCode. It becomes true after next and false after remove.
 * remove moves index and lastIndex back so that the next call lands on the element that shifted
 * into the removed slot.
 */
package unnamed

import androidx.collection.ArrayMap

class EntryIterator(val map: ArrayMap<Any?, Any?>) : MutableIterator<Any?>, MutableMap.MutableEntry<Any?, Any?> {

    var index = -1
    var entryValid = false
    /**
     * lastIndex is fixed when the iterator is built, so entries added to the map afterwards are
     * not visited. For example, size 3 gives lastIndex 2, and hasNext is true while index is -1, 0
     * or 1.
     */
    var lastIndex: Int = map.size - 1
    override val key: Any?
        get() {
            if (entryValid) {
                return map.keyAt(index)
            }
            Checks.fail(MAP_ENTRY_THREAD_BOUND_MESSAGE)
            return null
        }
    override val value: Any?
        get() {
            if (entryValid) {
                return map.valueAt(index)
            }
            Checks.fail(MAP_ENTRY_THREAD_BOUND_MESSAGE)
            return null
        }

    override fun equals(other: Any?): Boolean {
        if (entryValid) {
            if (other is Map.Entry<*, *>) {
                return other.key == map.keyAt(index)
                        && other.value == map.valueAt(index)
            }
            return false
        }
        Checks.fail(MAP_ENTRY_THREAD_BOUND_MESSAGE)
        return false
    }

    override fun hashCode(): Int {
        if (entryValid) {
            val key = map.keyAt(index)
            val value = map.valueAt(index)
            // Uses the Map.Entry hash formula: key hash xor value hash, with null counting as 0.
            return (key?.hashCode()
                    ?: 0) xor (value?.hashCode() ?: 0)
        }
        Checks.fail(MAP_ENTRY_THREAD_BOUND_MESSAGE)
        return 0
    }

    override fun hasNext(): Boolean {
        return index < lastIndex
    }

    override fun next(): MutableMap.MutableEntry<Any?, Any?> {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        index++
        entryValid = true
        // The same object comes back on every call, so a caller that keeps it sees later entries,
        // not the one it got.
        return this as MutableMap.MutableEntry<Any?, Any?>
    }

    override fun remove() {
        if (!entryValid) {
            throw IllegalStateException()
        }
        map.removeAt(index)
        // After removing index 1 of 3, index drops to 0 and lastIndex to 1. The next call then
        // reads index 1 again, which now holds the former third entry.
        index--
        lastIndex--
        entryValid = false
    }

    override fun setValue(newValue: Any?): Any? {
        if (entryValid) {
            return map.setValueAt(index, newValue)
        }
        Checks.fail(MAP_ENTRY_THREAD_BOUND_MESSAGE)
        return null
    }

    override fun toString(): String {
        return "$key=$value"
    }

    companion object {
        private const val MAP_ENTRY_THREAD_BOUND_MESSAGE =
            "This container does not support retaining Map.Entry objects"
    }
}
