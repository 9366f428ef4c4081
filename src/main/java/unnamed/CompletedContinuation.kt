/*
 * Holds a continuation's resume result plus optional cancellation data; every field but result
 * defaults to null.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

public data class CompletedContinuation(
    @JvmField public val result: Any?,
    @JvmField public val cancelHandler: pn? = null,
    @JvmField public val onCancellation: ((cause: Throwable, result: Any?, context: CoroutineContext) -> Unit)? = null,
    @JvmField public val idempotentResume: Any? = null,
    @JvmField public val cancelCause: Throwable? = null
)
