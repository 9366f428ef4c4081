/*
 * Forwards a success or failure result to the wrapped state's downstream listener, then releases
 * that state's lock. The release sits in a finally block, so the lock is freed even when the
 * downstream callback throws.
 */
package unnamed;

public final class ScopedSubscriber extends AbstractListener {

    public final SubscriptionState wrapper;

    public ScopedSubscriber(SubscriptionState wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onSuccess(Object result) {
        SubscriptionState wrapper = this.wrapper;

        ReleasableLock lock = wrapper.lock;
        try {
            wrapper.downstream.onSuccess(result);
        } finally {
            lock.release();
        }
    }

    @Override
    public final void onFailure(Throwable throwable) {
        SubscriptionState wrapper = this.wrapper;

        ReleasableLock lock = wrapper.lock;
        try {
            wrapper.downstream.onFailure(throwable);
        } finally {
            lock.release();
        }
    }
}
