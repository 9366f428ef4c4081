/*
 * Exposes a DelegateFuture, created with a reference to this wrapper, as a Guava ListenableFuture,
 * forwarding listeners, get, isDone and toString to it. The resolver it came from is held only
 * through a WeakReference, so the wrapper does not keep it reachable.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ResolvableFutureWrapper implements ListenableFuture {
    public final DelegateFuture delegate;
    public final WeakReference resolverRef;

    @Override
    public final void addListener(Runnable r, Executor executor) {
        this.delegate.addListener(r, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterrupt) {
        // The resolver is read before cancelling. If it was already collected, cancel only affects
        // the delegate.
        androidx.concurrent.futures.b resolver = (androidx.concurrent.futures.b) this.resolverRef.get();
        boolean isSuccess = this.delegate.cancel(mayInterrupt);
        // Only a successful cancel clears the resolver's a and b fields and calls c.i(null).
        if (isSuccess && resolver != null) {
            resolver.a = null;
            resolver.b = null;
            resolver.c.i(null);
        }
        return isSuccess;
    }

    @Override
    public final Object get() throws InterruptedException {
        return this.delegate.get();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        return this.delegate.get(timeout, unit);
    }

    @Override
    public final boolean isCancelled() {
        DelegateFuture delegate = this.delegate;
        // The future counts as cancelled when the delegate's value field holds a
        // CancellationState.
        return delegate.value instanceof CancellationState;
    }

    @Override
    public final boolean isDone() {
        // Done or cancelled
        return this.delegate.isDone();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }

    public ResolvableFutureWrapper(androidx.concurrent.futures.b r) {
        this.delegate = new DelegateFuture(this);
        this.resolverRef = new WeakReference(r);
    }
}
