/*
 * Hands out reusable slot objects from a growable array under the instance lock, scanning
 * round-robin from where the last search stopped. Subclasses supply the array and slot factories.
 * Release frees a slot, collects the continuations it reports and resumes them after the lock is
 * let go.
 */
package unnamed;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class ObjectPool2 {
    public kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot[] buffers;

    public int nextIndex;

    public int inUseCount;

    public final kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot acquire() {
        synchronized (this) {
            kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot[] bufs = buffers;
            if (bufs == null) {
                bufs = newArray();
                buffers = bufs;
            } else if (inUseCount >= bufs.length) {
                kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot[] copyOf = Arrays.copyOf(bufs, bufs.length * 2);
                buffers = copyOf;
                bufs = copyOf;
            }
            int index = nextIndex;
            kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot buf;
            while (true) {
                buf = bufs[index];
                if (buf == null) {
                    buf = newItem();
                    bufs[index] = buf;
                }
                index++;
                if (index >= bufs.length)
                    index = 0;
                if (buf.allocateLocked(this))
                    break;
            }
            // The next search starts just past the acquired slot, wrapping to 0 at the end.
            nextIndex = index;
            inUseCount++;
            return buf;
        }
    }

    public final void release(kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot buffer) {
        Continuation[] conts;
        synchronized (this) {
            inUseCount--;
            // With nothing in use, the next scan starts again from the first entry.
            if (inUseCount == 0)
                nextIndex = 0;
            conts = buffer.freeLocked(this);
        }
        // Resume the waiters outside of the lock.
        int len = conts.length;
        for (int i = 0; i < len; i++) {
            Continuation cont = conts[i];
            // Entries in the returned array may be null and are skipped.
            if (cont != null)
                cont.resumeWith(Unit.INSTANCE);
        }
    }

    public abstract kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot[] newArray();
    public abstract kotlinx.coroutines.flow.internal.AbstractSharedFlowSlot newItem();
}
