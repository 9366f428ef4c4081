package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Wraps a [Continuation] so that it reports a different [CoroutineContext];
 * resumption and the caller frame come from the wrapped continuation.
 */
class ContextContinuation(
    val continuation: Continuation<Any?>,
    override val context: CoroutineContext,
) : Continuation<Any?>, CoroutineStackFrame {
    /**
     * Delegates to the wrapped continuation so debugger stack walks continue through it.
     */
    override val callerFrame: CoroutineStackFrame?
        get() = continuation as? CoroutineStackFrame

    /**
     * This wrapper adds no stack trace element of its own.
     */
    override fun getStackTraceElement(): StackTraceElement? = null

    /**
     * Results pass through unchanged; only the reported context differs.
     */
    override fun resumeWith(result: Result<Any?>) {
        continuation.resumeWith(result)
    }
}
