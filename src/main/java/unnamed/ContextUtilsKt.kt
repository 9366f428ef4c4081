/*
 * Combines coroutine contexts and links undispatched coroutine frames to saved thread context.
 * mergeContexts passes both contexts through ContextFoldOperation folds. newScopeContext builds on
 * it for a StateStore and adds the default dispatcher when no interceptor is set.
 * updateUndispatchedCompletion stands apart and walks the chain of caller frames.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

fun mergeContexts(context: CoroutineContext, contextToMerge: CoroutineContext, strictMode: Boolean): CoroutineContext {
    // The mode 4 fold yields one flag per context; when both are false the contexts are simply
    // added, so elements of contextToMerge replace same-key elements of context.
    val contextHasElements: Boolean = context.fold(false, ContextFoldOperation(4))
    val mergeHasElements: Boolean = contextToMerge.fold(false, ContextFoldOperation(4))
    if (!contextHasElements && !mergeHasElements) {
        return context + contextToMerge
    }
    var leftoverContext = contextToMerge
    val foldedContext = context.fold<CoroutineContext>(EmptyCoroutineContext, ContextFoldOperation(5))
    if (mergeHasElements) {
        leftoverContext = leftoverContext.fold<CoroutineContext>(EmptyCoroutineContext, ContextFoldOperation(6))
    }
    return foldedContext + leftoverContext
}

fun newScopeContext(scope: StateStore, context: CoroutineContext): CoroutineContext {
    val newCascadingContext = mergeContexts(scope.coroutineContext, context, true)
    val defaultDispatcher = kotlinx.coroutines.Dispatchers.Default
    // A merged context that already carries an interceptor keeps it; only one without an
    // interceptor gets Dispatchers.Default.
    if (newCascadingContext !== defaultDispatcher && newCascadingContext[ContinuationInterceptor] == null) {
        return newCascadingContext + defaultDispatcher
    }
    return newCascadingContext
}

fun updateUndispatchedCompletion(
        continuation: Continuation<*>,
        context: CoroutineContext,
        oldValue: Any?): UndispatchedFrame? {
    var finalCompletion: UndispatchedFrame? = null
    // Nothing happens, and null is returned, unless the continuation exposes stack frames and the
    // context holds UndispatchedFlag.
    if (continuation is CoroutineStackFrame && context[UndispatchedFlag] != null) {

        // Walk up the caller frames until an undispatched frame is found; a dispatched frame ends the search
        var callerFrame: CoroutineStackFrame = continuation
        // The starting frame is never taken as the result; the search begins with its caller and
        // stops at the top of the chain or at a DispatchedFrame.
        while (callerFrame !is DispatchedFrame) {
            callerFrame = callerFrame.callerFrame ?: break
            if (callerFrame is UndispatchedFrame) {
                finalCompletion = callerFrame
                break
            }
        }

        finalCompletion?.storeThreadContext(context, oldValue)
        return finalCompletion
    }
    return finalCompletion
}
