/*
 * Buffers items from an rx upstream in an unbounded ConcurrentLinkedQueue and lets a
 * BackpressureDrainManager deliver them to the child, with this object as the manager's callback.
 * onNext queues each item before calling the manager. Completion and errors go to the manager only
 * if this subscriber has not already terminated. It asks upstream for all items when it starts.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import rx.exceptions.MissingBackpressureException;
import rx.internal.util.BackpressureDrainManager;

public final class BufferedSubscriber extends rx.Subscriber implements QueueDrainCallback {
    
    /**
     * This is an optional request budget; when it is non-null, onNext takes one unit per item with
     * a compare-and-set loop.
     */
    public final AtomicLong requested;
    public final rx.Subscriber child;
    public final ConcurrentLinkedQueue queue;
    public final BackpressureDrainManager drainManager;
    public final OverflowPolicy overflowStrategy;
    /**
     * This flag is set once by compareAndSet, so the overflow error reaches the child at most one
     * time and later terminal events are ignored.
     */
    public final AtomicBoolean terminated;
    public final rx.internal.operators.a notificationLite;

    public BufferedSubscriber(rx.Subscriber child) {
        super();
        OverflowPolicy strategy = OverflowPolicy.DEFAULT;
        this.queue = new ConcurrentLinkedQueue();
        this.terminated = new AtomicBoolean(false);
        this.notificationLite = rx.internal.operators.a.a;
        this.child = child;
        this.requested = null;
        this.drainManager = new BackpressureDrainManager(this);
        this.overflowStrategy = strategy;
    }

    @Override
    public final void onCompleted() {
        if (!this.terminated.get()) {
            this.drainManager.c();
        }
    }

    @Override
    public final void onNext(Object t) {
        if (this.requested != null) {
            long j;
            do {
                j = this.requested.get();
                // When no budget is left (for example a count of 0), the item is dropped, upstream
                // is unsubscribed and the child gets MissingBackpressureException.
                if (j <= 0) {
                    try {
                        this.overflowStrategy.getClass();
                        throw new MissingBackpressureException("Overflowed buffer");
                    } catch (MissingBackpressureException ex) {
                        if (this.terminated.compareAndSet(false, true)) {
                            unsubscribe();
                            this.child.onError(ex);
                        }
                        return;
                    }
                }
            } while (!this.requested.compareAndSet(j, j - 1));
        }
        this.notificationLite.getClass();
        // ConcurrentLinkedQueue rejects null elements, so a null item is queued as
        // rx.internal.operators.a.c instead.
        if (t == null) {
            t = rx.internal.operators.a.c;
        }
        this.queue.offer(t);
        this.drainManager.a();
    }

    @Override
    public final void onStart() {
        request(Long.MAX_VALUE);
    }

    @Override
    public final void onError(Throwable e) {
        if (!this.terminated.get()) {
            this.drainManager.d(e);
        }
    }

}
