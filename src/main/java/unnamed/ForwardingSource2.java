package unnamed;

import java.io.IOException;

public abstract class ForwardingSource2 implements Source {
    private final Source delegate;

    public ForwardingSource2(Source source) {
        // getClass() works as a null check: a null source throws NullPointerException here rather
        // than on first use.
        source.getClass();
        this.delegate = source;
    }

    @Deprecated
    public final Source _deprecated_delegate() {
        return this.delegate;
    }

    @Override
    public void close() throws IOException {
        this.delegate.close();
    }

    public final Source delegate() {
        return this.delegate;
    }

    @Override
    public long read(Buffer2 buffer, long byteCount) {
        // Same null check for the buffer before forwarding.
        buffer.getClass();
        return this.delegate.read(buffer, byteCount);
    }

    @Override
    public Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public String toString() {
        // Prints as the simple class name with the delegate in parentheses.
        return new StringBuilder(getClass().getSimpleName()).append('(').append(this.delegate).append(')').toString();
    }
}
