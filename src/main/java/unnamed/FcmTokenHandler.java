/*
 * Serves several callback roles from one class, picked by the integer viewType: window-insets
 * handling, map marker clicks, a task continuation that turns a result Bundle into a string, and a
 * map function over event objects. The static helpers are declared void, so callers follow them
 * with a return that is never reached. The constructor that takes an activity fixes the type at
 * 11, which falls to the default branch of both switches.
 */
package unnamed;

import com.google.android.gms.maps.model.Marker;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;


import com.valvazo.android.model.entities.Message;
import com.valvazo.android.services.support.event.events.AskStopFetchingRingData;
import com.valvazo.android.services.support.event.events.NewMessageEvent;
import com.valvazo.android.services.support.event.events.WorkOfferNeedsAcknowledgementEvent;
import com.valvazo.android.ui.activities.LoginActivity;

import java.io.IOException;

import kotlin.NoWhenBranchMatchedException;

import org.parceler.ParcelerRuntimeException;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.HttpMessageNotWritableException;

/**
 * shared callbacks, the behaviour is selected by the type code
 */
public final class FcmTokenHandler implements GoogleMap.OnMarkerClickListener, OnApplyWindowInsetsListener, Continuation<Bundle, Object> {

    /**
     * Chosen once at construction; selects the branch taken in onApplyWindowInsets and map.
     */
    public final int viewType;

    public FcmTokenHandler(ComponentActivity host) {
        this.viewType = 11;
    }

    public FcmTokenHandler(int viewType) {
        this.viewType = viewType;
    }

    // helpers that build a message and throw
    public static void throwInstanceLoopDetected() {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    }

    /**
     * Plain string concatenation, so nulls print as null: first null and second 5 give the message
     * null5.
     */
    public static void throwIllegalArgument(Object first, Object second) {
        throw new IllegalArgumentException("" + first + second);
    }

    public static void throwIllegalArgumentWithPrefix(Object value, String prefix) {
        throw new IllegalArgumentException(prefix + value);
    }

    public static void throwIOException(String message) {
        // Routes the checked IOException through sneakyThrow; the outer throw is only there for
        // the compiler and is never reached.
        throw sneakyThrow(new IOException(message));
    }

    public static void throwIOExceptionWithCode(String message, int code) {
        // The code is appended directly: message "code " and 7 give "code 7".
        throw sneakyThrow(new IOException(message + code));
    }

    public static void throwIllegalArgumentWithValues(String prefix, Object first, Object second, int number) {
        throw new IllegalArgumentException(prefix + first + second + number);
    }

    public static void throwIllegalStateWithValues(String prefix, Object first, Object second, Object third, Object fourth) {
        throw new IllegalStateException(prefix + first + second + third + fourth);
    }

    public static void throwIllegalStateWithCause(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }

    /**
     * Appends to the caller's builder, so that builder is changed even though the method throws.
     */
    public static void throwIllegalStateFromBuilder(StringBuilder builder, Object value) {
        builder.append(value);
        throw new IllegalStateException(builder.toString());
    }

    public static void throwRuntimeException(Throwable cause) {
        throw new RuntimeException(cause);
    }

    public static void throwNotWritable(Throwable cause, Object value, String prefix) {
        throw new HttpMessageNotWritableException(prefix + value, cause);
    }

    public static void throwNoWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwIllegalArgumentQuoted(Object value, String prefix) {
        // Appends a closing double quote: prefix x= and value 3 give the message x=3 followed by a
        // quote character.
        throw new IllegalArgumentException(prefix + value + '"');
    }

