package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.Objects;

/**
 * Adds display cutout support to WindowInsetsWrapper by delegating to the platform insets.
 */
public class WindowInsetsApi28 extends WindowInsetsWrapper {
    public WindowInsetsApi28(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public WindowInsetsCompat consumeDisplayCutout() {
        WindowInsets consumed = platformInsets.consumeDisplayCutout();
        // The consumed platform insets are wrapped again, with no view.
        return WindowInsetsCompat.wrap(null, consumed);
    }

    @Override
    public DisplayCutoutCompat2 getDisplayCutoutCompat() {
        DisplayCutout displayCutout = platformInsets.getDisplayCutout();
        // Returns null when the platform reports no cutout.
        if (displayCutout == null) {
            return null;
        }
        return new DisplayCutoutCompat2(displayCutout);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowInsetsApi28)) {
            return false;
        }
        WindowInsetsApi28 other = (WindowInsetsApi28) obj;
        // Equal only when both the platform insets and the visible insets match; because of the
        // instanceof check, a subclass instance can also compare equal.
        return Objects.equals(platformInsets, other.platformInsets) && Objects.equals(visibleInsets, other.visibleInsets);
    }

    @Override
    public int hashCode() {
        // Uses platformInsets alone, which stays consistent with equals because equal objects
        // share those insets.
        return platformInsets.hashCode();
    }
}
