/*
 * Implements the waiting side of a channel iterator's hasNext. It claims receive indexes from the
 * channel's shared counter and maps each one to a segment and slot. It then either gets an element
 * at once or parks a cancellable continuation until the element arrives or the channel closes. The
 * received element is kept in state, beside the sentinels NO_VALUE and CLOSED. The pending
 * continuation is held in continuation only while a suspended call is in flight, and
 * onSuspendSegment forwards segment positions to it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class ChannelReceiver implements SegmentWaiter {
    /**
     * Set just before the waiter retry and cleared before every resume, so a finished wait leaves
     * nothing pending.
     */
    public SuspendedContinuation continuation;
    public final kotlinx.coroutines.channels.a channel;
    /**
     * Either a received element or one of the sentinels NO_VALUE, the starting value, or CLOSED.
     */
    public Object state;

    public ChannelReceiver(kotlinx.coroutines.channels.a channel) {
        this.channel = channel;
        this.state = ChannelConstants.NO_VALUE;
    }

    @Override
    public final void onSuspendSegment(LinkedSegment segment, int index) {
        SuspendedContinuation continuation = this.continuation;
        if (continuation != null) {
            continuation.onSuspendSegment(segment, index);
        }
    }

    /**
     * A non-sentinel state means an element is already held, so the method returns true without
     * touching the channel. CLOSED is checked again on each call, so a closed channel with a cause
     * rethrows that cause every time.
     */
    public final Object hasNext(Continuation completion) {
        try {
            Object state = this.state;
            ChannelSymbol noValue = ChannelConstants.NO_VALUE;
            boolean hasValue = true;
            if (state == noValue || state == ChannelConstants.CLOSED) {
                AtomicReferenceFieldUpdater segmentUpdater = kotlinx.coroutines.channels.a.q;
                kotlinx.coroutines.channels.a channel = this.channel;
                BufferSegment segment = (BufferSegment) segmentUpdater.get(channel);
                while (true) {
                    // Closure is checked before each index is claimed; a non-null cause from l()
                    // is thrown, otherwise the answer is false.
                    if (channel.t()) {
                        this.state = ChannelConstants.CLOSED;
                        Throwable cause = channel.l();
                        if (cause != null) {
                            throw cause;
                        }
                        hasValue = false;
                        break;
                    }
                    // Every pass, retries included, claims a fresh index; for a segment size S,
                    // index 2S+6 maps to segment 2, slot 6.
                    long index = kotlinx.coroutines.channels.a.n.getAndIncrement(channel);
                    long segmentSize = ChannelConstants.SEGMENT_SIZE;
                    long segmentId = index / segmentSize;
                    int slot = (int) (index % segmentSize);
                    BufferSegment current;
                    // When h() returns null for the wanted segment, the claimed index is abandoned
                    // and the loop claims another.
                    if (segment.id != segmentId) {
                        current = channel.h(segmentId, segment);
                        if (current == null) {
                            continue;
                        }
                    } else {
                        current = segment;
                    }
                    // The first attempt passes no waiter, so a SUSPENDED answer here is not
                    // expected and falls to the unreachable failure below.
                    Object result = channel.D(current, slot, index, null);
                    ChannelSymbol suspended = ChannelConstants.SUSPENDED;
                    if (result != suspended) {
                        ChannelSymbol failed = ChannelConstants.FAILED;
                        // On FAILED the slot is skipped: clearPrevious runs only when the index is
                        // below p(), and the search continues from this segment.
                        if (result == failed) {
                            if (index < channel.p()) {
                                current.clearPrevious();
                            }
                            segment = current;
                            continue;
                        }
                        // Only now is a suspendable continuation built, and the same slot is tried
                        // again with this receiver as the waiter.
                        if (result == ChannelConstants.SUSPEND_NO_WAITER) {
                            SuspendedContinuation cancellable = KeyboardUtils.obtainCancellable(IntrinsicsKt.b(completion));
                            resume: {
                                try {
                                    this.continuation = cancellable;
                                    Object retry = channel.D(current, slot, index, this);
                                    if (retry == suspended) {
                                        // Parked: nothing resumes the continuation here, and it
                                        // stays stored for a later resume.
                                        onSuspendSegment(current, slot);
                                    } else {
                                        if (retry == failed) {
                                            if (index < channel.p()) {
                                                current.clearPrevious();
                                            }
                                            // This loop mirrors the outer one but always passes
                                            // this receiver as the waiter, so a SUSPENDED answer
                                            // parks instead of failing.
                                            BufferSegment retrySegment = (BufferSegment) kotlinx.coroutines.channels.a.q.get(channel);
                                            while (true) {
                                                if (channel.t()) {
                                                    // The continuation is detached before it is resumed
                                                    // with false, or with the close cause as a failure,
                                                    // and the normal resume with true is skipped.
                                                    SuspendedContinuation waiting = this.continuation;
                                                    this.continuation = null;
                                                    this.state = ChannelConstants.CLOSED;
                                                    Throwable closeCause = channel.l();
                                                    if (closeCause == null) {
                                                        waiting.resumeWith(Boolean.FALSE);
                                                        break resume;
                                                    }
                                                    waiting.resumeWith(new Result.Failure(closeCause));
                                                    break resume;
                                                }
                                                long nextIndex = kotlinx.coroutines.channels.a.n.getAndIncrement(channel);
                                                long nextSegmentSize = ChannelConstants.SEGMENT_SIZE;
                                                long nextSegmentId = nextIndex / nextSegmentSize;
                                                int nextSlot = (int) (nextIndex % nextSegmentSize);
                                                BufferSegment nextSegment;
                                                if (retrySegment.id != nextSegmentId) {
                                                    nextSegment = channel.h(nextSegmentId, retrySegment);
                                                    if (nextSegment == null) {
                                                        continue;
                                                    }
                                                } else {
                                                    nextSegment = retrySegment;
                                                }
                                                Object nextResult = channel.D(nextSegment, nextSlot, nextIndex, this);
                                                if (nextResult == ChannelConstants.SUSPENDED) {
                                                    onSuspendSegment(nextSegment, nextSlot);
                                                    break resume;
                                                }
                                                if (nextResult == ChannelConstants.FAILED) {
                                                    if (nextIndex < channel.p()) {
                                                        nextSegment.clearPrevious();
                                                    }
                                                    retrySegment = nextSegment;
                                                    continue;
                                                }
                                                // With a waiter supplied, an answer asking to
                                                // suspend without one is treated as impossible.
                                                if (nextResult == ChannelConstants.SUSPEND_NO_WAITER) {
                                                    throw new IllegalStateException("unexpected");
                                                }
                                                nextSegment.clearPrevious();
                                                this.state = nextResult;
                                                this.continuation = null;
                                                break;
                                            }
                                        } else {
                                            current.clearPrevious();
                                            this.state = retry;
                                            this.continuation = null;
                                        }
                                        // Reached after an element has been stored into state,
                                        // either by the direct retry or by the inner loop.
                                        cancellable.resume(Boolean.TRUE, null);
                                    }
                                } catch (Throwable e) {
                                    // If anything above throws, the continuation is released
                                    // before the throwable propagates.
                                    cancellable.release();
                                    throw e;
                                }
                            }
                            return cancellable.getResult();
                        }
                        current.clearPrevious();
                        this.state = result;
                        break;
                    }
                    PreconditionUtil.fail("unreachable");
                    return null;
                }
            }
            return hasValue;
        } catch (Throwable thrown) {
            // Any throwable, the close cause included, leaves unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Throws the given throwable as an unchecked exception through generic erasure, so checked
     * causes need no declaration or wrapping; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
