/*
 * Runs a callable once as a future and keeps the running task only while it is useful. run hands
 * the call to the inner task and then drops it. afterDone interrupts the running thread if the
 * future was cancelled with interruption. It does this by swapping a blocker into the task's
 * atomic runner slot, then marking the slot done and unparking the thread if it was parked.
 */
package com.google.common.util.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.locks.LockSupport;

import unnamed.AbstractFuture;
import unnamed.TaskState;

public final class TrustedListenableFutureTask extends com.google.common.util.concurrent.AbstractFuture implements RunnableFuture {

    /**
     * Volatile so that run, afterDone and pendingToString see a cleared task across threads; null
     * after running or after completion.
     */
    public volatile TrustedListenableFutureTask$TrustedFutureInterruptibleTask e;

    public TrustedListenableFutureTask(Callable callable) {

        this.e = new TrustedListenableFutureTask$TrustedFutureInterruptibleTask(this, callable);
    }

    public final void run() {
        TrustedListenableFutureTask$TrustedFutureInterruptibleTask localTask = this.e;
        if (localTask != null) {
            localTask.run();
        }

        // Dropped after one run, so a second run call does nothing.
        this.e = null;
    }

    public final void afterDone() {
        super.afterDone();
        // Only a cancellation that asked for interruption reaches the thread-interrupting path.
        if (this.wasInterrupted()) {
            TrustedListenableFutureTask$TrustedFutureInterruptibleTask localTask = this.e;
            if (localTask != null) {
                TaskState parked = InterruptibleTask.e;
                TaskState done = InterruptibleTask.c;
                Runnable currentRunner = localTask.get();
                // only a running thread can be interrupted; the blocker marks the interrupt in progress
                if (currentRunner instanceof Thread) {
                    InterruptibleTask.Blocker blocker = new InterruptibleTask.Blocker(localTask);
                    InterruptibleTask.Blocker.a(blocker, Thread.currentThread());
                    // The swap succeeds only if the same thread is still the runner, so a task
                    // that has finished or changed runner is not interrupted.
                    if (localTask.compareAndSet(currentRunner, blocker)) {
                        try {
                            ((Thread) currentRunner).interrupt();
                        } finally {
                            // If the runner had parked itself on the blocker, it is woken once the
                            // slot is set to done.
                            if (localTask.getAndSet(done) == parked) {
                                LockSupport.unpark((Thread) currentRunner);
                            }
                        }
                    }
                }
            }
        }

        this.e = null;
    }

    /**
     * While the task is still held, pending-state text shows it; after run or completion it falls
     * back to the parent's text.
     */
    public final String pendingToString() {
        TrustedListenableFutureTask$TrustedFutureInterruptibleTask localTask = this.e;
        if (localTask != null) {
            return "task=[" + localTask + "]";
        } else {
            return super.pendingToString();
        }
    }

}
