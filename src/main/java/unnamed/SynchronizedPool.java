/*
 * An ObjectPool whose acquire and release both run under one private lock object, so concurrent
 * callers take turns on the pool.
 */
package unnamed;

public final class SynchronizedPool extends ObjectPool {
    public final Object lock;

    public SynchronizedPool(final int n) {
        super(n);
        this.lock = new Object();
    }

    @Override
    public final boolean release(final Object o) {
        // A null object throws NullPointerException here, before the lock is taken.
        o.getClass();
        synchronized (this.lock) {
            return super.release(o);
        }
    }

    @Override
    public final Object acquire() {
        synchronized (this.lock) {
            return super.acquire();
        }
    }
}
