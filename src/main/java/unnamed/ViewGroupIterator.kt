/*
 * Walks a ViewGroup's children by position, rechecking childCount on each hasNext.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class ViewGroupIterator(private val viewGroup: ViewGroup) : MutableIterator<View> {

    private var index = 0
    override fun hasNext(): Boolean {
        return index < viewGroup.childCount
    }

    override fun next(): View {
        val nextView = viewGroup.getChildAt(index)
        index++
        return nextView ?: throw IndexOutOfBoundsException()
    }

    override fun remove() {
        // Steps back first so the child after the removed one comes next.
        index--
        viewGroup.removeViewAt(index)
    }
}
