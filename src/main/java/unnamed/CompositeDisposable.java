package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

/**
 * A disposable implementation that holds a group of other disposables and
 * dispose them all at once.
 */
public final class CompositeDisposable implements ReleasableLock {

    /**
     * Null after dispose, and also with the no-argument constructor until the first add.
     */
    public LinkedList disposables;

    public CompositeDisposable(ReleasableLock e) {
        disposables = new LinkedList();
        disposables.add(e);
    }

    public CompositeDisposable() {}

    /**
     * Whether this container has been disposed.
     */
    public volatile boolean disposed;
    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    /**
     * Adds the given disposable if not disposed, else disposes it right away.
     * @param disposable the disposable to add
     */
    public final  void add2(final  ReleasableLock disposable) {
        // A disposable that is already disposed is dropped without being stored.
        if (disposable.isDisposed()) return;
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
        disposable.dispose();
    }

    /**
     * Disposes all held disposables if not disposed yet.
     */
    @Override
    public final void dispose() {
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
            for (ReleasableLock disposable : (Collection<ReleasableLock>)disposables) {
                try {
                    disposable.dispose();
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
