/*
 * Worker that drains the SequentialExecutor queue on the delegate's thread. A pass claims the
 * RUNNING state, bumps the run counter, then polls and runs tasks until the queue is empty, when
 * it resets the state to IDLE. Exceptions from a task are logged and draining continues. An Error
 * stops the pass and resets the state.
 */
package com.google.common.util.concurrent;

import java.util.logging.Level;

public final class f implements Runnable {
    public final SequentialExecutor e;
    /**
     * Task being run right now, or null between tasks; only toString reads it from outside.
     */
    public Runnable c;

    public f(SequentialExecutor e) {
        this.e = e;
    }

    public final String toString() {
        Runnable currentlyRunning = this.c;
        return currentlyRunning != null
                ? "SequentialExecutorWorker{running=" + currentlyRunning + "}"
                : "SequentialExecutorWorker{state=" + this.e.n + "}";
    }

    /**
     * On an Error the state goes back to IDLE before rethrowing, so a later execute call schedules
     * a fresh worker instead of queuing behind a dead one.
     */
    public final void run() {
        try {
            this.a();
        } catch (Error error) {
            synchronized (this.e.e) {
                this.e.n = SequentialExecutor$WorkerRunningState.IDLE;
            }

            throw error;
        }
    }

    public final void a() {
        boolean iterationFinished = false;
        boolean interruptedDuringIteration = false;

        try {
            while (true) {
                SequentialExecutor executor = this.e;
                synchronized (executor.e) {
                    if (!iterationFinished) {
                        // another worker is already draining the queue
                        if (executor.n == SequentialExecutor$WorkerRunningState.RUNNING) {
                            return;
                        }

                        // Bumping the counter lets a concurrent execute see that this pass
                        // started, so it will not overwrite RUNNING with QUEUED.
                        executor.o++;
                        executor.n = SequentialExecutor$WorkerRunningState.RUNNING;
                        iterationFinished = true;
                    }

                    // Polled under the lock, so an empty queue and the switch to IDLE happen
                    // atomically with respect to execute.
                    this.c = (Runnable) executor.e.poll();
                    if (this.c == null) {
                        executor.n = SequentialExecutor$WorkerRunningState.IDLE;
                        return;
                    }
                }

                // Clears any interrupt before each task, so one task's interrupt does not leak
                // into the next, and remembers that it happened.
                interruptedDuringIteration |= Thread.interrupted();

                try {
                    this.c.run();
                } catch (Exception exception) {
                    // Only Exception is caught; an Error leaves this loop and is handled in run.
                    SequentialExecutor.q.get().log(Level.SEVERE, "Exception while executing runnable " + this.c, exception);
                } finally {
                    this.c = null;
                }
            }
        } finally {
            // restore the interrupt flag cleared before running the tasks
            if (interruptedDuringIteration) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
