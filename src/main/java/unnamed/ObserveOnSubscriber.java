/*
 * Moves notifications from an upstream source onto a scheduler worker, in the observeOn pattern.
 * onNext, onError and onCompleted only enqueue an item or set a flag, then call drain. The worker
 * then runs call, which polls the bounded queue and emits to the child no faster than the
 * requested count allows. The wip counter keeps a single drain loop running at a time, while done
 * and error carry termination into that loop. Upstream is asked for bufferSize items up front and
 * refilled in batches of limit items.
 */
package unnamed;

import rx.plugins.RxJavaHooks;

import java.util.AbstractQueue;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicLong;

import rx.exceptions.MissingBackpressureException;

public final class ObserveOnSubscriber extends rx.Subscriber implements rx.functions.Action0 {
    public final rx.Subscriber child;
    public final rx.Scheduler.Worker worker;
    public final rx.internal.operators.a notifications;
    /**
     * Refill batch size; for a buffer of 16 it is 16 - (16 >> 2) = 12.
     */
    public final int limit;
    /**
     * Items emitted to the child since the last refill, saved between drain passes.
     */
    public long emitted;
    public final AbstractQueue queue;
    /**
     * Written by the terminal callbacks and read by the drain loop on the worker. error is
     * assigned before done, so the loop sees it once done is true.
     */
    public volatile boolean done;
    public Throwable error;
    public final AtomicLong requested = new AtomicLong();
    /**
     * Counts drain requests; only the 0-to-1 step schedules the worker, and the loop keeps running
     * until it brings the count back to zero.
     */
    public final AtomicLong wip = new AtomicLong();

    public ObserveOnSubscriber(rx.Scheduler scheduler, rx.Subscriber child, int bufferSize) {
        this.child = child;
        this.worker = scheduler.createWorker();
        this.notifications = rx.internal.operators.a.a;
        if (bufferSize <= 0) {
            bufferSize = RxConstants.SIZE;
        }
        // more is requested once three quarters of the buffer have been emitted
        this.limit = bufferSize - (bufferSize >> 2);
        if (FeatureFlags.unsafe != null && !FeatureFlags.disabled) {
            this.queue = new SpscQueue(bufferSize);
        } else {
            this.queue = new MpscQueue(bufferSize);
        }
        request(bufferSize);
    }

    @Override
    public final void onCompleted() {
        if (this.subscriptions.unsubscribed || this.done) {
            return;
        }
        this.done = true;
        drain();
    }

    @Override
    public final void onError(Throwable throwable) {
        // Errors that arrive after termination or unsubscription go to the global RxJavaHooks
        // handler.
        if (this.subscriptions.unsubscribed || this.done) {
            RxJavaHooks.onError(throwable);
        } else {
            this.error = throwable;
            this.done = true;
            drain();
        }
    }

    @Override
    public final void onNext(Object obj) {
        if (this.subscriptions.unsubscribed || this.done) {
            return;
        }
        Queue queue = this.queue;
        // Null items are stored as a sentinel so that a null poll result can mean an empty queue;
        // call turns the sentinel back into null.
        if (obj == null) {
            obj = rx.internal.operators.a.c;
        }
        this.notifications.getClass();
        // A full queue means upstream sent more than was requested, which is reported through
        // onError as a MissingBackpressureException.
        if (!queue.offer(obj)) {
            onError(new MissingBackpressureException());
        } else {
            drain();
        }
    }

    @Override
    public final void call() {
        long emitted = this.emitted;
        AbstractQueue queue = this.queue;
        rx.Subscriber child = this.child;
        rx.internal.operators.a notifications = this.notifications;
        // Number of drain requests this pass accounts for: 1 at first, then whatever wip still
        // holds after that number is subtracted.
        long requested = 1;
        do {
            long requested2 = this.requested.get();
            // Emits while demand remains in the current batch. Termination is checked before each
            // item, so an error stops delivery at once.
            while (requested2 != emitted) {
                boolean done = this.done;
                Object poll = queue.poll();
                boolean isEmpty = poll == null;
                if (checkTerminated(done, isEmpty, child, queue)) {
                    return;
                }
                if (isEmpty) {
                    break;
                }
                Object obj = poll;
                notifications.getClass();
                if (obj == rx.internal.operators.a.c) {
                    obj = null;
                }
                child.onNext(obj);
                emitted++;
                // After limit items, the emitted count is subtracted from requested with a
                // compare-and-set retry, which is skipped when requested is Long.MAX_VALUE. The
                // same amount is then requested upstream, and the batch count restarts at 0.
                // Example: with a limit of 12, a requested count of 20 becomes 8.
                if (emitted == limit) {
                    AtomicLong atomicLong = this.requested;
                    long j;
                    do {
                        j = atomicLong.get();
                        if (j == Long.MAX_VALUE) {
                            requested2 = Long.MAX_VALUE;
                            break;
                        }
                        requested2 = j - emitted;
                        if (requested2 < 0) {
                            Checks.illegalState(StringUtils.concat("More produced than requested: ", requested2));
                            return;
                        }
                    } while (!atomicLong.compareAndSet(j, requested2));
                    request(emitted);
                    emitted = 0;
                }
            }
            // With demand used up, completion or an error can still be delivered, since they need
            // no request.
            if (requested2 == emitted && checkTerminated(this.done, queue.isEmpty(), child, queue)) {
                return;
            }
            this.emitted = emitted;
            // Subtracting the handled count leaves any drain calls made during this pass; a
            // non-zero result runs another pass instead of rescheduling.
            requested = wip.addAndGet(-requested);
        } while (requested != 0);
    }

    /**
     * Decides whether the drain loop must stop. An unsubscribed child clears the queue, and an
     * error is delivered at once while queued items are discarded. Completion waits until the
     * queue is empty. The worker is released in finally, even if the child throws.
     */
    public final boolean checkTerminated(boolean d, boolean isEmpty, rx.Subscriber child, AbstractQueue queue) {
        if (child.subscriptions.unsubscribed) {
            queue.clear();
            return true;
        }
        if (!d) {
            return false;
        }
        Throwable th = this.error;
        if (th != null) {
            queue.clear();
            try {
                child.onError(th);
            } finally {
                worker.unsubscribe();
            }
            return true;
        }
        if (isEmpty) {
            try {
                child.onCompleted();
            } finally {
                worker.unsubscribe();
            }
            return true;
        }
        return false;
    }

    public final void drain() {
        if (wip.getAndIncrement() == 0) {
            worker.schedule(this);
        }
    }
}
