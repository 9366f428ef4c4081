/*
 * Forwards each delivered value, null included, to the wrapped function and drops what the
 * function returns.
 */
package unnamed

import androidx.lifecycle.Observer

/**
 * Lets a function observe a LiveData: each value delivered is handed to the function. The kind
 * only tells the callers' adapters apart; delivery is the same for every kind.
 */
class ObserverAdapter(private val function: Function1<Any?, Any?>, val kind: Int = 0) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
