package unnamed;

/**
 * A guard that always allows and whose release does nothing.
 */
public final class NoOpGuard implements ReleasableLock 
{
	@Override
	public final boolean isAllowed() 
	{
		return true;
	}

	@Override
	public final void release() 
	{
	}
}
