/*
 * Static helpers that build message text: three-part joins, builders for later appending, and
 * finishers that append an XML tag name or class name and return the string.
 */
package unnamed;

import org.xmlpull.v1.XmlPullParser;

/**
 * String building for error messages: joins parts and ends a message with the parser's current
 * tag name or a class name.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder newBuilder(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /**
     * Appends to the caller's builder and so changes it. The name is whatever getName returns at
     * the parser's current event.
     */
    public static String describe(XmlPullParser parser, StringBuilder message) {
        return message.append(parser.getName()).toString();
    }

    public static StringBuilder start(Object value, String text) {
        return new StringBuilder().append(value).append(text);
    }

    /**
     * Delegates unchanged to start, where StringBuilder.append(Object) writes the text null for a
     * null value.
     */
    public static StringBuilder startWith(Object value, String text) {
        return start(value, text);
    }

    public static String appendClassName(Class<?> type, StringBuilder message) {
        return message.append(type.getName()).toString();
    }
}
