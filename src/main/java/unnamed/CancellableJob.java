/*
 * A coroutine context element that can be cancelled with a CancellationException; its companion
 * field refers to ChannelDefaults.INSTANCE.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface CancellableJob extends kotlin.coroutines.CoroutineContext.Element {

    ChannelDefaults companion = ChannelDefaults.INSTANCE;

    void cancel(CancellationException cancellationException);
}
