/*
 * An Rx Action0 that emits 0L to one subscriber and then completes it; if onNext throws,
 * throwOrReport handles the error and completion is skipped.
 */
package unnamed;

public final class SubscriptionCallAction implements rx.functions.Action0
{
    public final rx.Subscriber subscription;

    public SubscriptionCallAction(rx.Subscriber subscription)
    {
        this.subscription = subscription;
    }

    @Override
    public final void call()
    {
        rx.Subscriber s = subscription;
        try
        {
            s.onNext(0L);
        }
        catch (Throwable e)
        {
            rx.exceptions.Exceptions.throwOrReport(e, s);
            return;
        }
        s.onCompleted();
    }
}
