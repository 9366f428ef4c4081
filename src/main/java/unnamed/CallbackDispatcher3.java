/*
 * Observes a RecyclerView adapter and turns every change notification into one coarse refresh of
 * the target. The framework callbacks forward to the plain onRange methods, each of which switches
 * on kind; for kind 0 they call dispatch, which switches on kind again, so every notification ends
 * in exactly one onDataSetChanged(true) or one populateTabs call. Positions, counts and payloads
 * are dropped.
 */
package unnamed;

// Kind 0 forwards every change to a data set target; any other kind repopulates the tabs.
public final class CallbackDispatcher3 extends androidx.recyclerview.widget.RecyclerView.AdapterDataObserver {
    /**
     * Fixed at construction and decides the cast applied to target: target must be a
     * DataSetChangeTarget when kind is 0 and a TabMediator otherwise, or each notification fails
     * with ClassCastException.
     */
    public final int kind;

    public final Object target;

    public CallbackDispatcher3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        this.dispatch();
    }

    /**
     * Also reached straight from onChanged, so a full change and a range change produce the same
     * refresh.
     */
    public final void dispatch() {
        switch (this.kind) {
            case 0:
                ((DataSetChangeTarget) this.target).onDataSetChanged(true);
                return;
            default:
                ((TabMediator) this.target).populateTabs();
                return;
        }
    }

    /**
     * The range arguments and payload are accepted but unused; a change to one item refreshes
     * everything just as onChanged does.
     */
    public final void onRangeChanged(int param, int param1, Object object) {
        switch (this.kind) {
            case 0:
                this.dispatch();
                break;
            default:
                ((TabMediator) this.target).populateTabs();
                break;
        }
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        this.onRangeChanged(positionStart, itemCount, payload);
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        this.onRangeInserted(positionStart, itemCount);
    }

    public final void onRangeInserted(int param, int param1) {
        switch (this.kind) {
            case 0:
                this.dispatch();
                break;
            default:
                ((TabMediator) this.target).populateTabs();
                break;
        }
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        // itemCount is not passed on because no refresh path uses ranges.
        this.onRangeMoved(fromPosition, toPosition);
    }

    public final void onRangeMoved(int param, int param1) {
        switch (this.kind) {
            case 0:
                this.dispatch();
                break;
            default:
                ((TabMediator) this.target).populateTabs();
                break;
        }

    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        this.onRangeRemoved(positionStart, itemCount);
    }

    public final void onRangeRemoved(int param, int param1) {
        switch (this.kind) {
            case 0:
                this.dispatch();
                break;
            default:
                ((TabMediator) this.target).populateTabs();
                break;
        }
    }
}
