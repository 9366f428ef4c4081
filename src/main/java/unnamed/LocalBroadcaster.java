/*
 * A process-wide singleton built from the first context it is given. Broadcast records wait in
 * pendingBroadcasts. executePendingBroadcasts drains them, handing each record's intent to every
 * receiver entry still alive. The MessageHandler is created on the main looper with a reference to
 * this instance.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The in-process broadcaster the managers and the service talk through: receivers register
 * filters, a sent intent is matched against them and delivered on the main thread.
 */
public final class LocalBroadcaster {
    private static LocalBroadcaster instance;

    public final Context appContext;
    /** Receiver to its entries, for unregistering. */
    public final HashMap receivers = new HashMap();
    /** Action to the entries listening for it, for matching. */
    public final HashMap actions = new HashMap();
    public final ArrayList pendingBroadcasts = new ArrayList();
    public final MessageHandler handler;

    private LocalBroadcaster(Context context) {
        this.appContext = context;
        this.handler = new MessageHandler(context.getMainLooper(), this);
    }

    public static LocalBroadcaster getInstance(Context context) {
        // The class lock ensures a single instance even when first calls race; contexts passed to
        // later calls are ignored.
        synchronized (LocalBroadcaster.class) {
            if (instance == null) {
                // The application context is stored when there is one, so the singleton does not
                // keep an Activity alive.
                instance = new LocalBroadcaster(context.getApplicationContext() != null
                        ? context.getApplicationContext() : context);
            }
            return instance;
        }
    }

    /** Delivers the queued broadcasts, skipping receivers unregistered since they were queued. */
    public void executePendingBroadcasts() {
        // Loops until the queue is empty, so broadcasts queued by receivers during delivery are
        // handled in the same call.
        while (true) {
            BroadcastRecord[] records;
            // pendingBroadcasts is guarded by the receivers map's monitor, so code that queues
            // records must lock that same object.
            synchronized (receivers) {
                int n = pendingBroadcasts.size();
                if (n <= 0) {
                    return;
                }
                records = new BroadcastRecord[n];
                pendingBroadcasts.toArray(records);
                // The queue is copied and cleared under the lock, and delivery happens outside it,
                // so receivers run without the lock held.
                pendingBroadcasts.clear();
            }
            for (BroadcastRecord record : records) {
                for (Object o : record.receivers) {
                    ReceiverEntry entry = (ReceiverEntry) o;
                    if (!entry.dead) {
                        // Every receiver gets the application context, not the sender's.
                        entry.receiver.onReceive(appContext, record.intent);
                    }
                }
            }
        }
    }
}
