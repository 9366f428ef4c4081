package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;

/**
 * A decorating {@link java.io.InputStream} that, after {@link #mark(int)}, returns at most the
 * read limit passed to mark until {@link #reset()} is called.
 */
public final class LimitedInputStream extends FilterInputStream
{

    // Bytes still allowed to be read; {@link Integer#MIN_VALUE} if no mark position is set.
    public int limit;



    /**
     * Constructs a new {@link java.io.FilterInputStream} decorating {@code in}.
     *
     * @param in the input stream that should be decorated
     */
    public LimitedInputStream (java.io.InputStream in)
    {
        super(in);
        // Integer.MIN_VALUE means no mark is set, so reads are unlimited.
        this.limit = Integer.MIN_VALUE;
    }



    //#region mutations (mutation)

    /**
     * If {@code limit} is not equal to {@link Integer#MIN_VALUE}, updates the limit as
     * {@code (limit - bytesConsumed)}. {@code bytesConsumed} should be -1 (indicating the end of
     * stream has been reached), or the number of bytes just consumed.
     */
    public final void consume (long bytesConsumed)
    {
        // An end-of-stream result of -1 leaves the limit unchanged. When a limit is set, the
        // consumed count never exceeds it, so the int cast cannot overflow.
        if (this.limit != Integer.MIN_VALUE && bytesConsumed != -1) {
            this.limit -= (int)bytesConsumed;
        }
    }



    /** Returns the number of bytes available, capped by the limit. */
    @Override
    public final int available ()
            throws IOException
    {
        int remaining;
        if (this.limit == Integer.MIN_VALUE) {
            remaining = super.available();
        } else {
            // With a limit of 10 and 50 bytes available, this reports 10.
            remaining = Math.min(this.limit, super.available());
        }
        return remaining;
    }



    /** Sets {@code readlimit} as the limit. */
    @SuppressWarnings("NonSynchronizedMethodOverridesSynchronizedMethod")
    @Override
    public final synchronized void mark (int readlimit)
    {
        super.mark(readlimit);
        // Every mark starts a fresh window. After mark(100), 100 more bytes can be read regardless
        // of earlier reads.
        this.limit = readlimit;
    }



    @Override
    public final int read ()
            throws IOException
    {
        int toRead = (int)this.clampToLimit(1L);
        int result;
        // At a limit of 0 this reports end of stream without touching the wrapped stream.
        if (toRead == -1) {
            result = -1;

        } else {
            result = super.read();
            this.consume(1L);
        }
        return result;
    }



    /** Removes the limit. */
    @Override
    public final synchronized void reset ()
            throws IOException
    {
        // The underlying reset runs first. If it throws, the limit stays in place.
        super.reset();
        this.limit = Integer.MIN_VALUE;
    }



    @Override
    public final long skip (long n)
            throws IOException
    {
        long toSkip = this.clampToLimit(n);
        long skipped;
        // Once the limit is used up, skip returns 0 rather than -1.
        if (toSkip == -1L) {
            skipped = 0;
        } else {
            skipped = super.skip(toSkip);
            this.consume(skipped);
        }
        return skipped;
    }

    //#endregion


    //#region restrictions (query)

    /**
     * Returns {@code -1} if {@code limit} is {@code 0}, {@code numBytes} if {@code numBytes <=}
     * {@code limit} or {@code limit} if {@code numBytes >} {@code limit}.
     *
     * @param numBytes The number of bytes the caller would like to read.
     */
    public final long clampToLimit (long numBytes)
    {
        long result;
        // The exhausted check must come first; otherwise a limit of 0 would return 0 instead of
        // -1.
        if (this.limit == 0) {
            result = -1;
        } else if (this.limit != Integer.MIN_VALUE && numBytes > this.limit) {
            // With a limit of 5 and a request of 8, only 5 are allowed.
            result = this.limit;
        } else {
            result = numBytes;
        }
        return result;
    }



    @Override
    public final int read (byte[] byteArray, int offset, int len)
            throws IOException
    {
        int toRead = (int)this.clampToLimit((long)len);
        int result;
        if (toRead == -1) {
            result = -1;
        } else {
            result = super.read(byteArray, offset, toRead);
            // A result of -1 at end of stream is ignored by consume, so the limit is kept.
            this.consume(result);
        }
        return result;
    }


    //#endregion

}
