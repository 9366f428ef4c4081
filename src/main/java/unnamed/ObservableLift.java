/*
 * Each kind stores a target and an operator and builds the subscription chain on call. Kind 0 and
 * the default kind let the operator turn the downstream Subscriber into a new one, call onStart on
 * it, then subscribe it to the target. Kind 1 connects a trigger subject to a source Observable
 * produced by the operator.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Behaviour depends on kind. Kind 0 lifts an operator over an rx.Observable.OnSubscribe. Kind 1 wires a trigger
 * stream into a source built by the operator. Any other kind lifts an operator over a
 * SingleSource.
 */
public final class ObservableLift implements rx.Observable.OnSubscribe {
    public final int kind;
    public final Object target;
    public final Func operator;

    /**
     * This constructor always builds kind 1. The target must be the source Observable, and the
     * operator must be a Functions instance, since call casts it to one.
     */
    public ObservableLift(rx.Observable target, Functions operator) {
        this.kind = 1;
        int size = SchedulerState.value;
        this.target = target;
        this.operator = operator;
    }

    /**
     * Wraps source in a new Observable whose subscriptions run the kind 1 branch with a
     * Functions(11) operator.
     */
    public static rx.Observable lift(rx.Observable source) {
        Functions onSubscribe = new Functions(11);
        AtomicReference d = RxHooks.reference;
        int i2 = SchedulerState.value;
        return rx.Observable.create(new ObservableLift(source, onSubscribe));
    }

    @Override
    public final void call(Object x) {
        int kind = this.kind;
        Object xdObj = this.target;
        Func dObj = this.operator;
        
        switch (kind) {
            case 0:
            {
                Subscriber subscriber = (Subscriber) x;
                try {
                    Func observable = (rx.Observable.Operator) dObj;
                    // The hook is fetched only to call getClass(), which throws
                    // NullPointerException when it is null; that error then goes to the downstream
                    // subscriber.
                    PluginManager.INSTANCE.getObservableHook().getClass();
                    Subscriber observer = (Subscriber) observable.call(subscriber);
                    try {
                        observer.onStart();
                        ((rx.Observable.OnSubscribe) xdObj).call(observer);
                    } catch (Throwable th) {
                        // throwIfFatal rethrows fatal errors. Other errors from onStart or
                        // subscribing go to the operator's subscriber, while failures of the
                        // operator call itself are caught by the outer handler and sent to the
                        // original subscriber.
                        rx.exceptions.Exceptions.throwIfFatal(th);
                        observer.onError(th);
                    }
                } catch (Throwable th2) {
                    rx.exceptions.Exceptions.throwIfFatal(th2);
                    subscriber.onError(th2);
                }
                return;
            }
            case 1:
            {
                Subscriber subscriber = (Subscriber) x;
                AtomicBoolean active = new AtomicBoolean(true);
                AtomicLong requestedCount = new AtomicLong();
                int i = SchedulerState.value;
                SwitchableSubscription wrappedProducer = new SwitchableSubscription();
                // Both subscriptions are added to the child, so unsubscribing it also unsubscribes
                // them.
                subscriber.add(wrappedProducer);
                WorkerHandle childSubscriber = new WorkerHandle(1);
                subscriber.add(childSubscriber);
                rx.subjects.b subject = rx.subjects.b.m();
                SerializedPublisher serializedPublisher = new SerializedPublisher(subject);
                // The serialized trigger publisher is subscribed to once with a NoOpSubscriber
                // before anything else uses it.
                rx.Observable.subscribe(new NoOpSubscriber(1), serializedPublisher);
                RequestArbiter impatienceProducer = new RequestArbiter();
                InnerSubscriber triggerInnerSub = new InnerSubscriber(this, subscriber, serializedPublisher, impatienceProducer, requestedCount, childSubscriber);
                NotificationMapper triggerTransform = new NotificationMapper(this);
                // The operator receives the trigger stream mapped through NotificationMapper and
                // returns the Observable to use as the source.
                rx.Observable sourceObs = (rx.Observable) ((Functions) dObj).call(serializedPublisher.map(triggerTransform));
                InnerSubscriber sourceInnerSub = new InnerSubscriber(sourceObs, subscriber, requestedCount, wrappedProducer, triggerInnerSub, active);
                wrappedProducer.set(sourceInnerSub);
                // The producer set on the child is built from the same requestedCount, active
                // flag, wrappedProducer and trigger subscriber that the inner subscribers hold.
                subscriber.setProducer(new MapConfig(requestedCount, impatienceProducer, active, wrappedProducer, triggerInnerSub, 3));
                return;
            }
            default:
            {
                Subscriber subscriber = (Subscriber) x;
                try {
                    Func observable = (rx.Observable.Operator) dObj;
                    PluginManager.INSTANCE.getSingleHook().getClass();
                    Subscriber observer = (Subscriber) observable.call(subscriber);
                    try {
                        observer.onStart();
                        ((SingleSource) xdObj).onSubscribe.call(observer);
                    } catch (Throwable th3) {
                        // Unlike kind 0, failures go through throwOrReport, which rethrows fatal
                        // errors and otherwise reports them to the given subscriber.
                        rx.exceptions.Exceptions.throwOrReport(th3, observer);
                    }
                } catch (Throwable th4) {
                    rx.exceptions.Exceptions.throwOrReport(th4, subscriber);
                }
            }
        }
    }

    public ObservableLift(Object target, rx.Observable.Operator operator, int kind) {
        this.kind = kind;
        this.target = target;
        this.operator = operator;
    }
}
