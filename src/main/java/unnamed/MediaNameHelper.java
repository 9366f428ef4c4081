/*
 * Asks the content resolver for the display name column only, and falls back to the uri's own
 * path.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/**
 * Display name of a content uri, or its last path segment when the provider has none.
 */
public final class MediaNameHelper {
    private MediaNameHelper() {
    }

    public static String getDisplayName(ContentResolver resolver, Uri uri) {
        // try-with-resources closes the cursor on every path. A null cursor, an empty result or a
        // null column all fall through to the last path segment, which may itself be null.
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // A provider that cannot answer leaves the uri's own name below.
        }
        return uri.getLastPathSegment();
    }
}
