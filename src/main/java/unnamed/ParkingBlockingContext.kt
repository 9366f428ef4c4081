package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

class ParkingBlockingContext(
    context: CoroutineContext,
    @JvmField val thread: Thread,
    @JvmField val continuation: TaskLoop,
) : BaseCoroutine<Unit>(context, true) {
    override fun afterCompletion(state: Any?) {
        // The completing thread needs no unpark; only a different waiting thread is parked.
        if (Thread.currentThread() !== thread) {
            LockSupport.unpark(thread)
        }

    }
}
