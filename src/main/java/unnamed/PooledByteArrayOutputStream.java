/*
 * A byte output stream with two modes set by the constructor. Mode 0 takes its buffer from a
 * BufferPool, grows by swapping in a larger pooled buffer, and returns the buffer to the pool on
 * close or finalization; its writes are synchronized. Mode 1 is a plain stream owned by a
 * LineReader, and its toString decodes the bytes in the reader's charset.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    public final int mode;
    /**
     * A BufferPool in mode 0 and a LineReader in mode 1; each method casts it according to the
     * mode.
     */
    public final Object owner;

    public PooledByteArrayOutputStream(BufferPool pool, int i) {
        super();
        this.mode = 0;
        this.owner = pool;
        // Starts with a pooled buffer of at least 256 bytes in place of the one the superclass
        // allocated.
        this.buf = pool.getBuffer(Math.max(i, 256));
    }

    public PooledByteArrayOutputStream(LineReader reader, int i) {
        super(i);
        this.mode = 1;
        this.owner = reader;
    }

    /**
     * Only used in mode 0, where owner is a BufferPool.
     */
    public void ensureCapacity(int minCapacity) {
        BufferPool pool = (BufferPool) this.owner;
        if (this.count + minCapacity <= this.buf.length) {
            return;
        }
        int length = this.count + minCapacity;
        // Asks for twice the needed size: with a 256-byte buffer holding 200 bytes, writing 100
        // needs 300, so 600 is requested and the 200 used bytes are copied over.
        byte[] array = pool.getBuffer(length * 2);
        System.arraycopy(this.buf, 0, array, 0, this.count);
        // The old buffer goes back to the pool only after its bytes have been copied out.
        pool.returnBuffer(this.buf);
        this.buf = array;
    }

    @Override
    public void close() throws IOException {
        switch (this.mode) {
            case 0:
                ((BufferPool) this.owner).returnBuffer(this.buf);
                // With buf cleared, the stream must not be written to after close.
                this.buf = null;
                super.close();
                return;
            default:
                super.close();
                return;
        }
    }

    @Override
    public void finalize() throws Throwable {
        switch (this.mode) {
            case 0:
                ((BufferPool) this.owner).returnBuffer(this.buf);
                return;
            default:
                super.finalize();
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 1: {
                int count = this.count;
                // Drop a trailing carriage return.
                if (count > 0) {
                    byte[] buf = this.buf;
                    int last = count - 1;
                    if (buf[last] == 13) {
                        count = last;
                    }
                }
                String s;
                try {
                    s = new String(this.buf, 0, count, ((LineReader) this.owner).charset.name());
                } catch (UnsupportedEncodingException e) {
                    Errors.report(e);
                    // On an unsupported charset the error is reported and toString returns null.
                    s = null;
                }
                return s;
            }
            default:
                return super.toString();
        }
    }

    @Override // java.io.ByteArrayOutputStream
    public void write(byte[] bytes, int offset, int len) {
        switch (this.mode) {
            case 0:
                // Holding the lock across the capacity check and the write stops another writer
                // from swapping buf between the two.
                synchronized (this) {
                    ensureCapacity(len);
                    super.write(bytes, offset, len);
                }
                return;
            default:
                super.write(bytes, offset, len);
                return;
        }
    }

    @Override
    public void write(int value) {
        switch (this.mode) {
            case 0:
                synchronized (this) {
                    ensureCapacity(1);
                    super.write(value);
                }
                return;
            default:
                super.write(value);
                return;
        }
    }
}
