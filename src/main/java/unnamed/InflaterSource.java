/*
 * Okio source that inflates compressed bytes from a buffered source into the caller's buffer with
 * a java.util.zip Inflater. Each read writes at most the free space of one writable segment. When
 * the inflater needs more input, it feeds it the source's whole head segment, then skips exactly
 * the input bytes the inflater consumed. Reads loop until output appears, the stream ends, or
 * input runs out early. close() ends the inflater and the source once.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterSource implements okio.Source {
    /**
     * Bytes handed to the inflater by the last setInput that it has not consumed yet; zero means
     * nothing fed is pending.
     */
    public int bufferBytes;
    public boolean closed;
    public final okio.RealBufferedSource source;

    public final Inflater inflater;

    public InflaterSource(okio.RealBufferedSource source, Inflater inflater) {
        this.source = source;
        this.inflater = inflater;
    }

    public final void close() {
        if (this.closed) {
            return;
        }
        // Only the first close releases the inflater's native memory and closes the source; later
        // calls return at once.
        this.inflater.end();
        this.closed = true;
        this.source.close();
    }

    public final long read(okio.Buffer buffer2, long j) {
        try {
            // Null check on the sink buffer.
            buffer2.getClass();
            // A negative byte count skips the loop and reaches the failure below.
            while (j >= 0) {
                if (!this.closed) {
                    okio.RealBufferedSource input = this.source;
                    Inflater inflater = this.inflater;
                    long j2;
                    // A request for zero bytes returns 0 without touching the inflater.
                    if (j != 0) {
                        try {
                            okio.Segment chunkBufferY = buffer2.writableSegment$okio(1);
                            // Output is capped at the room left in the tail segment: for example,
                            // j = 10000 with limit 100 allows 8092 bytes.
                            int iMin = (int) Math.min(j, 8192 - chunkBufferY.limit);
                            // Input is fed only after the inflater has drained the previous chunk,
                            // so the same bytes are never given twice.
                            if (inflater.needsInput() && !input.exhausted()) {
                                okio.Segment chunkBuffer = input.bufferField.head;
                                chunkBuffer.getClass();
                                int i = chunkBuffer.limit;
                                int i2 = chunkBuffer.pos;
                                int i3 = i - i2;
                                this.bufferBytes = i3;
                                inflater.setInput(chunkBuffer.data, i2, i3);
                            }
                            int iInflate = inflater.inflate(chunkBufferY.data, chunkBufferY.limit, iMin);
                            int i4 = this.bufferBytes;
                            if (i4 != 0) {
                                // Consumed bytes are those fed minus those still unread: fed 500
                                // with 120 remaining means 380 are skipped from the source and
                                // bufferBytes drops to 120.
                                int remaining = i4 - inflater.getRemaining();
                                this.bufferBytes -= remaining;
                                input.skip(remaining);
                            }
                            if (iInflate > 0) {
                                // Inflated bytes were written straight into the segment, so its
                                // limit and the buffer size both grow by the same count.
                                chunkBufferY.limit += iInflate;
                                buffer2.setSize$okio(buffer2.size() + iInflate);
                                j2 = iInflate;
                            } else {
                                // A segment left empty is unlinked and returned to the pool so the
                                // buffer keeps no empty segments.
                                if (chunkBufferY.pos == chunkBufferY.limit) {
                                    buffer2.head = chunkBufferY.pop();
                                    BufferPool.recycle(chunkBufferY);
                                }
                                j2 = 0;
                            }
                        } catch (DataFormatException e) {
                            throw new IOException(e);
                        }
                    } else {
                        return 0L;
                    }
                    if (j2 > 0) {
                        return j2;
                    }
                    // With no output and the stream not done, the loop feeds more input; an empty
                    // source at this point means the compressed data was cut short.
                    if (!inflater.finished() && !inflater.needsDictionary()) {
                        if (input.exhausted()) {
                            throw new EOFException("source exhausted prematurely");
                        }
                        continue;
                    }
                    // A finished stream, or one that needs a preset dictionary, reports end of
                    // data with -1.
                    return -1L;
                }
                PreconditionUtil.fail("closed");
                return 0L;
            }
            ViewModelErrors.fail(StringUtils.concat("byteCount < 0: ", j));
            return 0L;
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException pass through unwrapped even though read()
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    public final okio.Timeout timeout() {
        // The timeout is taken from the source wrapped by the buffered source.
        return this.source.source.timeout();
    }

    // Rethrows checked exceptions that the interface method does not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
