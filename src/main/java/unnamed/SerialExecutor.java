/*
 * Queues tasks under one lock and hands them to the delegate through a single active slot.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs submitted tasks one at a time on the wrapped executor, in the order they were submitted.
 */
public final class SerialExecutor implements Executor {
    public final Executor delegate;
    public final Object lock = new Object();
    public final ArrayDeque tasks = new ArrayDeque<>();
    public Runnable active;

    public final void scheduleNext() {
        synchronized (lock) {
            // poll returns null on an empty queue; that clears active, so the next execute starts
            // dispatching again.
            active = (Runnable) tasks.poll();
            if (active != null) {
                delegate.execute(active);
            }
        }
    }

    public SerialExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void execute(Runnable task) {
        synchronized (lock) {
            tasks.add(new DispatchRunnable2(0, this, task));
            // While a task is active, a new one only waits in the queue.
            if (active == null) {
                scheduleNext();
            }
        }
    }
}
