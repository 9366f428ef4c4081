/*
 * Combines several unrelated callbacks in one class. The kind chosen at construction decides what
 * createComponent and then return, while the logging, encoding and result callbacks ignore it. The
 * static helpers each build a message by appending their values to a prefix and throw it as a
 * specific exception type, so callers can raise a formatted error in one call. None of these
 * helpers returns normally.
 */
package unnamed;

import android.util.Log;

import androidx.activity.result.ActivityResult;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.EventType;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.io.IOException;
import java.sql.SQLException;
import java.util.concurrent.ScheduledExecutorService;

import kotlin.text.Charsets;

public final class FirebaseTaskHelper implements ResultConsumer2, FailureHandler, ValueSupplier2, ContinuationCallback, ServiceSupplier, EventConsumer, FirstComponent {

    /**
     * Read only by createComponent and then.
     */
    public final int kind;

    /**
     * The argument is ignored, and kind 2 sends createComponent to FirebaseSessionsRegistrar.a and
     * makes then return -1.
     */
    public FirebaseTaskHelper(ComponentSetup componentSetup) {
        this.kind = 2;
    }

    @Override
    public void logError(Object data) {
        // A non-Throwable argument fails the cast with ClassCastException before anything is
        // logged.
        Logger.logException("bp0", (Throwable) data);
    }

    @Override
    public Object encode(Object event) {
        SessionData2 sessionData = (SessionData2) event;
        // Serializes the session data through the shared ServiceFactory instance and returns the
        // string's bytes in the Charsets.b charset. The debug log reports SESSION_START on every
        // call.
        String string = ServiceFactory.instance.serialize(sessionData);
        EventType type = EventType.SESSION_START;
        Log.d("FirebaseSessions", "Session Event Type: SESSION_START");
        byte[] bytes = string.getBytes(Charsets.b);
        return bytes;
    }

    @Override
    public void onResult(Object data) {
        ActivityResult result = (ActivityResult) data;
    }

    @Override
    public Object createComponent(final KeyContainerRequestService keyContainerRequestService) {
        // Kinds 3, 4 and 5 return the scheduled executors held in ExecutorsRegistrar.a, c and b
        // respectively, and kind 6 returns UiExecutor.INSTANCE. Kind 19 asks
        // FirebaseInstallationsRegistrar and kind 22 asks FirebaseSessionsRegistrar.b. Every other
        // kind, including 2, falls to FirebaseSessionsRegistrar.a.
        switch (this.kind) {
            case 3:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 4:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 5:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 6:
                ExecutorHolder executorHolder = ExecutorsRegistrar.a;
                return UiExecutor.INSTANCE;
            case 19:
                return FirebaseInstallationsRegistrar.a(keyContainerRequestService);
            case 22:
                return FirebaseSessionsRegistrar.b(keyContainerRequestService);
            default:
                return FirebaseSessionsRegistrar.a(keyContainerRequestService);
        }
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("FirebaseCrashlytics", "Error fetching settings.", e);
    }

    @Override
    public Object then(TaskResult it) {
        int result;
        // The task result is ignored: kind 8 yields the boxed Integer 403 and any other kind
        // yields -1.
        switch (this.kind) {
            case 8:
                result = 403;
                break;
            default:
                result = -1;
                break;
        }
        return result;
    }

    public FirebaseTaskHelper(int kind) {
        this.kind = kind;
    }

    public static void throwIOException(Object value, String prefix) throws IOException {
        // The value is appended in its string form, so prefix "size: " with 7 gives the message
        // "size: 7".
        String sb = new StringBuilder(prefix).append(value).toString();
        throw new IOException(sb);
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwIllegalArgumentException(String prefix, Object first, Object second, Object third, Object fourth) {
        // Parts are appended in argument order with no separators, so any spacing must already be
        // in the prefix or the values.
        String sb = new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString();
        throw new IllegalArgumentException(sb);
    }

    public static void throwIllegalArgument(String prefix, Object first, Object second, Object third, Object fourth, Object fifth) {
        String sb = new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).append(fifth).toString();
        throw new IllegalArgumentException(sb);
    }

    public static void throwIllegalException(StringBuilder builder, Object first, Object second) {
        // Appends to the caller's builder, so that builder keeps the added text after the throw.
        builder.append(first);
        builder.append(second);
        String sb = builder.toString();
        throw new IllegalStateException(sb);
    }

    public static void throwIllegalArgumentWithCause(Throwable cause, Object value, String prefix) {
        // Keeps the given throwable as the cause so its stack trace stays attached.
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString(), cause);
    }

    public static void throwSQLException(Object e, String clazz) throws SQLException {
        String sb = new StringBuilder(clazz).append(e).toString();
        throw new SQLException(sb);
    }

    public static void throwIllegalArgumentParts(String prefix, Object first, Object second, Object third, Object fourth) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString());
    }

    public static void throwIllegalArgumentValue(Object value, String prefix) {
        String sb = new StringBuilder(prefix).append(value).toString();
        throw new IllegalArgumentException(sb);
    }

    public static void throwIllegalStateValue(Object value, String prefix) {
        throw new IllegalStateException(new StringBuilder(prefix).append(value).toString());
    }

}
