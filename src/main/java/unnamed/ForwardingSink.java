/*
 * Passes writes and flushes straight to the owner's sink until it is closed, and exposes a timeout
 * wrapper around that sink's timeout.
 */
package unnamed;

public final class ForwardingSink implements DataSink {

    public final StreamOwner upstream;
    public final DelegatingTimeout timeoutState;
    public boolean closed;

    public ForwardingSink(StreamOwner upstream) {
        this.upstream = upstream;
        this.timeoutState = new DelegatingTimeout(upstream.sink.timeout());
    }

    @Override
    public void write(okio.Buffer source, long byteCount) {
        // After close, write reports "closed" through Checks.fail and returns without writing
        // anything.
        if (closed) {
            Checks.fail("closed");
            return;
        }
        long size = source.size;
        // Rejects a negative count or one larger than the buffer holds; e.g. a size of 10 with a
        // byteCount of 12 throws.
        if (byteCount < 0L || 0L > size || size < byteCount) {
            throw new ArrayIndexOutOfBoundsException();
        }
        upstream.sink.write(source, byteCount);
    }

    @Override
    public void flush() {
        // A flush after close is skipped without error.
        if (closed) {
            return;
        }
        upstream.sink.flush();
    }

    @Override
    public StreamTimeout timeout() {
        return timeoutState;
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        // Points the wrapper at NONE to detach it from the sink's timeout, then clears the old
        // deadline and timeout so they no longer apply.
        DelegatingTimeout timeout = timeoutState;
        StreamTimeout old = timeout.delegate;
        timeout.delegate = StreamTimeout.NONE;
        old.clearDeadline();
        old.clearTimeout();

        upstream.state = 3;
    }
}
