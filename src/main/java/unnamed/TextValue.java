/*
 * Holds a required non-null string, and converts any non-null object to CharSequence:
 * CharSequences are returned as they are, others via toString.
 */
package unnamed;

import java.util.Objects;

public class TextValue {
    public final String text;

    public TextValue(String text) {
        this.text = Objects.requireNonNull(text);
    }

    public static CharSequence toCharSequence(Object objectValue) {
        Objects.requireNonNull(objectValue);
        if (objectValue instanceof CharSequence) {
            return (CharSequence) objectValue;
        }
        return objectValue.toString();
    }
}
