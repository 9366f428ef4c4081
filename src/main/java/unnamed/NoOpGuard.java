/*
 * A subscription that always reports itself unsubscribed and whose unsubscribe does nothing.
 */
package unnamed;

public final class NoOpGuard implements rx.Subscription 
{
	@Override
	public final boolean isUnsubscribed() 
	{
		return true;
	}

	@Override
	public final void unsubscribe() 
	{
	}
}
