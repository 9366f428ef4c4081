/*
 * Adapts a Kotlin one-argument function into a DataCorruptionHandler. Each CorruptionException is
 * passed to that function, and whatever the function returns is handed back to the caller
 * unchanged.
 */
package unnamed;

import androidx.datastore.core.CorruptionException;

import kotlin.jvm.functions.Function1;

public final class FunctionCorruptionHandler implements DataCorruptionHandler {

    public final Function1 handler;

    public FunctionCorruptionHandler(
            final Function1 handler
    ) {
        this.handler = handler;
    }

    @Override
    public final Object handleCorruption(
            final CorruptionException exception
    ) {
        return this.handler.invoke(exception);
    }
}
