/*
 * Wraps a Runnable as a Guava future whose run records any thrown error on the future before
 * rethrowing it.
 */
package unnamed;

import java.util.Objects;

public final class TaskFuture extends com.google.common.util.concurrent.AbstractFuture implements Runnable {
    public final Runnable task;

    public TaskFuture(Runnable runnable) {
        this.task = Objects.requireNonNull(runnable);
    }

    public final void run() {
        try {
            this.task.run();
        } catch (Throwable e) {
            this.setException(e);
            throw e;
        }
    }

    @Override
    public final String pendingToString() {
        // Shown by AbstractFuture's toString while the future is still pending.
        return "task=[" + this.task + "]";
    }
}
