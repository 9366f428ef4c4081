/*
 * A Flow that can be fused into a new Flow with a given coroutine context, buffer capacity and
 * overflow policy.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.channels.BufferOverflow;

public interface BufferedChannelSource extends kotlinx.coroutines.flow.Flow {

    kotlinx.coroutines.flow.Flow fuse(CoroutineContext context, int capacity,
           BufferOverflow onBufferOverflow);
}
