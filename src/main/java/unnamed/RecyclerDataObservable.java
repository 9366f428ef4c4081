/*
 * Broadcasts adapter data changes to every registered RecyclerDataObserver, with each notify
 * method forwarding its arguments unchanged to the matching observer callback.
 */
package unnamed;

import android.database.Observable;

public final class RecyclerDataObservable extends Observable<RecyclerDataObserver> {

    /**
     * True while at least one observer is registered.
     */
    public final boolean hasObservers() {
        return !mObservers.isEmpty();
    }

    public final void notifyChanged() {
        // Walks from the last registered observer to the first, so an observer that unregisters
        // itself during its callback only shifts entries already visited, and none is skipped.
        for (int i = mObservers.size() - 1; i >= 0; --i) {
            ((RecyclerDataObserver) mObservers.get(i)).onChanged();
        }
    }

    public final void notifyItemRangeChanged(int start, int count) {
        // start is the first affected position and count the number of positions; both are passed
        // on without checks.
        for (int i = mObservers.size() - 1; i >= 0; --i) {
            ((RecyclerDataObserver) mObservers.get(i)).onItemRangeChanged(start, count);
        }
    }

    public final void notifyItemRangeChangedWithPayload(int start, int count, Object payload) {
        for (int i = mObservers.size() - 1; i >= 0; --i) {
            ((RecyclerDataObserver) mObservers.get(i)).onItemRangeChangedWithPayload(start, count, payload);
        }
    }

    public final void notifyItemRangeInserted(int start, int count) {
        for (int i = mObservers.size() - 1; i >= 0; --i) {
            ((RecyclerDataObserver) mObservers.get(i)).onItemRangeInserted(start, count);
        }
    }

    public final void notifyItemRangeRemoved(int start, int count) {
        for (int i = mObservers.size() - 1; i >= 0; --i) {
            ((RecyclerDataObserver) mObservers.get(i)).onItemRangeRemoved(start, count);
        }
    }

    public final void notifyInvalidated() {
        for (int i = mObservers.size() - 1; i >= 0; --i) {
            ((RecyclerDataObserver) mObservers.get(i)).onInvalidated();
        }
    }
}
