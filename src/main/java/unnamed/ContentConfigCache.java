/*
 * Caches the key/value rows that a ContentProvider serves at one Uri, with one cache per Uri held
 * in a static map. getInstance creates or fetches the cache for a Uri and registers a content
 * observer for it once, under the instance's monitor. loadValues queries the provider on first use
 * under lock and keeps the resulting map in a volatile field. unregisterAll unregisters the
 * observers and empties the map, so a later getInstance starts a new instance. Both lazy steps
 * read a volatile flag or field outside the lock and check it again inside the lock.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.Binder;
import android.os.StrictMode;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class ContentConfigCache {
    public static final String[] projection = {"key", "value"};

    public final ContentResolver resolver;
    public final Uri uri;
    public final Runnable onChange;

    public ContentChangeObserver observer = null;
    /**
     * Starts true and becomes false once an observer is registered or unregisterAll drops the
     * instance; it is volatile so the unlocked first check in getInstance sees the latest write.
     */
    public volatile boolean pendingRegistration = true;

    /**
     * Null until loadValues stores a map; volatile so readers outside lock see a fully published
     * map.
     */
    public volatile Map cachedValues;
    public final Object lock = new Object();

    public final ArrayList listeners = new ArrayList();

    /**
     * Maps each Uri to its ContentConfigCache instance.
     */
    public static final ConcurrentHashMap instances = new ConcurrentHashMap();

    public ContentConfigCache(
            ContentResolver contentResolver, Uri uri, Runnable runnable) {
        Objects.requireNonNull(contentResolver);
        Objects.requireNonNull(uri);
        this.resolver = contentResolver;
        this.uri = uri;
        this.onChange = runnable;
    }

    public static ContentConfigCache getInstance(ContentResolver contentResolver, Uri uri, Runnable runnable) {

        // computeIfAbsent keeps the first instance for a Uri, so a later call that passes another
        // resolver or runnable still gets the first caller's ones.
        var cachedInstance = (ContentConfigCache) instances.computeIfAbsent(uri, new UriObserverFunction(contentResolver, uri, runnable));
        try {
            if (cachedInstance.pendingRegistration) {
                synchronized (cachedInstance) {
                    if (cachedInstance.pendingRegistration) {
                        ContentChangeObserver observer = new ContentChangeObserver(cachedInstance, 1);
                        cachedInstance.resolver.registerContentObserver(cachedInstance.uri, false, observer);
                        cachedInstance.observer = observer;
                        cachedInstance.pendingRegistration = false;
                    }
                }
            }
        }
        catch (SecurityException ex) {
            // Registration failed, so pendingRegistration stays true and the instance stays in the
            // map; the next getInstance for the same Uri tries to register again.
            return null;
        }
        return cachedInstance;
    }

    public static void unregisterAll() {
        var entryIterator = instances.values().iterator();
        while (entryIterator.hasNext()) {
            var cachedInstance = (ContentConfigCache) entryIterator.next();
            synchronized (cachedInstance) {
                // An instance that never registered has its flag cleared under the same monitor
                // getInstance locks, so a caller still holding it cannot register an observer
                // after the instance leaves the map.
                if (cachedInstance.pendingRegistration) {
                    cachedInstance.pendingRegistration = false;
                }
                else {
                    var observer = cachedInstance.observer;
                    if (observer != null) {
                        cachedInstance.resolver.unregisterContentObserver(observer);
                        cachedInstance.observer = null;
                    }
                }
            }
            // ConcurrentHashMap allows removal through its values iterator, which takes the whole
            // entry out of the map.
            entryIterator.remove();
        }
    }

    public final Map loadValues() {
        var localCachedValues = this.cachedValues;
        if (localCachedValues == null) {
            var localLock = this.lock;
            synchronized (localLock) {
                localCachedValues = this.cachedValues;
                if (localCachedValues == null) {
                    // The query reads disk, so StrictMode disk reads are allowed on this thread
                    // and the old policy is restored in finally.
                    var oldPolicy = StrictMode.allowThreadDiskReads();
                    try {
                        var query = new SwitchingCallable(this, 17);
                        Object result;
                        try {
                            result = query.invoke();
                        }
                        catch (SecurityException securityException) {
                            // Retry under the app's own identity instead of the caller's.
                            long callingIdentity = Binder.clearCallingIdentity();
                            try {
                                result = query.invoke();
                            }
                            finally {
                                Binder.restoreCallingIdentity(callingIdentity);
                            }
                        }
                        localCachedValues = (Map) result;
                    }
                    catch (SecurityException | SQLiteException | IllegalStateException exception) {
                        Log.w("ConfigurationContentLdr", "Unable to query ContentProvider, using default values", exception);
                        localCachedValues = Collections.EMPTY_MAP;
                    }
                    finally {
                        StrictMode.setThreadPolicy(oldPolicy);
                    }
                    this.cachedValues = localCachedValues;
                }
            }
        }
        // A query that returns null leaves cachedValues null, so the next call queries again,
        // while this call still returns an empty map.
        return localCachedValues != null ? localCachedValues : Collections.EMPTY_MAP;
    }
}
