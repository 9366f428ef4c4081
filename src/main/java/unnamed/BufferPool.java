/*
 * Pools detached, unshared okio segments so they can be reused instead of reallocated. A thread
 * picks its slot by masking its id with the slot count. Each slot holds a linked stack, and the
 * head's limit records how many bytes the stack holds. Both recycle and obtain lock a slot briefly
 * by swapping in the empty marker. If another thread holds the slot, they give up rather than
 * wait.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class BufferPool {
    // Placed in a slot while a thread works on it; marks the slot as locked.
    public static final okio.Segment EMPTY_BUFFER = new okio.Segment(new byte[0], 0, 0, false, false);
    public static final int SLOT_COUNT;
    public static final AtomicReference[] slots;
    static {
        int rup = Runtime.getRuntime().availableProcessors() * 2;
        // For 4 processors rup is 8 and highestOneBit(7) gives 4 slots; the result is always a
        // power of two, so id & (SLOT_COUNT - 1) is a valid index.
        int mask = Integer.highestOneBit(rup - 1);
        SLOT_COUNT = mask;
        AtomicReference[] refs = new AtomicReference[mask];
        for (int i = 0; i < mask; i++)
            refs[i] = new AtomicReference();
        slots = refs;
    }

    public static final void recycle(okio.Segment buffer) {
        if (buffer.next == null && buffer.prev == null) {
            if (!buffer.shared) {
                AtomicReference<okio.Segment> current = slots[(int) (Thread.currentThread().getId() & SLOT_COUNT - 1)];
                okio.Segment curHead = current.getAndSet(EMPTY_BUFFER);
                // Seeing the marker means another thread owns the slot, so the segment is not
                // pooled and the slot is left untouched.
                if (curHead != EMPTY_BUFFER) {
                    int curSize = curHead != null ? curHead.limit : 0;
                    // Each push adds 8192 to the running total, so a slot takes eight pushes (0,
                    // 8192, ... 57344) before reaching 65536; further segments are dropped and the
                    // head is restored.
                    if (curSize < 65536) {
                        buffer.next = curHead;
                        buffer.pos = 0;
                        buffer.limit = curSize + 8192;
                        current.set(buffer);
                        return;
                    } else {
                        current.set(curHead);
                    }
                }
            }
        } else {
            Checks.fail("Failed requirement.");
        }
    }

    public static final okio.Segment obtain() {
        AtomicReference<okio.Segment> current = slots[(int) (Thread.currentThread().getId() & SLOT_COUNT - 1)];
        okio.Segment head = current.getAndSet(EMPTY_BUFFER);
        if (head == EMPTY_BUFFER)
            return new okio.Segment();
        if (head == null) {
            current.set(null);
            return new okio.Segment();
        }
        // Setting the slot to the next segment both pops the head and releases the lock.
        current.set(head.next);
        head.next = null;
        head.limit = 0;
        return head;
    }
}
