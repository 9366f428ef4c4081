/*
 * Wraps an okio Source and forwards read, timeout and close to it, so a subclass needs to override
 * only the calls it wants to change. toString prints the runtime class's simple name with the
 * delegate in parentheses.
 */
package unnamed;

import java.io.IOException;

public abstract class ForwardingSource2 implements okio.Source {
    private final okio.Source delegate;

    public ForwardingSource2(okio.Source source) {
        // Calling getClass() on a null source throws NullPointerException, so a null delegate is
        // rejected at construction.
        source.getClass();
        this.delegate = source;
    }

    @Deprecated
    public final okio.Source _deprecated_delegate() {
        return this.delegate;
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    public final okio.Source delegate() {
        return this.delegate;
    }

    @Override
    public long read(okio.Buffer buffer, long byteCount) throws IOException {
        // The null check happens before delegating, so a null buffer fails here rather than inside
        // the delegate.
        buffer.getClass();
        return this.delegate.read(buffer, byteCount);
    }

    @Override
    public okio.Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public String toString() {
        return new StringBuilder(getClass().getSimpleName()).append('(').append(this.delegate).append(')').toString();
    }
}
