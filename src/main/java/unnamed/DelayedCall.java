/*
 * Runs a wrapped action at or after an absolute wall-clock deadline by sleeping on the calling
 * thread. It checks the Worker's subscription before and after the wait, so cancellation in either
 * phase skips the action.
 */
package unnamed;

import rx.Scheduler.Worker;
import rx.Subscription;
import rx.exceptions.Exceptions;
import rx.functions.Action0;

public final class DelayedCall implements Action0 {
    public final Worker cancelToken;
    public final Action0 delegate;
    public final long deadlineMillis;

    public DelayedCall(Action0 action, Worker cancelToken, long deadlineMillis) {
        this.delegate = action;
        this.cancelToken = cancelToken;
        this.deadlineMillis = deadlineMillis;
    }

    @Override
    public final void call() {
        Subscription cancelToken = this.cancelToken;
        if (cancelToken.isUnsubscribed()) {
            // cancelled before the delay started
            return;
        }

        // A deadline 500 ms ahead sleeps 500 ms, and a deadline already passed gives remaining of
        // zero or less, so the action runs at once.
        long remaining = deadlineMillis - System.currentTimeMillis();
        if (remaining > 0) {
            try {
                Thread.sleep(remaining);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before rethrowing wrapped, and the delegate does not
                // run.
                Thread.currentThread().interrupt();
                throw Exceptions.propagate(e);
            }
        }
        // skip if cancelled while waiting
        if (!cancelToken.isUnsubscribed()) {
            delegate.call();
        }
    }
}
