/*
 * Handler bound to the given looper that turns message code 1 into a flush of the broadcaster's
 * pending broadcasts.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Runs on the main thread and, on message 1, delivers every pending broadcast of its broadcaster.
 */
public final class MessageHandler extends Handler {
    private final LocalBroadcaster broadcaster;

    public MessageHandler(Looper looper, LocalBroadcaster broadcaster) {
        super(looper);
        this.broadcaster = broadcaster;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            broadcaster.executePendingBroadcasts();
        } else {
            // Any other code goes to the base Handler, which ignores it.
            super.handleMessage(msg);
        }
    }
}
