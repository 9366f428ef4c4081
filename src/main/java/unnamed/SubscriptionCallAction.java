package unnamed;

public final class SubscriptionCallAction implements Action2
{
    public final Subscriber subscription;

    public SubscriptionCallAction(Subscriber subscription)
    {
        this.subscription = subscription;
    }

    @Override
    public final void call()
    {
        // Delivers 0 once, then completes. If onResult throws, the error goes to handleError and
        // onComplete is skipped.
        ResultListener s = subscription;
        try
        {
            s.onResult(0L);
        }
        catch (Throwable e)
        {
            rx.exceptions.Exceptions.throwOrReport(e, s);
            return;
        }
        s.onComplete();
    }
}
