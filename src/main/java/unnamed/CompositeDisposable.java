package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

/**
 * A disposable implementation that holds a group of other disposables and
 * dispose them all at once.
 */
public final class CompositeDisposable implements rx.Subscription {

    /**
     * Null after dispose, and also with the no-argument constructor until the first add.
     */
    public LinkedList disposables;

    public CompositeDisposable(rx.Subscription e) {
        disposables = new LinkedList();
        disposables.add(e);
    }

    public CompositeDisposable() {}

    /**
     * Whether this container has been disposed.
     */
    public volatile boolean disposed;
    @Override
    public final boolean isUnsubscribed() {
        return disposed;
    }

    /**
     * Adds the given disposable if not disposed, else disposes it right away.
     * @param disposable the disposable to add
     */
    public final  void add2(final  rx.Subscription disposable) {
        // A disposable that is already disposed is dropped without being stored.
        if (disposable.isUnsubscribed()) return;
        if (!disposed) {
            // The flag is checked again under the lock, so an add racing with dispose either lands
            // in the list that dispose drains or is disposed below.
            synchronized (this) {
                if (!disposed) {
                    LinkedList current = disposables;
                    if (current == null) {
                        current = new LinkedList();
                        disposables = current;
                    }
                    current.add(disposable);
                    return;
                }
            }
        }
        disposable.unsubscribe();
    }

    /**
     * Disposes all held disposables if not disposed yet.
     */
    @Override
    public final void unsubscribe() {
        if (disposed) return;
        Collection disposables;
        synchronized (this) {
            if (disposed) {
                return;
            }

            disposed = true;
            // The list is detached under the lock and disposed outside it. Errors are collected so
            // that one failing disposable does not stop the rest.
            disposables = this.disposables;
            this.disposables = null;
        }
        if (disposables != null) {
            ArrayList<Throwable> errors = null;
            for (rx.Subscription disposable : (Collection<rx.Subscription>)disposables) {
                try {
                    disposable.unsubscribe();
                } catch (Throwable e) {
                    if (errors == null) {
                        errors = new ArrayList<>();
                    }
                    errors.add(e);
                }
            }
            rx.exceptions.Exceptions.throwIfAny(errors);
        }
    }
}
