/*
 * Buffers writes in memory and forwards them to a DataSink in whole segments. Each write method
 * appends to the okio buffer and then calls emitCompleteSegments, which passes only completed
 * segments to the sink and keeps a partial tail behind; flush and close push that tail as well.
 * The closed flag is shared by every writing method: once close has run, writes, flush and
 * emitCompleteSegments go to Checks.illegalState instead of touching the buffer.
 */
package unnamed;

import java.io.OutputStream;
import java.nio.ByteBuffer;

import okio.ByteString;

public final class BufferingSink implements BufferedOutput {
    public final DataSink sink;
    public final okio.Buffer buffer;
    /**
     * Set only by close and never cleared, so a closed instance stays closed.
     */
    public boolean closed;
    
    public BufferingSink(final DataSink sink) {
        this.sink = sink;
        this.buffer = new okio.Buffer();
    }
    
    @Override
    public final void writeBuffer(final okio.Buffer source, final long n) {
        if (!this.closed) {
            this.buffer.writeBuffer(source, n);
            this.emitCompleteSegments();
            return;
        }
        Checks.illegalState("closed");
    }
    
    @Override
    public final BufferedOutput writeByteString(final ByteString value) {
        if (!this.closed) {
            this.buffer.appendByteString(value);
            return this.emitCompleteSegments();
        }
        Checks.illegalState("closed");
        return null;
    }
    
    @Override
    public final long readAll(final DataSource source) {
        long n = 0L;
        long n2;
        // Reads up to 8192 bytes per call straight into the local buffer until the source reports
        // -1, emitting complete segments after each read; the returned total is the sum of the
        // counts read, e.g. reads of 8192 and 100 return 8292.
        for (; (n2 = ((ReadableSource)source).read(this.buffer, 8192L)) != -1L; n += n2) {
            this.emitCompleteSegments();
        }
        return n;
    }
    
    @Override
    public final BufferedOutput writeBytes(final int n, final byte[] array, final int n2) {
        if (!this.closed) {
            this.buffer.write(array, n, n2);
            return this.emitCompleteSegments();
        }
        Checks.illegalState("closed");
        return null;
    }
    
    @Override
    public final BufferedOutput writeByte(final int n) {
        if (!this.closed) {
            this.buffer.appendByte(n);
            return this.emitCompleteSegments();
        }
        Checks.illegalState("closed");
        return null;
    }
    
    @Override
    public final BufferedOutput writeShort(final int n) {
        if (!this.closed) {
            this.buffer.appendShort(n);
            return this.emitCompleteSegments();
        }
        Checks.illegalState("closed");
        return null;
    }
    
    @Override
    public final BufferedOutput writeInt(final int n) {
        if (!this.closed) {
            this.buffer.appendInt(n);
            return this.emitCompleteSegments();
        }
        Checks.illegalState("closed");
        return null;
    }
    
    @Override
    public final BufferedOutput writeLong(final long n) {
        if (!this.closed) {
            this.buffer.appendLong(n);
            return this.emitCompleteSegments();
        }
        Checks.illegalState("closed");
        return null;
    }
    
    @Override
    public final BufferedOutput writeHexLong(final long n) {
        if (!this.closed) {
            this.buffer.appendHexLong(n);
            return this.emitCompleteSegments();
        }
        Checks.illegalState("closed");
        return null;
    }
    
    /**
     * completeSegmentByteCount leaves out a partly filled last segment, so small writes stay
     * buffered until a segment fills or flush or close runs; with 8192-byte segments and 10000
     * bytes buffered, 8192 go to the sink and 1808 remain.
     */
    public final BufferedOutput emitCompleteSegments() {
        if (!this.closed) {
            final okio.Buffer buffer = this.buffer;
            final long d = buffer.completeSegmentByteCount();
            // Skipping the call when no segment is complete avoids a zero-length write to the
            // sink.
            if (d > 0L) {
                this.sink.writeBuffer(buffer, d);
            }
            return this;
        }
        Checks.illegalState("closed");
        return null;
    }
    
    @Override
    public final BufferedOutput write(final byte[] array) {
        if (!this.closed) {
            this.buffer.write(array, 0, array.length);
            return this.emitCompleteSegments();
        }
        Checks.illegalState("closed");
        return null;
    }
    
    @Override
    public final BufferedOutput writeUtf8(final String value) {
        if (!this.closed) {
            this.buffer.appendUtf8(value);
            return this.emitCompleteSegments();
        }
        Checks.illegalState("closed");
        return null;
    }
    
    @Override
    public final int write(final ByteBuffer source) {
        if (!this.closed) {
            final int write = this.buffer.write(source);
            this.emitCompleteSegments();
            return write;
        }
        Checks.illegalState("closed");
        return 0;
    }
    
    @Override
    public final void flush() {
        if (!this.closed) {
            // Unlike emitCompleteSegments, this writes the whole buffer, partial tail included,
            // before asking the sink to flush.
            if (this.buffer.size > 0L) {
                this.sink.writeBuffer(this.buffer, this.buffer.size);
            }
            this.sink.flush();
            return;
        }
        Checks.illegalState("closed");
    }
    
    @Override
    public final SinkTimeout timeout() {
        return this.sink.timeout();
    }
    
    @Override
    public final void close() {
        // A second close does nothing.
        if (!this.closed) {
            // Keeps the first failure: if writing the tail fails, the sink is still closed and the
            // write error is the one rethrown; an error from sink.close is reported only when the
            // write succeeded.
            Throwable t = null;
            try {
                final okio.Buffer buffer = this.buffer;
                final long size = buffer.size;
                if (size > 0L) {
                    this.sink.writeBuffer(buffer, size);
                }
            }
            catch (Throwable e) {
                t = e;
            }
            try {
                this.sink.close();
            }
            catch (Throwable e) {
                if (t == null) {
                    t = e;
                }
            }
            // The flag is set before any rethrow, so even a failed close leaves the instance
            // closed.
            this.closed = true;
            if (t == null) {
                return;
            }
            throw rethrow(t);
        }
    }
    
    @Override
    public final okio.Buffer getBuffer() {
        return this.buffer;
    }
    
    @Override
    public final boolean isOpen() {
        return !this.closed;
    }
    
    @Override
    public final OutputStream outputStream() {
        return new StreamWrapper(this, 1);
    }
    
    @Override
    public final String toString() {
        return "buffer(" + this.sink + ')';
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable leave close without a throws clause;
        // the declared RuntimeException is never actually returned.
        throw (T) thrown;
    }
}
