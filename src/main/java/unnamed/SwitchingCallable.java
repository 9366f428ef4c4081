/*
 * Queries the cache's provider uri with the shared projection and copies each row into a map,
 * closing the cursor afterwards.
 */
package unnamed;

import android.database.Cursor;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A deferred call on a target. Kind 17 reads every key and value row of a configuration
 * provider into a map.
 */
public final class SwitchingCallable {
    public final Object target;
    public final int kind;

    public SwitchingCallable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public Object invoke() {
        ContentConfigCache cache = (ContentConfigCache) this.target;
        Cursor cursor = cache.resolver.query(cache.uri, ContentConfigCache.projection, null, null, null);
        // ContentResolver.query may return null. An immutable empty map is returned then, while a
        // successful read gives a mutable HashMap.
        if (cursor == null) {
            return Collections.emptyMap();
        }
        try {
            // getCount presizes the map. Column 0 is the key and column 1 the value, so a repeated
            // key keeps the value from its last row.
            Map values = new HashMap(cursor.getCount());
            while (cursor.moveToNext()) {
                values.put(cursor.getString(0), cursor.getString(1));
            }
            return values;
        } finally {
            // The finally block closes the cursor even when a read throws.
            cursor.close();
        }
    }
}
