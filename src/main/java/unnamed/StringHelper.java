/*
 * Maps null to null rather than to the text null, so an absent value stays absent when written.
 */
package unnamed;

/**
 * String conversion for values written to the settings store: the value's text, null kept as null.
 */
public final class StringHelper {

    private StringHelper() {
    }

    public static String wrap(Object value) {
        return value == null ? null : value.toString();
    }
}
