/*
 * Tracks one collector slot of a shared flow. tryAllocate claims a free slot at the flow's r index
 * and lowers flow.s to that index when it is smaller. collectResumables frees the slot and asks
 * the flow for the continuations tied to the old index.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class FlowSlotAllocator extends FlowSlot {
  // Negative while the slot is free.
  public long index;
  public CancellableWaiter waiter;

  @Override
  public final boolean tryAllocate(SharedFlowBase owner) {
    kotlinx.coroutines.flow.p flow = (kotlinx.coroutines.flow.p) owner;
    // A non-negative index means the slot is already taken, so allocation fails.
    if (this.index >= 0L) {
      return false;
    }
    long replayIndex = flow.r;
    if (replayIndex < flow.s) {
      flow.s = replayIndex;
    }
    this.index = replayIndex;
    return true;
  }

  @Override
  public final Continuation[] collectResumables(SharedFlowBase owner) {
    kotlinx.coroutines.flow.p flow = (kotlinx.coroutines.flow.p) owner;
    long slotIndex = this.index;
    this.index = -1L;
    this.waiter = null;
    return flow.r(slotIndex);
  }
}
