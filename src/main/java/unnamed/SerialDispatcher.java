/*
 * A coroutine dispatcher that either runs work through its own TaskQueue or hands it to the
 * immediate dispatcher held by MainDispatcherHolder. When that dispatcher itself needs a dispatch,
 * or the queue is shutting down or not ready, the runnable is posted there wrapped with the queue
 * in a DispatchRunnable2. Otherwise it is offered to the queue, which is drained on the calling
 * thread.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class SerialDispatcher extends kotlinx.coroutines.CoroutineDispatcher {

    public final TaskQueue taskQueue = new TaskQueue();

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        coroutineContext.getClass();
        runnable.getClass();
        DefaultDispatcher defaultDispatcher = DispatchersHolder.defaultDispatcher;
        Dispatcher dispatcher = MainDispatcherHolder.dispatcher.immediate;
        if (dispatcher.isDispatchNeeded(coroutineContext) || this.taskQueue.isShuttingDown || !this.taskQueue.isReady) {
            dispatcher.dispatch(coroutineContext, new DispatchRunnable2(15, this.taskQueue, runnable));
            return;
        }
        TaskQueue taskQueue = this.taskQueue;
        // A rejected offer means the queue is full, and Checks.fail reports it rather than
        // dropping the runnable.
        if (taskQueue.queue.offer(runnable)) {
            taskQueue.drain();
            return;
        }
        Checks.fail("cannot enqueue any more runnables");
    }

    @Override
    public final boolean isDispatchNeeded(CoroutineContext context) {
        context.getClass();
        DefaultDispatcher defaultDispatcher = DispatchersHolder.defaultDispatcher;
        if (MainDispatcherHolder.dispatcher.immediate.isDispatchNeeded(context)) {
            return true;
        }
        // When no outer dispatch is needed, the result is true only while the queue is ready and
        // not shutting down. Otherwise the coroutine resumes inline without calling dispatch.
        return (this.taskQueue.isShuttingDown || !this.taskQueue.isReady) ? false : true;
    }
}
