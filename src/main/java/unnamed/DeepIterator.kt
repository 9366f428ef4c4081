/*
 * Iterates a tree of iterators depth-first, returning each parent before its children. A stack
 * holds the suspended parent iterators while a child is being walked.
 */
package unnamed

/**
 * Walks the elements depth-first, descending into the iterator that [childSelector] returns for an element.
 */
class DeepIterator(
    var currentIterator: Iterator<Any?>,
    val childSelector: (Any?) -> Iterator<Any?>?

) : Iterator<Any?> {

    val stack = ArrayList<Iterator<Any?>>()

    override fun hasNext(): Boolean = currentIterator.hasNext()

    override fun next(): Any? {
        val element = currentIterator.next()
        val childIterator = childSelector(element)
        if (childIterator != null && childIterator.hasNext()) {
            stack.add(currentIterator)
            currentIterator = childIterator
            return element
        } else {
            // After a leaf, exhausted iterators are popped until one has elements or the stack is
            // empty, so hasNext only needs to check currentIterator.
            while (!currentIterator.hasNext() && stack.isNotEmpty()) {
                currentIterator = stack.removeLast()
            }
        }
        return element
    }
}
