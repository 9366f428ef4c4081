/*
 * Wraps CoroutineScope.launch and withContext in plain functions, so callers can start coroutines
 * without the Kotlin builder syntax. Every launch overload starts the coroutine at once with
 * CoroutineStart.DEFAULT and returns its Job, which the caller can cancel or join. The @JvmStatic
 * functions are static methods for Java; the two-argument launch and withContext are not, so Java
 * code reaches them through CoroutineLauncher.INSTANCE.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Starts coroutines for callers that cannot use the builders directly (Java code and view models).
 */
object CoroutineLauncher {

    /** Launches block in scope; a null context means the scope's own. The flags are unused. */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: suspend CoroutineScope.() -> Unit,
        flags: Int,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, CoroutineStart.DEFAULT, block)

    /**
     * Same as the four-argument launch, where a null context means the scope's own.
     */
    @JvmStatic
    fun launchWithContextDefault(
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: suspend CoroutineScope.() -> Unit,
        flags: Int,
    ): Job = launch(scope, context, block, flags)

    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT, block)

    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> Unit,
    ): Job = scope.launch(context, CoroutineStart.DEFAULT, block)

    /** The dispatcher for blocking work (database and network). */
    @JvmStatic
    fun getDispatcher(): CoroutineDispatcher = Dispatchers.IO

    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)
}