    public static void throwUnsupportedOperation(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void throwRuntimeExceptionWithMessage(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void throwNotReadable(Throwable cause, Object value, String prefix) {
        throw new HttpMessageNotReadableException(prefix + value, cause);
    }

    public static void throwIllegalStateWithPrefix(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }

    public static void throwClassCast(String message) {
        throw new ClassCastException(message);
    }

    public static void throwIllegalState(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so the throwable is thrown unchanged and callers
        // infer T as an unchecked type. The RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    @Override
    public Object then(@NonNull Task<Bundle> task) {
        Bundle b = task.getResult();
        if (b != null) {
            // Keys are checked in the order registration_id, unregistered, error: a bundle holding
            // both registration_id and error returns the registration id.
            String registrationId = b.getString("registration_id");
            if (registrationId != null) {
                return registrationId;
            }
            String unregistered = b.getString("unregistered");
            if (unregistered != null) {
                return unregistered;
            }
            String error = b.getString("error");
            // An error of "RST" is reported as INSTANCE_ID_RESET; any other non-null error becomes
            // the IOException message as is.
            if ("RST".equals(error)) {
                throwIOException("INSTANCE_ID_RESET");
                // Never reached, because the helper throws even though it is declared void.
                return null;
            } else if (error != null) {
                throwIOException(error);
                return null;
            } else {
                // A bundle with none of the three keys is logged with a stack trace before failing
                // as SERVICE_NOT_AVAILABLE.
                Log.w("FirebaseMessaging", "Unexpected response: " + b, new Throwable());
                throwIOException("SERVICE_NOT_AVAILABLE");
                return null;
            }
        } else {
            // A null bundle fails the same way but without logging.
            throwIOException("SERVICE_NOT_AVAILABLE");
            return null;
        }
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View view,
                                                  @NonNull WindowInsetsCompat windowInsets) {
        switch (viewType) {
            // Types 0 and 25 turn system-bar insets into margins, so the layout params must be
            // MarginLayoutParams or the cast fails; returning CONSUMED keeps the insets from
            // reaching child views.
            case 0: {
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                ViewGroup.MarginLayoutParams lp =
                        (ViewGroup.MarginLayoutParams) view.
                                getLayoutParams();
                lp.leftMargin = insets.left;
                lp.bottomMargin = insets.bottom;
                lp.rightMargin = insets.right;
                lp.topMargin = insets.top;
                view.setLayoutParams(lp);
                return WindowInsetsCompat.CONSUMED;
            }
            case 25: {
                final Insets systemWindowInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                final ViewGroup.MarginLayoutParams marginLayoutParams =
                        (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                marginLayoutParams.leftMargin = systemWindowInsets.left;
                marginLayoutParams.bottomMargin = systemWindowInsets.bottom;
                marginLayoutParams.rightMargin = systemWindowInsets.right;
                marginLayoutParams.topMargin = systemWindowInsets.top;
                view.setLayoutParams(marginLayoutParams);
                return WindowInsetsCompat.CONSUMED;
            }
            // Type 28 pads only top and bottom from the insets and keeps the view's own side
            // padding: top 24 and bottom 48 give padding top 24 and bottom 48, with left and right
            // unchanged.
            case 28: {
                int n = LoginActivity.INITIAL_MODE;
                Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(view.getPaddingLeft(),
                        insets.top, view.getPaddingRight(), insets.bottom);
                return WindowInsetsCompat.CONSUMED;
            }
            // Every other type pads all four sides from the system bars and passes the insets on
            // unconsumed.
            default: {
                Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(systemBars.left, systemBars.top, systemBars.right,
                        systemBars.bottom);
                return windowInsets;
            }
        }
    }

    @Override
    public boolean onMarkerClick(@NonNull Marker event) {
        // Returning true consumes the click, so the map skips its default of moving the camera and
        // showing the info window.
        return true;
    }

    public Object map(Object value) {
        switch (viewType) {
            // Type 3 yields a Boolean telling whether the event carries a key ring.
            case 3:
                final AskStopFetchingRingData askStopFetchingData = (AskStopFetchingRingData) value;
                return askStopFetchingData.getKeyRing() != null;
            // Type 4 yields a Pair of the stored message found for the work offer id and the
            // event's repeated flag.
            case 4:
                final WorkOfferNeedsAcknowledgementEvent workOfferEvent =
                        (WorkOfferNeedsAcknowledgementEvent) value;
                return new Pair<>(MessageStore.getInstance()
                        .findByWorkOfferId(workOfferEvent.workofferId), workOfferEvent.repeated);
            // Type 5 takes that same Pair shape and yields whether its message was found.
            case 5:
                return ((Pair<Message, Boolean>) value).first != null;
            // Type 6 looks up the message named by the event's message id.
            case 6:
                final NewMessageEvent newMessageEvent = (NewMessageEvent) value;
                return MessageStore.getInstance().findById(newMessageEvent.messageId);
            // Any other type, including 11, yields whether the value is non-null; each case casts
            // value to its own type, so a mismatched input throws ClassCastException.
            default:
                return (Message) value != null;
        }
    }
}
