/*
 * Toast wrapper: the activity serves as the context, and duration is a Toast length constant.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows a short message over the given activity.
 */
public final class MessageHelper {
    private MessageHelper() {
    }

    public static void show(Activity activity, String message, int duration) {
        Toast.makeText(activity, message, duration).show();
    }
}
