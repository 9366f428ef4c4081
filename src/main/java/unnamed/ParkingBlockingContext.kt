/*
 * A coroutine tied to a given thread. When it completes on another thread, it unparks that thread
 * so it can resume; completion on the thread itself needs no wake-up.
 */
package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
class ParkingBlockingContext(
    context: CoroutineContext,
    @JvmField val thread: Thread,
    @JvmField val continuation: TaskLoop,
) : AbstractCoroutine<Unit>(context, true, true) {
    override fun afterCompletion(state: Any?) {
        if (Thread.currentThread() !== thread) {
            LockSupport.unpark(thread)
        }

    }
}
