/*
 * A Function that ignores its argument and, on each apply, builds a new ContentConfigCache from
 * the resolver, URI and callback captured at construction. Every call therefore yields a separate
 * object sharing the same three inputs.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.function.Function;

public final class UriObserverFunction implements Function {
    public final ContentResolver resolver;
    public final Uri uri;
    public final Runnable callback;

    public UriObserverFunction(ContentResolver resolver, Uri uri, Runnable callback) {
        this.resolver = resolver;
        this.uri = uri;
        this.callback = callback;
    }

    @Override // java.util.function.Function
    public final Object apply(Object arg) {
        return new ContentConfigCache(this.resolver, this.uri, this.callback);
    }
}
