/*
 * Stores a set of values in two parallel arrays, sorted into slots that `KeyboardUtils.findIndex`
 * locates from an element and its hash code. `add` asks `findIndex` for a slot, grows the arrays
 * if they are full, and shifts later entries right to open that slot. `removeAt` shifts them left,
 * shrinking the arrays when they are mostly empty. Only the first `count` slots of `hashes` and
 * `values` hold entries. Several methods compare the size before and after their work and throw
 * `ConcurrentModificationException` if it changed.
 */
package unnamed

import java.util.ConcurrentModificationException

class CompactHashSet(expectedSize: Int): MutableSet<Any?> {
    /**
     * Slot i holds the hash code of values[i], so `hashCode` and lookups can read hashes without
     * calling `hashCode` on elements again.
     */
    var hashes: IntArray
    var values: Array<Any?>

    init {
        if (expectedSize > 0) {
            hashes = IntArray(expectedSize)
            values = arrayOfNulls<Any?>(expectedSize)
        } else {
            hashes = EmptyArrays.EMPTY_INTS
            values = EmptyArrays.EMPTY_OBJECTS
        }
    }

    var count: Int = 0

    override val size: Int get() = count

    override fun isEmpty(): Boolean = count <= 0

    /**
     * A null element uses hash 0, the same value `add` stores for null through Kotlin's nullable
     * `hashCode` extension.
     */
    override operator fun contains(element: Any?): Boolean =
        KeyboardUtils.findIndex(this, element, element?.hashCode() ?: 0) >= 0

    override fun containsAll(elements: Collection<Any?>): Boolean =
        elements.all { element: Any? -> contains(element) }

    override fun iterator(): MutableIterator<Any?> {
        @Suppress("LeakingThis")
        return IndexedElementIterator(this)
    }

    override fun add(element: Any?): Boolean {
        val oldSize = size
        var hash: Int
        // A non-negative result means the element is already present; otherwise the result is the
        // bitwise complement of the insertion slot, e.g. -3 gives slot 2.
        val entry = KeyboardUtils.findIndex(this, element, element.hashCode().also { hash = it })
        if (entry >= 0) return false
        val index = entry.inv()
        if (oldSize >= hashes.size) {
            // Capacity grows from under 4 to 4, from 4..7 to 8, then by half: a full set of 8
            // grows to 12.
            val newLength = when {
                oldSize >= 8 -> oldSize + (oldSize shr 1)
                oldSize >= 4 -> 8
                else -> 4
            }
            val oldHashes = hashes
            val oldValues = values
            hashes = IntArray(newLength)
            values = arrayOfNulls(newLength)

            // The size read before allocating must still match, or another change happened
            // meanwhile.
            if (oldSize != size) throw ConcurrentModificationException()
            if (hashes.isNotEmpty()) {
                oldHashes.copyInto(hashes, 0, 0, oldHashes.size)
                oldValues.copyInto(values, 0, 0, oldValues.size)
            }
        }
        // Moves entries index..oldSize-1 one slot right to free the insertion slot while keeping
        // their order.
        if (index < oldSize) {
            hashes.copyInto(hashes, index + 1, index, oldSize)
            values.copyInto(values, index + 1, index, oldSize)
        }
        if (oldSize != size || index >= hashes.size) throw ConcurrentModificationException()
        hashes[index] = hash
        values[index] = element
        count++
        return true
    }

    override fun addAll(elements: Collection<Any?>): Boolean {
        // Pre-sizes for the case where every element is new, so the `add` calls below need not
        // reallocate.
        val tentativeSize = size + elements.size
        val oldSize = size
        if (hashes.size < tentativeSize) {
            val oldHashes = hashes
            val oldValues = values
            hashes = IntArray(tentativeSize)
            values = arrayOfNulls(tentativeSize)
            if (oldSize > 0) {
                oldHashes.copyInto(hashes, 0, 0, oldSize)
                oldValues.copyInto(values, 0, 0, size)
            }
        }
        if (size != oldSize) throw ConcurrentModificationException()
        // `add` runs before `||`, so every element is added even after `changed` is true.
        return elements.fold(false) { changed: Boolean, element: Any? -> add(element) || changed }
    }

