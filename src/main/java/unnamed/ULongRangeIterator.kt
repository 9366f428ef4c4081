/*
 * Yields ULong values. When last is -1L, which read unsigned is the maximum, it yields that single
 * value. For any other last, finalElement starts false and it yields nothing.
 */
package unnamed

class ULongRangeIterator(val last: Long) : Iterator<ULong> {

    var finalElement: Boolean = java.lang.Long.compareUnsigned(-1L, last) <= 0
    var next = if (finalElement) -1L else last

    override operator fun hasNext() = finalElement

    override operator fun next(): ULong {
        val read = next
        if (read == last) {
            if (!finalElement) CollectionUtil.throwNoSuchElement() else finalElement = false
        } else next = read + 1L
        return read.toULong()
    }
}
