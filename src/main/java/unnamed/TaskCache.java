/*
 * Loads a Typeface for a font request and keeps up to 16 results in an LRU cache by key. On a
 * miss, it fetches font info through ContextChecks.fetchFonts and turns the outcome into a status.
 * On status 0, it builds the typeface with TypefaceFactory.impl and caches it only when it is
 * non-null. Failures return a FontResult carrying the status instead of a typeface.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class TaskCache {
    public static final SimpleLruCache cache = new SimpleLruCache(16);
    public static final ThreadPoolExecutor executor;
    public static final Object lock;
    public static final KeyedStore requestLock;

    public static FontResult requestFont(String key, Context context, MapConfig request, int style) {
        Typeface cachedTypeface = (Typeface) cache.get(key);
        if (cachedTypeface != null) {
            return new FontResult(cachedTypeface);
        }

        DialogAndBufferHelper providerSync;
        try {
            providerSync = ContextChecks.fetchFonts(context, request);
        } catch (PackageManager.NameNotFoundException e) {
            // A NameNotFoundException yields status -1.
            return new FontResult(-1);
        }

        int fontFamilyResultStatus;
        int resultCode = providerSync.index;
        // Provider result 0 with no fonts gives 1, result 1 gives -2, and any other result gives
        // -3.
        if (resultCode == 0) {
            FontInfo[] fonts = (FontInfo[]) providerSync.payload;
            if (fonts == null || fonts.length == 0) {
                fontFamilyResultStatus = 1;
            } else {
                fontFamilyResultStatus = 0;
                // The first font with a nonzero code decides the status: negative codes map to -3,
                // and positive ones pass through, so codes [0, 2, -1] give 2.
                for (FontInfo font : fonts) {
                    int resultCode2 = font.resultCode;
                    if (resultCode2 != 0) {
                        if (resultCode2 < 0) {
                            fontFamilyResultStatus = -3;
                        } else {
                            fontFamilyResultStatus = resultCode2;
                        }
                        break;
                    }
                }
            }
        } else if (resultCode == 1) {
            fontFamilyResultStatus = -2;
        } else {
            fontFamilyResultStatus = -3;
        }

        if (fontFamilyResultStatus != 0) {
            return new FontResult(fontFamilyResultStatus);
        }

        Typeface typeface = TypefaceFactory.impl.createFromFontInfo(context, (FontInfo[]) providerSync.payload, style);
        if (typeface != null) {
            cache.put(key, typeface);
            return new FontResult(typeface);
        }
        // A null typeface is reported as -3 and not cached.
        return new FontResult(-3);
    }

    static {
        WorkerThreadFactory threadFactory = new WorkerThreadFactory(1);
        LinkedBlockingDeque linkedBlockingDeque = new LinkedBlockingDeque();
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // The pool has no core threads, at most one worker that exits after 10 seconds idle, and
        // an unbounded queue, so queued tasks run one at a time.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 10000L, timeUnit, linkedBlockingDeque, threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        executor = threadPoolExecutor;
        lock = new Object();
        requestLock = new KeyedStore(0);
    }
}
