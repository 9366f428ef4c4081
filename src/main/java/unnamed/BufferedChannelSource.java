package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public interface BufferedChannelSource extends ValueFlow {

    /**
     * Returns a flow with the given context, capacity and overflow policy combined into it.
     */
    ValueFlow fuse(CoroutineContext context, int capacity,
           BufferOverflow onBufferOverflow);
}
