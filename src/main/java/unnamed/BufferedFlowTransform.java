/*
 * Builds the subscriber side of an observe-on step. Given a downstream subscriber, it returns that
 * subscriber unchanged for immediate or current-thread schedulers. For any other scheduler it
 * wraps it in an ObserveOnSubscriber, which hands events to a worker of that scheduler through a
 * buffer of fixed capacity.
 */
package unnamed;

public final class BufferedFlowTransform implements SubscriberOperator {
    public final rx.Scheduler upstream;
    public final int capacity;

    public BufferedFlowTransform(rx.Scheduler schedulerProvider, int capacity) {
        this.upstream = schedulerProvider;
        // A zero or negative capacity falls back to RxConstants.bufferSize, so callers can pass 0
        // to get the default size.
        this.capacity = (capacity <= 0 ? RxConstants.bufferSize : capacity);
    }

    @Override
    public Object call(Object obj) {
        rx.Subscriber subscriber = (rx.Subscriber) obj;
        rx.Scheduler upstream = this.upstream;
        // These schedulers need no wrapping; the subscriber is passed through.
        if (upstream instanceof ImmediateSchedulerProvider) {
            return subscriber;
        }
        if (upstream instanceof CurrentThreadSchedulerProvider) {
            return subscriber;
        }
        ObserveOnSubscriber subscriber2 = new ObserveOnSubscriber(upstream, subscriber, this.capacity);
        SelectionListener x = new SelectionListener(subscriber2, 19);
        rx.Subscriber subscriber3 = subscriber2.child;
        // The wrapper is wired into the child before it is returned: the new object becomes the
        // child's producer, and adding the worker and the wrapper to the child ties their
        // unsubscription to the child's.
        subscriber3.setProducer(x);
        subscriber3.add(subscriber2.worker);
        subscriber3.add(subscriber2);
        return subscriber2;
    }
}