    override fun remove(element: Any?): Boolean {
        val index = KeyboardUtils.findIndex(this, element, element?.hashCode() ?: 0)
        if (index >= 0) {
            removeAt(index)
            return true
        }
        return false
    }

    /**
     * Removing the last element drops the arrays entirely through `clear`.
     */
    fun removeAt(index: Int): Any? {
        val oldSize = size
        val oldValues = values
        val element = oldValues[index]
        if (oldSize <= 1) {
            clear()
            return element
        }
        val newSize = oldSize - 1
        val oldHashes = hashes
        // Shrinks only when capacity exceeds 8 and under a third is used: capacity 30 with 9
        // entries becomes 9 + 4 = 13 slots.
        if (oldHashes.size > 8 && oldSize < oldHashes.size / 3) {
            val newLength = when {
                oldSize > 8 -> oldSize + (oldSize shr 1)
                else -> 8
            }
            hashes = IntArray(newLength)
            values = arrayOfNulls(newLength)
            if (index > 0) {
                oldHashes.copyInto(hashes, 0, 0, index)
                oldValues.copyInto(values, 0, 0, index)
            }
            if (index < newSize) {
                oldHashes.copyInto(hashes, index, index + 1, oldSize)
                oldValues.copyInto(values, index, index + 1, oldSize)
            }
        } else {
            if (index < newSize) {
                oldHashes.copyInto(oldHashes, index, index + 1, oldSize)
                oldValues.copyInto(oldValues, index, index + 1, oldSize)
            }
            // Drops the reference in the vacated tail slot; its stale hash lies beyond `count` and
            // is ignored.
            values[newSize] = null
        }

        if (oldSize != size) throw ConcurrentModificationException()
        count = newSize

        return element
    }

    override fun removeAll(elements: Collection<Any?>): Boolean =
        elements.fold(false) { changed: Boolean, element: Any? -> remove(element) || changed }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        // Walking backwards means each `removeAt` shifts only entries already checked.
        var i = count - 1
        val oldSize = count
        while (i >= 0) {
            if (values[i] !in elements) removeAt(i)
            i--
        }
        return count != oldSize
    }

    override fun clear() {
        val oldSize = size
        if (oldSize != 0) {
            // Uses the shared empty arrays, so the next `add` allocates 4 slots.
            hashes = EmptyArrays.EMPTY_INTS
            values = EmptyArrays.EMPTY_OBJECTS
            count = 0
        }
        if (size != 0) throw ConcurrentModificationException()
    }

    /**
     * Sums element hashes, with null counted as 0, so equal sets give equal results.
     */
    override fun hashCode(): Int {
        var result = 0
        for (index in 0 until count) {
            result += hashes[index]
        }
        return result
    }

    override fun toString() = when {
        isEmpty() -> "{}"
        else -> buildString(14 * size) {
            append('{')
            for (i in 0 until count) {
                if (i > 0)
                    append(", ")
                val e = values[i]
                // Guards against infinite recursion when the set contains itself.
                if (e !== this) {
                    append(e)
                } else append("(this Set)")
            }
            append('}')
        }
    }

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is Set<*> -> false
            size != other.size -> false
            else -> try {
                (0 until count).all {
                    val value = values[it]
                    value in other
                }
            } catch (ignored: NullPointerException) {
                false
            } catch (ignored: ClassCastException) {
                false
            }
        }

    fun toArray(): Array<Any?> = values.copyOfRange(0, count)

    fun <T> toArray(array: Array<T>): Array<T> {
        var result = array
        if (result.size < count) {
            @Suppress("UNCHECKED_CAST")
            result = java.lang.reflect.Array.newInstance(array.javaClass.componentType, count) as Array<T>
        } else if (result.size > count) {
            @Suppress("UNCHECKED_CAST")
            result[count] = null as T
        }
        @Suppress("UNCHECKED_CAST")
        values.copyInto(result as Array<Any?>, 0, 0, count)
        return result
    }
}
