/*
 * Wraps an HTTP response source and calls finish once the body is done: either when the upstream
 * read first returns -1, or on close if that never happened. After close, reads fail the closed
 * check; after exhaustion they return -1 without touching upstream.
 */
package unnamed;

public final class FinishingSource extends okio.ForwardingSource
{
    public boolean exhausted;
    public FinishingSource(HttpResponseSource source)
    {
        super(source);
    }

    @Override
    public final void close()
    {
        if (this.closed)
        {
            return;
        }
        // Skipping finish when exhausted keeps it to one call.
        if (!this.exhausted)
        {
            this.finish();
        }
        this.closed = true;
    }

    @Override
    public final long read(Buffer buffer, long byteCount)
    {
        long result;
        if (byteCount < 0)
        {
            ViewModelErrors.fail(StringUtils.format("byteCount < 0: ", byteCount));
            return 0L;
        }
        if (this.closed)
        {
            Checks.checkNotClosed("closed");
            return 0L;
        }
        if (this.exhausted)
        {
            return -1L;
        }
        long bytesRead = super.read(buffer, byteCount);
        if (bytesRead == -1L)
        {
            this.exhausted = true;
            this.finish();
            return -1L;
        } else
        {
            result = bytesRead;
            return result;
        }
    }
}
