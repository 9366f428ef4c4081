/*
 * Starts coroutines under a scope and runs blocks under a changed context while the caller is
 * suspended. Both launch functions build a child context from the scope, wrap it in a coroutine
 * object, start it with the default start mode and return that object as the handle.
 * withContextSuspend merges the contexts and checks cancellation. It then takes one of three
 * paths, chosen by comparing the merged context with the caller's: identical context, different
 * dispatcher, or same dispatcher with other elements.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ensureActive

public fun CoroutineScope.launchCoroutine(
    block: suspend CoroutineScope.() -> Unit
): LaunchedCoroutine {
    val newContext = newScopeContext(EmptyCoroutineContext)
    val coroutine = LaunchedCoroutine(newContext, true)
    coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
    return coroutine
}

public fun CoroutineScope.launchWithContext(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> Unit
): JobCoroutine {
    val newContext = newScopeContext(context)
    val coroutine = JobCoroutine(newContext, true)
    coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
    return coroutine
}

public suspend fun <T> withContextSuspend(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
    suspendCoroutineUninterceptedOrReturn sc@{ uCont ->
        val oldContext = uCont.context
        // contexts with copyable elements are merged element by element
        val newContext = if (!context.fold(false, CopyableElementCheck(4))) {
            oldContext + context
        } else {
            foldCopies(oldContext, context, false)
        }
        // Throws before any coroutine is created if the merged context holds a job that is no
        // longer active.
        newContext.ensureActive()
        if (newContext === oldContext) {
            val coroutine = ScopedCallCoroutine(uCont, newContext)
            return@sc startUndispatchedOrReturn(coroutine, coroutine, block)
        }
        if (newContext[ContinuationInterceptor] != oldContext[ContinuationInterceptor]) {
            // another dispatcher: start dispatched and suspend unless the result is already there
            val coroutine = DispatchedContextCoroutine(uCont, newContext)
            startCancellable(block, coroutine, coroutine)
            // Decision value 0 means undecided. A nonzero value read here means the coroutine has
            // already decided; 2 is treated as completed, so the state is unboxed and returned, or
            // its failure is thrown, without suspending. Otherwise a compare-and-swap from 0 to 1
            // records the suspension and COROUTINE_SUSPENDED is returned, and a failed swap reads
            // the value again.
            do {
                val decision = UNSAFE.getIntVolatile(coroutine, DispatchedContextCoroutine.DECISION_OFFSET)
                if (decision != 0) {
                    if (decision == 2) {
                        val result = unboxState(coroutine.state)
                        if (result is FailureState) throw result.cause
                        return@sc result
                    }
                    error("Already suspended")
                }
            } while (!UNSAFE.compareAndSwapInt(coroutine, DispatchedContextCoroutine.DECISION_OFFSET, 0, 1))
            return@sc COROUTINE_SUSPENDED
        }
        val coroutine = UndispatchedContextCoroutine(uCont, newContext)
        val savedContext = coroutine.savedContext
        // The thread context is switched only for the undispatched start and restored in finally,
        // also when the block throws.
        val oldValue = updateThreadContext(savedContext, null)
        try {
            startUndispatchedOrReturn(coroutine, coroutine, block)
        } finally {
            restoreThreadContext(savedContext, oldValue)
        }
    }
