/*
 * Static helpers that put a label before a value or a separator after text, log an error message
 * under a tag, and make live data and single-entry bundles. Many methods are aliases that forward
 * unchanged. Builders passed in are changed in place.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

/**
 * String building helpers (label before value, text then separator) and the live data and
 * bundles made for a single value.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    /** "label" followed by the value. */
    public static String concat(Object value, String label) {
        // The label comes first despite the parameter order: concat(3, "Count: ") gives Count: 3.
        return label + value;
    }

    public static String format(Object value, String label) {
        return label + value;
    }

    /**
     * For example, format(2, "[", "]") returns a builder holding [2], ready for more appends.
     */
    public static StringBuilder format(int index, String before, String after) {
        return new StringBuilder(before).append(index).append(after);
    }

    public static String withIndex(int index, String name) {
        return name + index;
    }

    public static StringBuilder builderOf(String text, String suffix) {
        // String.valueOf stops a null text from making the constructor throw; the builder then
        // starts with null.
        return new StringBuilder(String.valueOf(text)).append(suffix);
    }

    public static StringBuilder concatWithLine(String text, String separator) {
        return builderOf(text, separator);
    }

    public static StringBuilder concatWithSeparator(String text, String separator) {
        return builderOf(text, separator);
    }

    public static StringBuilder appendSeparator(String text, String separator) {
        return builderOf(text, separator);
    }

    public static StringBuilder appendLine(String text, String separator) {
        return builderOf(text, separator);
    }

    public static StringBuilder append(String text, String separator) {
        return builderOf(text, separator);
    }

    public static StringBuilder joinParts(String a, Object b, String c, Object d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Changes sb in place. The char is appended as a character, not as its number, so ')' adds a
     * parenthesis and not 41.
     */
    public static String appendToString(StringBuilder sb, Object value, char end) {
        return sb.append(value).append(end).toString();
    }

    public static String appendClosing(StringBuilder sb, Object value, char end) {
        return appendToString(sb, value, end);
    }

    /** Logs the builder's text followed by the error's message under tag. */
    public static void logError(Throwable error, StringBuilder sb, String tag) {
        // The message is appended before logging, so the caller's builder still holds it
        // afterwards. The line is logged at debug level.
        sb.append(error != null ? error.getMessage() : null);
        Log.d(tag, sb.toString());
    }

    public static void appendMessage(Throwable error, StringBuilder sb, String tag) {
        logError(error, sb, tag);
    }

    public static void logMessage(Throwable error, StringBuilder sb, String tag) {
        logError(error, sb, tag);
    }

    /** A fresh live data for the state mapped from a resource result. */
    public static <T> MutableListLiveData<T> createLiveData(Object resource) {
        // Each call creates a new instance, so two calls never share one live data.
        return new MutableListLiveData<>();
    }

    public static <T> MutableListLiveData<T> toLiveData(Object resource) {
        return new MutableListLiveData<>();
    }

    /**
     * Goes through StringUtils.put, so the same type rules apply and an unsupported value throws
     * the same IllegalArgumentException.
     */
    public static Bundle bundleOf(String key, Object value) {
        Bundle bundle = new Bundle();
        StringUtils.put(bundle, key, value);
        return bundle;
    }

    public static Bundle createBundle(String key, Object value) {
        return bundleOf(key, value);
    }

    public static Bundle singleStringBundle(String key, String value) {
        return bundleOf(key, value);
    }
}
