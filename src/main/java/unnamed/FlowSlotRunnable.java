/*
 * A disposable handle for one entry in a flow's circular buffer. Disposing it, while holding the
 * flow's lock, clears that entry only if the entry is still there.
 */
package unnamed;

import kotlin.Unit;

public final class FlowSlotRunnable implements Disposable {

    public final kotlinx.coroutines.flow.p flow;

    public final long slotIndex;

    public final Object slotValue;

    public final SuspendedContinuation continuation;

    public FlowSlotRunnable(
            kotlinx.coroutines.flow.p flow,
            long slotIndex,
            Object slotValue,
            SuspendedContinuation continuation
    ) {
        this.flow = flow;
        this.slotIndex = slotIndex;
        this.slotValue = slotValue;
        this.continuation = continuation;
    }

    // Clears the buffer slot if it still holds this entry.
    @Override
    public final void dispose() {
        kotlinx.coroutines.flow.p self = this.flow;
        synchronized (self) {
            // When slotIndex is below the value from k(), nothing is cleared.
            if (this.slotIndex < self.k()) {
                return;
            } else {
                Object[] q = self.q;
                long index = this.slotIndex;
                // The index is masked with length minus one, which assumes the array length is a
                // power of two; for example, index 9 in an array of length 8 lands at 1. The
                // identity check leaves the slot alone if it now holds a different entry.
                if (q[(int) index & q.length - 1] != this) {
                    return;
                } else {
                    MediaUtils.setBufferAt(q, index, MediaUtils.NO_VALUE);
                    self.f();
                    Unit result = Unit.INSTANCE;
                }
            }
        }
    }
}
