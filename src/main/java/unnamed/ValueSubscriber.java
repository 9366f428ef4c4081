/*
 * Handles a subscriber in one of five ways, chosen by mode, and casts source to a different type
 * for each. Mode 0 calls a Callable and hands its result to a delayed single-value producer. Mode
 * 1 unwraps a stream held in a ScalarValue: it emits the value directly when that stream is itself
 * scalar, and otherwise subscribes with a forwarding subscriber. Mode 2 emits source itself, mode
 * 3 passes the subscriber to a DeferredSource, and any other mode gives a ProducerCallback a
 * subscription tied to a delayed producer.
 */
package unnamed;

import java.util.concurrent.Callable;

import rx.internal.producers.SingleDelayedProducer;
import rx.internal.producers.SingleProducer;

public final class ValueSubscriber implements SubscribeAction {
    public final Object source;
    public final int mode;

    /**
     * Fixes mode 1, so source must be a ScalarValue whose value is a ValueStream.
     */
    public ValueSubscriber(final ScalarValue source,
    final StreamFunction function
    ) {
        this.mode = 1;
        this.source = source;
    }

    public ValueSubscriber(final Object source,
    final int mode
    ) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public void emit(final Object obj) {
        switch(mode) {
            case 0:	{
                final DownstreamSubscriber subscriber = (DownstreamSubscriber) obj;
                final SingleDelayedProducer singleDelayedProducer = new SingleDelayedProducer(subscriber);
                // The producer is attached before the Callable runs. Any Throwable from call goes
                // to Exceptions.throwOrReport with the subscriber instead of escaping emit.
                subscriber.setProducer(singleDelayedProducer);
                try {
                    singleDelayedProducer.c(((Callable) source).call());
                } catch (final Throwable t) {
                    rx.exceptions.Exceptions.throwOrReport(t, subscriber);
                }
                return;
            }
            case 1: {
                final DownstreamSubscriber subscriber = (DownstreamSubscriber) obj;
                final ValueStream stream = (ValueStream) ((ScalarValue) this.source).value;
                if (stream instanceof ScalarValue) {
                    final Object value = ((ScalarValue) stream).value;
                    // strongMode picks SingleProducer; otherwise the value is carried by
                    // WeakValueProducer.
                    subscriber.setProducer(ScalarValue.strongMode ? new SingleProducer(subscriber, value) : new WeakValueProducer(subscriber, value));
                } else {
                    stream.subscribeWith(new ForwardingSubscriber(subscriber, subscriber));
                }
                return;
            }
            case 2: {
                final DownstreamSubscriber subscriber = (DownstreamSubscriber) obj;
                subscriber.setProducer(ScalarValue.strongMode ? new SingleProducer(subscriber, this.source) : new WeakValueProducer(subscriber, this.source));
                return;
            }
            case 3: {
                final DownstreamSubscriber subscriber = (DownstreamSubscriber) obj;
                ((DeferredSource) this.source).subscribe(subscriber);
                return;
            }
            default: {
                final DownstreamSubscriber subscriber = (DownstreamSubscriber) obj;
                final SingleDelayedProducer singleDelayedProducer2 = new SingleDelayedProducer((DownstreamSubscriber) subscriber);
                subscriber.setProducer(singleDelayedProducer2);
                final ProducerSubscription subscription = new ProducerSubscription(singleDelayedProducer2, subscriber);
                // The subscription is registered with the subscriber before accept runs.
                subscriber.addSubscription(subscription);
                ((ProducerCallback) this.source).accept(subscription);
            }
            break;
        }
    }
}
