/*
 * Combines several rx Subscriptions into one. unsubscribe ends each non-null member in array
 * order.
 */
package unnamed;

import rx.Subscription;

/**
 * Holds the bus subscriptions of one owner and ends them all together, once.
 */
public final class SubscriptionGroup implements Subscription {
    public final Subscription[] subscriptions;
    public volatile boolean unsubscribed;

    public SubscriptionGroup(Subscription[] subscriptions) {
        this.subscriptions = subscriptions;
    }

    @Override
    public void unsubscribe() {
        if (unsubscribed) {
            return;
        }
        // The flag is set before the loop, so a call made during the loop on the same thread, for
        // example from a member's unsubscribe, returns early instead of repeating the loop.
        unsubscribed = true;
        for (Subscription subscription : subscriptions) {
            if (subscription != null) {
                subscription.unsubscribe();
            }
        }
    }

    @Override
    public boolean isUnsubscribed() {
        return unsubscribed;
    }
}
