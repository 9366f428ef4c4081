/*
 * Checks whether a media uri still points at something readable, without reading its contents.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

/**
 * Media file helpers.
 */
public final class MediaUtils {

    private MediaUtils() {
    }

    /**
     * Whether the file behind the URI can still be opened: a file URI is checked on disk, any
     * other through the content resolver. A null URI or one the resolver cannot open gives false.
     */
    public static boolean fileExists(ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return false;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath() != null && new File(uri.getPath()).exists();
        }
        // Opening a descriptor for reading is the existence test, and the try closes it at once.
        // Missing content, a missing permission or a malformed uri each give false instead of an
        // exception.
        try (AssetFileDescriptor descriptor = resolver.openAssetFileDescriptor(uri, "r")) {
            return descriptor != null;
        } catch (IOException | SecurityException | IllegalArgumentException e) {
            return false;
        }
    }
}
