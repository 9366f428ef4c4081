/*
 * Wraps a suspending block (a Function2) as a kotlinx ChannelFlow. When the flow is collected, the
 * block runs against the producer scope whose channel feeds the collector. create rebuilds the
 * same block with a new context, capacity and overflow policy when flow operators fuse.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.internal.ChannelFlow;

public class ChannelFlowBlock extends ChannelFlow {
    public final Function2 block;

    public ChannelFlowBlock(Function2 block, CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
        super(coroutineContext, capacity, bufferOverflow);
        this.block = block;
    }

    @Override
    public Object collectTo(kotlinx.coroutines.channels.ProducerScope scope, Continuation continuation) {
        Object invoke = this.block.invoke(scope, continuation);
        // The suspension marker is passed back unchanged so the caller suspends; any other return
        // means the block finished and is reported as Unit.
        return invoke == CoroutineSingletons.COROUTINE_SUSPENDED ? invoke : Unit.INSTANCE;
    }

    @Override
    public ChannelFlow create(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
        return new ChannelFlowBlock(this.block, coroutineContext, capacity, bufferOverflow);
    }

    @Override
    public final String toString() {
        return "block[" + this.block + "] -> " + super.toString();
    }
}
