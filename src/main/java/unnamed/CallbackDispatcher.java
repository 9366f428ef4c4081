/*
 * Delivers a font result by kind: kind 0 passes it to one result sink, and any other kind passes
 * it to every callback queued under the string key in the task cache.
 */
package unnamed;

import androidx.core.util.Consumer;

import java.util.ArrayList;

public final class CallbackDispatcher implements Consumer {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                FontResult result = (FontResult) value;
                // A null result becomes a FontResult built with -3, so the sink never receives
                // null.
                if (result == null) {
                    result = new FontResult(-3);
                }
                ((ResultSink) this.target).complete(result);
                break;
            default:
                FontResult result2 = (FontResult) value;
                ArrayList callbacks;
                // Lookup and removal share the cache lock, so each queued list is delivered once.
                // The callbacks run after the lock is released.
                synchronized (TaskCache.lock) {
                    KeyedStore cache = TaskCache.pendingCallbacks;
                    callbacks = (ArrayList) cache.get((String) this.target);
                    if (callbacks == null) {
                        return;
                    }
                    cache.remove((String) this.target);
                }
                for (int i = 0; i < callbacks.size(); i++) {
                    ((Consumer) callbacks.get(i)).accept(result2);
                }
                break;
        }
    }
}
