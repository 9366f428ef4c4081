/*
 * Wraps a buffered input stream so that read and skip never throw. Instead, an IOException is
 * stored in the exception field and turned into an end-of-stream result. The other calls pass
 * straight through and can still throw.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class ExceptionCatchingInputStream extends InputStream {
  public static final ArrayDeque POOL = new ArrayDeque(0);
  public RecyclableBufferedInputStream wrapped;
  public IOException exception;

  @Override
  public int available() throws IOException {
    return this.wrapped.available();
  }

  @Override
  public void close() throws IOException {
    this.wrapped.close();
  }

  @Override
  public void mark(int readlimit) {
    this.wrapped.mark(readlimit);
  }

  @Override
  public boolean markSupported() {
    return true;
  }

  @Override
  public synchronized void reset() throws IOException {
    this.wrapped.reset();
  }

  @Override
  public int read() {
    try {
      return this.wrapped.read();
    } catch (IOException e) {
      // Callers must check exception after reading to tell a failure from a real end of stream,
      // and a later successful read does not clear it.
      this.exception = e;
      return -1;
    }
  }

  @Override
  public int read(byte[] buffer) {
    try {
      return this.wrapped.read(buffer);
    } catch (IOException e) {
      this.exception = e;
      return -1;
    }
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) {
    try {
      return this.wrapped.read(buffer, byteOffset, byteCount);
    } catch (IOException e) {
      this.exception = e;
      return -1;
    }
  }

  @Override
  public long skip(long byteCount) {
    try {
      return this.wrapped.skip(byteCount);
    } catch (IOException e) {
      this.exception = e;
      // A failed skip reports zero bytes skipped.
      return 0L;
    }
  }
}
