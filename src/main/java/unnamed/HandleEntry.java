/*
 * Keeps a coroutine DisposableHandle in a mutable field so that its holder can dispose of it
 * later.
 */
package unnamed;

import kotlinx.coroutines.DisposableHandle;

/** One registered completion handler, kept so that it can be disposed again. */
public final class HandleEntry {
    public DisposableHandle handle;
}
