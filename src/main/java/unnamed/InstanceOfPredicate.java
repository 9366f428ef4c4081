/*
 * An RxJava Func1 that filters a stream by type.
 */
package unnamed;

import rx.functions.Func1;

/**
 * True for the events that are instances of the given class.
 */
public final class InstanceOfPredicate implements Func1<Object, Boolean> {

    private final Class<?> type;

    public InstanceOfPredicate(Class<?> type) {
        this.type = type;
    }

    @Override
    public Boolean call(Object event) {
        // isInstance is true for subclasses too, and false for a null event.
        return type.isInstance(event);
    }
}
