/*
 * Describes a pending future for debugging by reading the completer through the future's reference
 * and printing its tag, or a note that the completer has been garbage-collected.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ResolvableFutureImpl extends ResolvableFutureBase {
    public final CompleterSafeFuture completer;

    public ResolvableFutureImpl(CompleterSafeFuture future) {
        this.completer = future;
    }

    @Override
    public final String pendingToString() {
        CallbackToFutureAdapter.Completer current = (CallbackToFutureAdapter.Completer) this.completer.completerRef.get();
        // The reference can be cleared, so a null completer is handled here.
        if (current == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        return "tag=[" + current.tag + "]";
    }
}
