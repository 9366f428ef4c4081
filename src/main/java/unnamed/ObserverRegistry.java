package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps weakly held state listeners and replays the current state to each one that is added.
 * Built with the {@code int} constructor, {@link #observers} is left unset and may hold a
 * {@link CancellationTarget} that {@link #dispose()} runs.
 */
public final class ObserverRegistry implements com.bumptech.glide.manager.Lifecycle {
    /**
     * The flag doubles as the marker that dispose has already run, and start() also sets it, so
     * dispose returns early after start().
     */
    public boolean started;
    public boolean destroyed;
    public Object observers;

    public ObserverRegistry() {
        observers = Collections.newSetFromMap(new WeakHashMap<>());
    }

    /**
     * Runs the cancellation target once; later calls return at once.
     */
    public void dispose() {
        CancellationTarget actualState;
        // The single run is claimed under the lock. The cancellation itself runs outside the lock,
        // so its callbacks never hold this monitor.
        synchronized (this) {
            if (!started) {
                started = true;
                destroyed = true;
                actualState = (CancellationTarget) observers;
            } else {
                return;
            }
        }
        if (actualState != null) {
            try {
                Runnable cancelAction = (Runnable) actualState.cancelAction;
                android.os.CancellationSignal channel = (android.os.CancellationSignal) actualState.channel;
                Runnable combineSignals = (Runnable) actualState.afterCancel;
                // Without a cancel action, both the channel and afterCancel are used and must be
                // non-null.
                if (cancelAction == null) {
                    channel.cancel();
                    combineSignals.run();
                } else {
                    cancelAction.run();
                }
            } catch (Throwable e) {
                // Even when cancellation throws, destroyed is cleared and waiters are woken before
                // the exception propagates.
                synchronized (this) {
                    destroyed = false;
                    notifyAll();
                }
                throw e;
            }
        }
        synchronized (this) {
            destroyed = false;
            notifyAll();
        }
    }

    /**
     * Marks the registry as started and notifies every listener.
     */
    public void start() {
        started = true;
        for (com.bumptech.glide.manager.LifecycleListener observer : (java.util.List<com.bumptech.glide.manager.LifecycleListener>) com.bumptech.glide.util.Util.getSnapshot((Set) observers)) {
            observer.onStart();
        }
    }

    @Override
    public void removeListener(com.bumptech.glide.manager.LifecycleListener observer) {
        ((Set) observers).remove(observer);
    }

    @Override
    public void addListener(com.bumptech.glide.manager.LifecycleListener observer) {
        ((Set) observers).add(observer);
        // A listener added while dispose is running gets onDestroy, because destroyed wins over
        // started.
        if (destroyed) {
            observer.onDestroy();
        } else if (started) {
            observer.onStart();
        } else {
            observer.onStop();
        }
    }

    public ObserverRegistry(int i) {}
}
