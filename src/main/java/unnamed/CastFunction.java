/*
 * An RxJava Func1 for mapping a stream, which returns each event unchanged after checking it
 * against the stored class.
 */
package unnamed;

import rx.functions.Func1;

/**
 * Casts each event to the class an observer asked for.
 */
public final class CastFunction implements Func1<Object, Object> {

    private final Class<?> type;

    public CastFunction(Class<?> type, int mode) {
        this.type = type;
    }

    @Override
    public Object call(Object event) {
        // Class.cast returns null for a null event and throws ClassCastException for an event of
        // another class.
        return type.cast(event);
    }
}
