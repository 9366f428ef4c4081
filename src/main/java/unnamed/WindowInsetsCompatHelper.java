/*
 * Static pass-through wrappers over WindowInsets.Builder, one per constructor or setter, each
 * forwarding its arguments unchanged; WindowInsets.Builder exists only from API 29, so callers
 * must check the version first. One more wrapper starts a PushySocketService in the foreground.
 */
package unnamed;

import android.app.Notification;
import android.graphics.Insets;
import android.view.WindowInsets;

import me.pushy.sdk.services.PushySocketService;

public abstract class WindowInsetsCompatHelper {

    public static WindowInsets.Builder createBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder createBuilderFrom(final WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    public static void setMandatorySystemGestureInsets(final WindowInsets.Builder builder, final Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setSystemGestureInsets(final WindowInsets.Builder builder, final Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void setSystemWindowInsets(final WindowInsets.Builder builder, final Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setTappableElementInsets(final WindowInsets.Builder builder, final Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static void startForegroundWithType(final PushySocketService pushySocketService, final Notification notification) {
        // Uses the three-argument startForeground, which takes a notification id, the notification
        // and a foreground-service type mask and is available from API 29.
        pushySocketService.startForeground(58137, notification, 512);
    }

    public static void setStableInsets(final WindowInsets.Builder builder, final Insets insets) {
        builder.setStableInsets(insets);
    }
}
