/*
 * Base for result listeners that are also rx Subscriptions: subclasses supply onSuccess and
 * onFailure, and subscription state is delegated to a SubscriptionList created for each instance.
 */
package unnamed;

public abstract class AbstractListener implements rx.Subscription
{
    public final rx.internal.util.SubscriptionList delegate;

    public AbstractListener()
    {
        this.delegate = new rx.internal.util.SubscriptionList();
    }

    public abstract void onFailure(Throwable error);

    public abstract void onSuccess(Object value);

    @Override
    public final boolean isUnsubscribed()
    {
        return this.delegate.isUnsubscribed();
    }

    @Override
    public final void unsubscribe()
    {
        // Unsubscribing this listener unsubscribes the list and whatever it holds.
        this.delegate.unsubscribe();
    }
}
