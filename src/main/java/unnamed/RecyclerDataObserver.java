/*
 * An observable calls these on each registered observer; subclasses override only the events they
 * need.
 */
package unnamed;

/**
 * Receives the change notifications a RecyclerDataObservable sends; every callback does nothing
 * unless overridden, and a change with a payload is reported as a plain range change.
 */
public abstract class RecyclerDataObserver {
    public void onChanged() {
    }

    public void onItemRangeChanged(int start, int count) {
    }

    public void onItemRangeChangedWithPayload(int start, int count, Object payload) {
        // Because of this forwarding, a subclass that overrides only onItemRangeChanged still
        // hears changes sent with a payload.
        onItemRangeChanged(start, count);
    }

    public void onItemRangeInserted(int start, int count) {
    }

    public void onItemRangeRemoved(int start, int count) {
    }

    public void onInvalidated() {
    }
}
