/*
 * Wraps a stream so that at most bytesRemaining bytes can be read from it before it reports end of
 * stream. Reads shrink bytesRemaining; reaching zero, an early end of input, or a close with bytes
 * left all call endOfInput.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

public final class FixedLengthSource extends okio.ForwardingSource {
    public long bytesRemaining;
    public final StreamOwner owner;

    public FixedLengthSource(StreamOwner streamOwner, long bytesRemaining) {
        super(streamOwner);
        this.owner = streamOwner;
        this.bytesRemaining = bytesRemaining;
        // A zero-length body has nothing to read, so input ends at once.
        if (bytesRemaining == 0L) {
            endOfInput();
        }
    }

    @Override
    public final long read(okio.Buffer sink, long byteCount) {
        try {
            if (byteCount < 0L) {
                ViewModelErrors.fail(StringUtils.format("byteCount < 0: ", byteCount));
                return 0L;
            }
            if (!this.closed) {
                long remaining = this.bytesRemaining;
                if (remaining == 0L) {
                    return -1L;
                }
                // The request is clamped to the bytes left; for example, 10 remaining and a
                // byteCount of 8192 asks for 10.
                long read = super.read(sink, Math.min(remaining, byteCount));
                // The underlying stream ended before the declared length, so the timeout is marked
                // and a ProtocolException is thrown.
                if (read == -1L) {
                    this.owner.timeout.markTimedOut();
                    ProtocolException protocolException =
                            new ProtocolException("unexpected end of stream");
                    endOfInput();
                    throw protocolException;
                }
                this.bytesRemaining -= read;
                if (bytesRemaining == 0L) endOfInput();
                return read;
            } else {
                Checks.fail("closed");
                return 0L;
            }
        } catch (Throwable undeclared) {
            // Checked exceptions such as ProtocolException pass through unchanged although read
            // declares none; rethrow never returns normally.
            rethrow(undeclared);
        }

        return 0L;
    }

    @Override
    public final void close() {
        if (this.closed) return;
        if (this.bytesRemaining != 0L) {
            byte[] emptyBytes = SourceUtil.buffer;
            TimeUnit.MILLISECONDS.getClass();
            try {
                // Tries to drain the unread bytes within a limit of 100; on success the source
                // simply closes, otherwise the timeout is marked and input is ended.
                if (SourceUtil.discard(this, 100)) {
                    this.closed = true;
                    return;
                }
            } catch (IOException ignored) {
            }
            this.owner.timeout.markTimedOut();
            endOfInput();
        }
        this.closed = true;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
