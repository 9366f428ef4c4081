/*
 * The filter and receiver are fixed at construction; the two flags start false and are left for
 * the broadcaster to change.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * One registration with the in-process broadcaster: a receiver and the filter it listens with.
 */
public final class ReceiverEntry {
    public final IntentFilter filter;
    public final BroadcastReceiver receiver;
    /** Set while a broadcast being matched has already picked this entry. */
    public boolean broadcasting;
    /** Set once the receiver is unregistered; a pending delivery then skips it. */
    public boolean dead;

    public ReceiverEntry(IntentFilter filter, BroadcastReceiver receiver) {
        this.filter = filter;
        this.receiver = receiver;
    }
}
