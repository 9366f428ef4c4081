/*
 * One Function2 class whose behaviour is chosen by kind at construction. Several kinds are
 * comparators that return negative, zero or positive Ints for sorting, two are fold steps over
 * CoroutineContext elements, and the rest are small pass-through or counting functions. Arguments
 * are cast to the type each kind expects, so a mismatch throws ClassCastException. The Suppress
 * lets kind 3 build the standard library's internal CombinedContext directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import com.valvazo.android.model.entities.keymanagement.KeyRing
import com.valvazo.android.services.gta.components.ScanningComponent.models.MatchedWorkDataTask

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Any kind outside 0 to 12 falls through to the work task comparator at the end.
 */
class MultiFunction(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (this.kind) {
            0 -> (o as SortableItem).sortKey.compareTo((o1 as SortableItem).sortKey)
            1 -> (o as DepotItem).name.compareTo((o1 as DepotItem).name)
            2 -> {
                val s = o as String
                val element = o1 as CoroutineContext.Element
                // A fold step for a readable context: starting from an empty string, elements A
                // then B give "A" and then "A, B".
                if (s.length == 0) element.toString() else "$s, $element"
            }
            // Dropping the element's key first means an existing element with the same key is
            // replaced, not duplicated. Example: [Job, Dispatcher] plus Name becomes ((Job, Name),
            // Dispatcher), and a context that empties out yields the element alone.
            3 -> {
                val context = o as CoroutineContext
                val element = o1 as CoroutineContext.Element
                // Keep the interceptor last in the combined context
                val removed = context.minusKey(element.key)
                if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) {
                        CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }
            4 -> o as Boolean
            5 -> (o as CoroutineContext).plus(o1 as CoroutineContext.Element)
            6 -> (o as CoroutineContext).plus(o1 as CoroutineContext.Element)
            7 -> (o as KeyRing).name.compareTo((o1 as KeyRing).name)
            8 -> {
                val item = o as KeyContainerItem
                val other = o1 as KeyContainerItem
                val container = item.container
                // Items with a container sort before those without; when both or neither have one,
                // their names decide the order.
                if (container != null && other.container == null) {
                    -1
                } else if (container != null || other.container == null) {
                    item.name.compareTo(other.name)
                } else {
                    1
                }
            }
            // A counting step: each call adds one to the running Int.
            9 -> (o as Int) + 1
            10 -> o
            // Accepts only null, which it returns; any other value goes to
            // ErrorUtil.unexpectedState.
            11 -> {
                if (o != null) {
                    ErrorUtil.unexpectedState()
                }
                null
            }
            12 -> o
            else -> {
                val task = o as MatchedWorkDataTask
                val other = o1 as MatchedWorkDataTask
                val fromLatest = task.workOrder.fromLatest
                val otherFromLatest = other.workOrder.fromLatest
                // Orders by fromLatest, with ties broken by task index; if either fromLatest is
                // null, the index alone decides.
                if (fromLatest != null && otherFromLatest != null) {
                    val compareTo = fromLatest.compareTo(otherFromLatest)
                    if (compareTo == 0) task.workOrderTask.index.compareTo(other.workOrderTask.index) else compareTo
                } else {
                    task.workOrderTask.index.compareTo(other.workOrderTask.index)
                }
            }
        }
    }
}
