/*
 * Wraps one subscriber twice: the superclass gets a SubscriberWrapper of it with kind 3, while
 * onNext, onError and onComplete go through a SerializingObserver around the same subscriber.
 */
package unnamed;

public final class SerializedSubscriber extends BaseSubscriber {
    public final SerializingObserver serialized;

    public SerializedSubscriber(BaseSubscriber subscriber) {
        super(new SubscriberWrapper(subscriber, 3));
        this.serialized = new SerializingObserver(subscriber);
    }

    @Override
    public final void onComplete() {
        this.serialized.onComplete();
    }

    @Override
    public final void onNext(Object value) {
        this.serialized.onNext(value);
    }

    @Override
    public final void onError(Throwable throwable) {
        this.serialized.onError(throwable);
    }
}
