/*
 * Runs submitted tasks one at a time, in submission order, on top of another executor. Tasks go
 * into a queue, and at most one worker at a time drains that queue on the delegate executor. The
 * queue also serves as the lock that guards the worker state and a run counter. The worker
 * increments the counter each time it starts draining. That lets execute tell whether the worker
 * has already started before it marks the worker as scheduled.
 */
package com.google.common.util.concurrent;

import java.util.ArrayDeque;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import unnamed.ClassLogger;
import unnamed.TaskWrapper2;

public final class SequentialExecutor implements Executor {

    public static final ClassLogger q = new ClassLogger(SequentialExecutor.class);

    /**
     * Delegate executor that runs the single worker runnable.
     */
    public final Executor c;

    /**
     * Pending tasks in FIFO order; every read or write of n and o also synchronizes on this queue.
     */
    public final ArrayDeque e = new ArrayDeque();

    /**
     * Worker state: IDLE, QUEUING (handed to the delegate but not yet confirmed), QUEUED or
     * RUNNING.
     */
    public SequentialExecutor$WorkerRunningState n;

    /**
     * Incremented by the worker each time it starts a draining pass; execute compares it to tell
     * whether the worker has already started.
     */
    public long o;

    /**
     * The one worker instance that is handed to the delegate again whenever the state is IDLE or
     * QUEUING.
     */
    public final f p;

    public SequentialExecutor(Executor delegate) {
        this.n = SequentialExecutor$WorkerRunningState.IDLE;
        this.o = 0L;
        this.p = new f(this);
        this.c = delegate;
    }

    public final void execute(Runnable task) {
        Objects.requireNonNull(task);
        boolean willEnqueue = false;
        long reference = -1L;
        Runnable submittedTask;
        TaskWrapper2 toAdd = null;

        submittedTask = task;

        synchronized (this.e) {
            // No worker is confirmed, so wrap the task, remember the run counter and schedule the
            // worker below; otherwise the running or queued worker will reach the plain task.
            if (this.n != SequentialExecutor$WorkerRunningState.RUNNING && this.n != SequentialExecutor$WorkerRunningState.QUEUED) {
                reference = this.o;
                toAdd = new TaskWrapper2(submittedTask, 3);
                this.e.add(toAdd);
                this.n = SequentialExecutor$WorkerRunningState.QUEUING;
                willEnqueue = true;
            } else {
                this.e.add(submittedTask);
            }
        }

        if (willEnqueue) {
            try {
                this.c.execute(this.p);
            } catch (Throwable t) {
                boolean onAlreadyRejected = false;
                synchronized (this.e) {
                    SequentialExecutor$WorkerRunningState state = this.n;
                    if (state == SequentialExecutor$WorkerRunningState.IDLE || state == SequentialExecutor$WorkerRunningState.QUEUING) {
                        // Only while no worker has started can the wrapped task still be taken
                        // back out of the queue; the result records whether it was.
                        onAlreadyRejected = this.e.removeLastOccurrence(toAdd);
                    }
                    // a rejection is swallowed when the task was no longer queued
                    if (t instanceof RejectedExecutionException && !onAlreadyRejected) {
                        return;
                    }
                }
                throw t;
            }

            if (this.n == SequentialExecutor$WorkerRunningState.QUEUING) {
                synchronized (this.e) {
                    // Move to QUEUED only if no draining pass has started since submission. For
                    // example, reference 4 with o still 4 means the worker has not run yet.
                    if (this.o == reference && this.n == SequentialExecutor$WorkerRunningState.QUEUING) {
                        this.n = SequentialExecutor$WorkerRunningState.QUEUED;
                    }
                }
            }
        }

    }

    public String toString() {
        return "SequentialExecutor@" + System.identityHashCode(this) + "{" + this.c + "}";
    }

}
