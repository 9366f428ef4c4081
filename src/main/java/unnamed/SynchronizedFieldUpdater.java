/*
 * Provides the node writes and three compare-and-set operations on an AtomicTarget's listeners,
 * value and waiters fields. The node setters are plain field writes. Each cas method locks the
 * target, swaps the field only if it still holds the expected reference, and reports whether it
 * did.
 */
package unnamed;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Implements the compare-and-set operations by synchronizing on the target. */
public final class SynchronizedFieldUpdater extends SafeParcelReader {
    @Override
    public void setNextNode(WaiterNode node, WaiterNode next) {
        node.next = next;
    }

    @Override
    public void setWaiterThread(WaiterNode node, Thread newValue) {
        node.thread = newValue;
    }

    @Override
    public boolean casListener(AtomicTarget future, Listener2 expect, Listener2 update) {
        synchronized (future) {
            // Compares by reference, not equals: an equal but distinct object fails the swap and
            // returns false.
            if (future.listeners == expect) {
                future.listeners = update;
            } else {
                return false;
            }
        }
        // Returns true only after the new value has been stored and the lock released.
        return true;
    }

    @Override
    public boolean casValue(AtomicTarget future, Object expect, Object update) {
        synchronized (future) {
            if (future.value == expect) {
                future.value = update;
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean casWaiters(AtomicTarget future, WaiterNode expect, WaiterNode update) {
        synchronized (future) {
            if (future.waiters == expect) {
                future.waiters = update;
            } else {
                return false;
            }
        }
        return true;
    }
}
