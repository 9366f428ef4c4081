/*
 * Yields UInt values. When last is -1, which read unsigned is the maximum, it yields that single
 * value. For any other last, finalElement starts false and it yields nothing.
 */
package unnamed

class UIntRangeIterator(val last: Int) : Iterator<UInt> {

    var finalElement: Boolean = Integer.compareUnsigned(-1, last) <= 0
    var next = if (finalElement) -1 else last

    override operator fun hasNext() = finalElement

    override operator fun next(): UInt {
        val read = next
        if (read == last) {
            if (!finalElement) CollectionUtil.throwNoSuchElement() else finalElement = false
        } else next = read + 1
        return read.toUInt()
    }
}
