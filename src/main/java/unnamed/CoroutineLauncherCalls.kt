package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch as launchIn
import kotlinx.coroutines.withContext as withContextIn

/**
 * The calls the app starts its coroutines with: launch a block in a scope, run a block in another
 * context, and the dispatcher for blocking database and repository work.
 */
object CoroutineLauncher {
    /**
     * Java form with the default mask: bit 1 of mask, or a null context, starts the block in the
     * scope's own context.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int
    ): Job {
        val ctx = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        return scope.launchIn(ctx, block = block)
    }

    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Job = scope.launchIn(context, block = block)

    @JvmStatic
    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        withContextIn(context, block)

    @JvmStatic
    fun getDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
