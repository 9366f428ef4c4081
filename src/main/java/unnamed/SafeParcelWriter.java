/*
 * check throws IllegalStateException when its condition is false. checkNotNull throws
 * NullPointerException on null and otherwise returns its argument, so it can wrap an expression.
 */
package unnamed;

import rx.functions.Func1;

/**
 * Argument checks, and the pass-through step every event takes on the event bus.
 */
public class SafeParcelWriter {

    /**
     * Hands each event on unchanged.
     */
    public static final Func1<Object, Object> EVENT_MAPPER = event -> event;

    /**
     * Protected, so only subclasses can create one.
     */
    protected SafeParcelWriter() {
    }

    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
