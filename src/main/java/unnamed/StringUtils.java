/*
 * Static string and Android helpers used across the app. Error text is built by appending an
 * exception's message to a caller-supplied builder, which is changed in place; all the
 * error-message methods pass through one private method and behave the same. Concatenation helpers
 * use String.valueOf or string +, so null parts print as null instead of throwing. bundleOf walks
 * key/value pairs and stores each value through put, whose type rules StringUtils2 also reuses.
 * The broadcast helpers wrap an action, with or without one string extra, in an Intent sent
 * through the given Context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.valvazo.android.model.entities.RemoteNotification;

import org.xmlpull.v1.XmlPullParser;

import java.io.Serializable;
import java.util.Iterator;

/**
 * String building shared by the app and its device SDKs: error messages made of a prefix and an
 * exception's message, short concatenations, argument bundles and broadcasts of an action.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** The prefix in the builder followed by the exception's message. */
    private static String withMessage(Throwable e, StringBuilder prefix) {
        // A null exception, or one with a null message, appends the four letters null, because
        // StringBuilder.append of a null String writes them.
        return prefix.append(e != null ? e.getMessage() : null).toString();
    }

    /**
     * Every method from here through buildMessageWithDetail forwards to withMessage, so the same
     * exception and prefix give the same text whichever one is called.
     */
    public static String appendJsonError(Throwable e, StringBuilder prefix) { return withMessage(e, prefix); }
    public static String appendRemoteError(Throwable e, StringBuilder prefix) { return withMessage(e, prefix); }
    public static String formatRemoteError(Throwable e, StringBuilder prefix) { return withMessage(e, prefix); }
    public static String formatJsonError(Throwable e, StringBuilder prefix) { return withMessage(e, prefix); }
    public static String appendJsonException(Throwable e, StringBuilder prefix) { return withMessage(e, prefix); }
    public static String appendException(Throwable e, StringBuilder prefix) { return withMessage(e, prefix); }
    public static String appendRemoteException(Throwable e, StringBuilder prefix) { return withMessage(e, prefix); }
    public static String appendRemoteCause(Throwable e, StringBuilder prefix) { return withMessage(e, prefix); }
    public static String appendJsonCause(Throwable e, StringBuilder prefix) { return withMessage(e, prefix); }
    public static String appendExceptionWithSpace(Throwable e, StringBuilder prefix) { return withMessage(e, prefix); }
    public static String s(Throwable e, StringBuilder prefix) { return withMessage(e, prefix); }
    public static String f(Throwable e, StringBuilder prefix) { return withMessage(e, prefix); }
    public static String describe(Throwable e, StringBuilder prefix) { return withMessage(e, prefix); }
    public static String describeJson(Throwable e, StringBuilder prefix) { return withMessage(e, prefix); }
    public static String appendRemoteMessage(Throwable e, StringBuilder prefix) { return withMessage(e, prefix); }
    public static String appendJsonMessage(Throwable e, StringBuilder prefix) { return withMessage(e, prefix); }
    public static String appendError(Throwable e, StringBuilder prefix) { return withMessage(e, prefix); }
    public static String jsonMessage(Throwable e, StringBuilder prefix) { return withMessage(e, prefix); }
    public static String remoteMessage(Throwable e, StringBuilder prefix) { return withMessage(e, prefix); }
    public static String buildMessage(Throwable e, StringBuilder prefix) { return withMessage(e, prefix); }
    public static String buildMessageWithDetail(Throwable e, StringBuilder prefix) { return withMessage(e, prefix); }

    /** The prefix in the builder followed by the parser's current tag name. */
    public static String appendName(XmlPullParser parser, StringBuilder prefix) {
        // Changes the caller's builder, so code that reuses that builder afterwards sees the
        // appended name.
        return prefix.append(parser.getName()).toString();
    }

    /**
     * Returns the builder, not a string, so callers can keep appending. A null a makes the
     * StringBuilder constructor throw NullPointerException.
     */
    public static StringBuilder builder(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    /**
     * String.valueOf lets a null first part print as null instead of throwing; for example,
     * concat(null, 5) gives null5.
     */
    public static String concat(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    /** The builder's text, then value and suffix. */
    public static String concat(StringBuilder sb, Object value, String suffix) {
        // Changes sb in place and returns its full text, including whatever it held before.
        return sb.append(value).append(suffix).toString();
    }

    public static String concatPair(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    /**
     * For example, concatTriple(1, 2, 3) gives 123, not 6, because String.valueOf turns the first
     * part into a string before the pluses run.
     */
    public static String concatTriple(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    public static String concatObjectMessage(Object a, Object b) {
        return String.valueOf(a) + b;
    }

    /**
     * Plain string +, so a null text gives a string that begins with null.
     */
    public static String format(String text, Object value) {
        return text + value;
    }

    public static StringBuilder builderOf(Object a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    /**
     * With an Iterable second argument, a is the separator: a separator of comma-space and a list
     * of x and y gives x, y. Any other second argument is appended after a, so join("-", 5) gives
     * -5.
     */
    public static String join(Object a, Object b) {
        // Only Iterable is checked; an array second argument falls through and appends the array's
        // toString.
        if (b instanceof Iterable) {
            return TextUtils.join(String.valueOf(a), (Iterable) b);
        }
        return String.valueOf(a) + b;
    }

    public static String join(Object a, Object b, Object c) {
        return String.valueOf(a) + b + c;
    }

    /** "text" followed by the class name, e.g. for "x must implement y" messages. */
    public static String appendClassName(Class<?> type, CharSequence text) {
        // The text comes first even though it is the second parameter: the text "x must implement
        // " and java.lang.Runnable give x must implement java.lang.Runnable.
        return text + type.getName();
    }

    public static String concatClassName(Class<?> type, CharSequence text) {
        return appendClassName(type, text);
    }

    public static String withClassName(Class<?> type, CharSequence text) {
        return appendClassName(type, text);
    }

    public static String formatRequiredInterface(Class<?> type, CharSequence text) {
        return appendClassName(type, text);
    }

    /**
     * getSimpleName drops the package, so java.lang.Runnable contributes only Runnable.
     */
    public static String appendSimpleName(Class<?> type, CharSequence text) {
        return text + type.getSimpleName();
    }

    /** The builder's text, then value and suffix. */
    public static String appendWithSuffix(StringBuilder sb, Object value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object value, String suffix) {
        return appendWithSuffix(sb, value, suffix);
    }

    public static String append(StringBuilder sb, Object value, String suffix) {
        return appendWithSuffix(sb, value, suffix);
    }

    /**
     * Appends each part in order with StringBuilder.append(Object) and returns the same builder
     * for chaining. With no parts, sb comes back unchanged.
     */
    public static StringBuilder appendAll(StringBuilder sb, Object... parts) {
        for (Object part : parts) {
            sb.append(part);
        }
        return sb;
    }

    /**
     * The output order is the reverse of the parameter order: prefixed("42", "id=") gives id=42.
     */
    public static String prefixed(CharSequence rest, String prefix) {
        return prefix + rest;
    }

    /** True for null, empty or whitespace-only text (an order's missing owning operator). */
    public static boolean isBlank(CharSequence s) {
        // getTrimmedLength ignores leading and trailing characters at or below a space, so text of
        // only spaces or tabs counts as blank.
        return s == null || TextUtils.getTrimmedLength(s) == 0;
    }

    /** The failure thrown when a collection that must be empty has an element. */
    public static IllegalArgumentException unexpectedElement(Iterator<?> iterator) {
        // Calls next() once, which advances the iterator. The caller must know an element exists,
        // or next throws NoSuchElementException.
        return new IllegalArgumentException("Unexpected element: " + iterator.next());
    }

    /** Titles the notification with the payload name and gives the start of its content. */
    public static String startContent(RemoteNotification notification, String name) {
        // Setting the title is a side effect done before returning. For example, the name Alarm
        // titles the notification Alarm and returns "Alarm: ".
        notification.setTitle(name);
        return name + ": ";
    }

    /** A bundle of key/value pairs; each value is put according to its type. */
    public static Bundle bundleOf(Object... keyValues) {
        Bundle bundle = new Bundle();
        // Reads pairs from the front. The i + 1 bound skips a trailing key with no value, so
        // bundleOf("a", 1, "b") holds only a. Keys pass through String.valueOf, so a null key is
        // stored under the key null.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            put(bundle, String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
        return bundle;
    }

    public static Bundle toBundle(Object... keyValues) { return bundleOf(keyValues); }
    public static Bundle createBundle(Object... keyValues) { return bundleOf(keyValues); }
    public static Bundle createData(Object... keyValues) { return bundleOf(keyValues); }
    public static Bundle buildBundle(Object... keyValues) { return bundleOf(keyValues); }

    /**
     * The order of checks decides the stored type. A null goes in as a null String, and a String
     * is caught before the CharSequence branch. A value that is both Parcelable and Serializable
     * goes in as Parcelable. Short and Byte reach the Serializable branch because boxed numbers
     * are Serializable. Anything else throws IllegalArgumentException naming the key. The method
     * is package-private so that StringUtils2 can apply the same rules.
     */
    static void put(Bundle bundle, String key, Object value) {
        if (value == null || value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(key, (Double) value);
        } else if (value instanceof Float) {
            bundle.putFloat(key, (Float) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            bundle.putSerializable(key, (Serializable) value);
        } else if (value instanceof CharSequence) {
            bundle.putCharSequence(key, (CharSequence) value);
        } else {
            throw new IllegalArgumentException("Unsupported bundle value for " + key);
        }
    }

    /**
     * The Intent carries only an action, with no component or package, so it goes to every
     * receiver registered for that action.
     */
    public static void sendAction(Context context, String action) {
        context.sendBroadcast(new Intent(action));
    }

    public static void sendBroadcastAction(Context context, String action) {
        sendAction(context, action);
    }

    /**
     * Unlike sendAction, this method takes the context last. The single string value is put under
     * the name given in extra.
     */
    public static void sendActionWithExtra(String action, String extra, String value, Context context) {
        context.sendBroadcast(new Intent(action).putExtra(extra, value));
    }

    public static void sendErrorBroadcast(String action, String extra, String message, Context context) {
        sendActionWithExtra(action, extra, message, context);
    }
}
