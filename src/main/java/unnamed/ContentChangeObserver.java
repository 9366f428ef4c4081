/*
 * ContentObserver that clears a ContentConfigCache's cached values and then runs the cache's
 * change callback.
 */
package unnamed;

import android.database.ContentObserver;

/**
 * Watches a configuration provider: on a change the cached values are dropped, so the next read
 * queries the provider again, and the change callback runs.
 */
public final class ContentChangeObserver extends ContentObserver {
    public final ContentConfigCache cache;
    public final int kind;

    public ContentChangeObserver(ContentConfigCache cache, int kind) {
        // With a null handler, onChange is delivered on a binder thread, which is why the cache
        // lock is taken below.
        super(null);
        this.cache = cache;
        this.kind = kind;
    }

    @Override
    public void onChange(boolean selfChange) {
        ContentConfigCache cache = this.cache;
        // The values are cleared, and the callback runs, while the lock is held. A reader that
        // takes the same lock never gets the old values once the callback has started.
        synchronized (cache.lock) {
            cache.cachedValues = null;
            if (cache.onChange != null) {
                cache.onChange.run();
            }
        }
    }
}
