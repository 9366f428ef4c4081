/*
 * Static steps for building strings and bundles. The StringBuilder helpers chain, startMessage
 * then appendClassName, to produce one text.
 */
package unnamed;

import android.os.Bundle;

/**
 * Message and bundle building steps: string joins for error texts, and request bundles of string
 * extras.
 */
public final class ErrorMessages {

    private ErrorMessages() {
    }

    /**
     * String concatenation turns a null second argument into the text "null".
     */
    public static String concat(String first, Object second) {
        return first + second;
    }

    public static StringBuilder startMessage(Object subject, String text) {
        return new StringBuilder().append(subject).append(text);
    }

    /**
     * Appends to the passed builder itself, then returns the full accumulated text.
     */
    public static String appendClassName(Class<?> type, StringBuilder message) {
        return message.append(type.getName()).toString();
    }

    /**
     * Builds a bundle from alternating keys and string values.
     */
    public static Bundle bundleOf(String... keysAndValues) {
        Bundle bundle = new Bundle();
        // Pairs each key with the value after it and drops an odd trailing key; e.g. ("a", "1",
        // "b") stores only a=1.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return bundle;
    }
}
