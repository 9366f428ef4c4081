/*
 * Walks an ArrayMap's keys (kind 0) or values (kind 1), or an ArraySet's elements (kind 2), by
 * index up to a size captured at construction. remove deletes the element that next last returned
 * and is allowed once per call to next.
 */
package unnamed

private typealias IndexedList = androidx.collection.ArrayMap<*, *>
private typealias ArrayStore = androidx.collection.ArraySet<*>

class IndexedElementIterator(private var size: Int) : MutableIterator<Any?> {
    constructor(owner: IndexedList, kind: Int) : this(owner.size) {
        this.kind = kind
        this.owner = owner
    }

    constructor(owner: ArrayStore) : this(owner.size) {
        kind = 2
        this.owner = owner
    }

    private var owner: Any? = null
    private var kind: Int = 0
    private var position = 0
    private var canRemove = false
    override fun hasNext(): Boolean {
        return position < size
    }

    override fun next(): Any? {
        return if (hasNext()) {
            val element: Any? = when (kind) {
                0 -> (owner as IndexedList).keyAt(position)
                1 -> (owner as IndexedList).valueAt(position)
                else -> (owner as ArrayStore).valueAt(position)
            }
            position++
            canRemove = true
            element
        } else {
            // Past the end, next calls noSuchElement and yields null if that call returns.
            CollectionUtil.noSuchElement()
            null
        }
    }

    override fun remove() {
        if (canRemove) {
            when (kind) {
                // For example, after next returns index 2, position is 3. remove deletes index 2
                // and sets position back to 2, so the element that shifts into index 2 comes next,
                // and size drops by one.
                0 -> (owner as IndexedList).removeAt(--position)
                1 -> (owner as IndexedList).removeAt(--position)
                else -> (owner as ArrayStore).removeAt(--position)
            }
            size--
            canRemove = false
        } else Checks.fail("Call next() before removing an element.")
    }
}
