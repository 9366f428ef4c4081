package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Executor that chains the tasks given to {@link #scheduleTask} so that each one starts after the
 * previous one; {@link #execute} hands the runnable straight to the delegate.
 */

public final class SerialExecutor2 implements Executor {
    public final ExecutorService delegate;

    public final Object lock = new Object();

    /**
     * Starts as an already-finished result, so the first task has something to chain onto.
     */
    public Task<Void> tail = Tasks.forResult(null);

    public SerialExecutor2(ExecutorService delegate) {
        this.delegate = delegate;
    }

    /**
     * Chains the task after the current tail, so each one starts only when the previous one
     * completes.
     */
    public final Task<Void> scheduleTask(final Runnable first) {
        // Reading and replacing tail under one lock keeps two callers from chaining onto the same
        // predecessor.
        synchronized (lock) {
            Task<Void> result =
                    tail.continueWith(
                            delegate,
                            task -> { first.run(); return null; });
            tail = result;
            return result;
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        // This bypasses the chain, so these runnables are not ordered against scheduled tasks.
        delegate.execute(runnable);
    }
}
