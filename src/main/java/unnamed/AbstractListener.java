package unnamed;

/**
 * Subclasses get a callback pair, and release state is delegated to an owned ReleasableGroup.
 */
public abstract class AbstractListener implements ReleasableLock
{
    public final ReleasableGroup delegate;

    public AbstractListener()
    {
        this.delegate = new ReleasableGroup();
    }

    public abstract void onFailure(Throwable error);

    public abstract void onSuccess(Object value);

    @Override
    public final boolean isReleased()
    {
        return this.delegate.released;
    }

    @Override
    public final void release()
    {
        this.delegate.release();
    }
}
