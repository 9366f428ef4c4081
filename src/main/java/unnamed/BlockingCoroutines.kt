/*
 * Gives Java code a static entry point to kotlinx.coroutines.runBlocking, so the calling thread
 * waits until the suspending block returns its value.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * Runs a suspending block on the calling thread and returns its result, blocking until it ends.
 */
object BlockingCoroutines {
    @JvmStatic
    fun <T> runBlocking(block: suspend CoroutineScope.() -> T): T = kotlinx.coroutines.runBlocking(block = block)
}
