/*
 * One eagerly created instance holds a fixed set of Stream fields, one per payload kind. A
 * producer calls emit on a stream, and every Function1 registered on that stream is invoked
 * synchronously with the event.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

/**
 * The process-wide channels the service hands server notification payloads to, one per payload
 * kind; repositories observe the channels they keep data for.
 */
public final class EventHub {

    private static final EventHub INSTANCE = new EventHub();

    public final Stream keyRingPhysicalKeyUpdated = new Stream();
    public final Stream keyRingStatusUpdated = new Stream();
    public final Stream keyContainerStatusUpdated = new Stream();
    public final Stream workOrderEventReportAdded = new Stream();
    public final Stream keyRingKeyFetcherAdded = new Stream();
    public final Stream keyRingKeyFetcherRemoved = new Stream();

    public static EventHub getInstance() {
        return INSTANCE;
    }

    /**
     * Hands each emitted event to every observer added so far, on the emitting thread and in the
     * order the observers were added.
     */
    public static final class Stream {
        /**
         * Copy-on-write lets observers be added or removed while emit is iterating, without a
         * ConcurrentModificationException. An emit in progress keeps the list as it stood when the
         * emit started.
         */
        private final CopyOnWriteArrayList<Function1<Object, ?>> observers = new CopyOnWriteArrayList<>();

        public void emit(RootedEvent event) {
            for (Function1<Object, ?> observer : observers) {
                // An observer that throws stops delivery to the remaining observers and passes the
                // exception up to the emitting code.
                observer.invoke(event);
            }
        }

        /**
         * Registering the same observer twice makes it run twice per event.
         */
        public void addObserver(Function1<Object, ?> observer) {
            observers.add(observer);
        }

        /**
         * Removes a single registration, matched by equals; an observer that was never added is
         * ignored.
         */
        public void removeObserver(Function1<Object, ?> observer) {
            observers.remove(observer);
        }
    }
}
