/*
 * Adapts an okio source to java.io.InputStream, choosing the code path by kind. Kind 0 reads the
 * source directly as a Buffer. Any other kind treats it as a RealBufferedSource and refills that
 * source's internal buffer with 8192-byte requests when the buffer is empty. The kind must match
 * the source's real class, or the casts throw ClassCastException.
 */
package unnamed;

import java.io.InputStream;

import okio.Buffer;

public final class SourceInputStream extends InputStream {

    // Magic 'switch' numbers
    private final static int OBJECT_BUFFER = 0;

    public final okio.Source source;
    public final int kind;


    public SourceInputStream(okio.Source source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    private final void noop() {}

    @Override
    public final int read(byte[] bytes, int offset, int byteCount) throws java.io.IOException {
        switch (kind) {
            case OBJECT_BUFFER:
                return ((Buffer) source).read(bytes, offset, byteCount);
            default:
                okio.RealBufferedSource rowInstance = ((okio.RealBufferedSource) source);
                Buffer rowBuffer = rowInstance.bufferField;
                // A closed source is reported through FcmTokenHandler.throwIOException, and the
                // return of 0 runs only if that call comes back normally.
                if (rowInstance.closed) {
                    FcmTokenHandler.throwIOException("closed");
                    return 0;
                }
                OverridesHolder.checkOffsetAndCount(bytes.length, offset, byteCount);
                // Only an empty buffer triggers a refill, and only one refill is tried. A result
                // of -1 means end of stream; otherwise just the newly buffered bytes are copied,
                // so a call can return fewer than byteCount.
                if (rowBuffer.size() == 0L) {
                    long read = rowInstance.source.read(rowBuffer, 8192L);
                    return read == -1L ? -1 : rowBuffer.read(bytes, offset, byteCount);
                }
                return rowBuffer.read(bytes, offset, byteCount);
        }
    }

    @Override
    public final int read() throws java.io.IOException {
        switch (kind) {
            case OBJECT_BUFFER:
                Buffer bufferInstance = ((Buffer) source);
                // Masking with 0xff maps bytes into 0..255, keeping -1 free for end of stream; for
                // example, byte 0xF0 reads as 240, not -16.
                return bufferInstance.size() > 0L ? bufferInstance.readByte() & 0xff : -1;
            default:
                okio.RealBufferedSource rowInstance = ((okio.RealBufferedSource) source);
                Buffer rowBuffer = rowInstance.bufferField;

                if (rowInstance.closed) {
                    FcmTokenHandler.throwIOException("closed");
                    return 0;
                }
                return rowBuffer.size() == 0L && rowInstance.source.read(rowBuffer, 8192L) == -1L ? -1 : rowBuffer.readByte() & 0xFF;
        }
    }

    @Override
    public final int available() {
        switch (kind) {
            case OBJECT_BUFFER:
                // Reports only bytes already buffered, without reading from the underlying source,
                // and clamps the long size to Integer.MAX_VALUE.
                return (int) Math.min(((Buffer) source).size(), (long) Integer.MAX_VALUE);
            default:
                okio.RealBufferedSource rowInstance = ((okio.RealBufferedSource) source);
                if (rowInstance.closed) {
                    FcmTokenHandler.throwIOException("closed");
                    return 0;
                }
                return (int) Math.min(rowInstance.bufferField.size(), (long) Integer.MAX_VALUE);
        }
    }

    @Override
    public final void close() {
        switch (kind) {
            case OBJECT_BUFFER:
                // In Buffer mode, close does nothing, so the buffer can still be read afterwards.
                return;
            default:
                okio.RealBufferedSource rowInstance = ((okio.RealBufferedSource) source);
                rowInstance.close();
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case OBJECT_BUFFER:
                Buffer bufferInstance = ((Buffer) source);
                return bufferInstance + ".inputStream()";
            default:
                okio.RealBufferedSource rowInstance = ((okio.RealBufferedSource) source);
                return rowInstance + ".inputStream()";
        }
    }
}
