/*
 * Error callback that calls dispose on every handle in the given array when an error arrives.
 */
package unnamed

class DisposeHandlersOnCancel(val handles: Array<HandleEntry>) : ErrorCallback {

    override fun onError(rootCause: Throwable) = disposeAll()

    fun disposeAll() {
        handles.forEach { it.handle.dispose() }
    }

    override fun toString(): String = "DisposeHandlersOnCancel[$handles]"
}
