/*
 * Per-observer toggle that keeps a LiveData's active-observer count in step with its own checked
 * flag and fires the owner's onActive and onInactive hooks when the count crosses zero. canHandle
 * returns false and onDetach does nothing unless a subclass overrides them.
 */
package unnamed;

import androidx.lifecycle.Observer;

public abstract class CountedToggle {
    public final LiveData owner;
    public boolean checked;
    public int index;
    public final Observer scheduler;

    public boolean canHandle(LifecycleOwner lifecycleOwner) {
        return false;
    }

    public CountedToggle(LiveData owner, Observer initScheduler) {
        this.owner = owner;
        this.index = -1;
        scheduler = initScheduler;
    }

    public void onDetach() {
    }

    public abstract boolean isReady();

    public final void setActive(boolean target) {
        // Calling with the current state returns without touching the count.
        if (target != checked) {
            checked = target;
            final LiveData liveData = owner;
            target = checked;
            final int delta = target ? 1 : -1;
            var prevActiveCount = liveData.count;
            var newActiveCount = prevActiveCount + delta;
            liveData.count = newActiveCount;
            // Only the outermost call runs the loop; a nested setActive from inside onActive or
            // onInactive only adjusts count, and the loop rereads it. Example: count goes from 0
            // to 1 and onActive runs; if that drops the count back to 0, the next pass calls
            // onInactive, and the loop ends once a pass sees no change.
            if (!liveData.dispatching) {
                liveData.dispatching = true;


                boolean becameActive, becameInactive;
                try {
                    while (true) {
                        newActiveCount = liveData.count;
                        becameActive = newActiveCount > 0 && prevActiveCount == 0;
                        becameInactive = prevActiveCount > 0 && newActiveCount == 0;
                        if (prevActiveCount == newActiveCount) {
                            break;
                        }
                        if (becameActive) {
                            liveData.onActive();
                        } else if (becameInactive) {
                            liveData.onInactive();
                        }
                        prevActiveCount = newActiveCount;
                    }
                } finally {
                    liveData.dispatching = false;
                }
            }


            final var toggle = this;
            final var value = this.checked;
            // Only activation dispatches to this toggle; deactivation sends nothing.
            if (value) {
                liveData.dispatch(toggle);
            }
        }
    }
}
