package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

/** Helper for accessing features in {@link android.graphics.drawable.AdaptiveIconDrawable}. */
public abstract class AdaptiveIconCompat {

  /** @return a new Drawable in an adaptive icon wrapper. */
  public static Drawable createAdaptiveDrawable(Drawable foreground, Drawable background) {
    // AdaptiveIconDrawable exists only from API 26, so callers must check the SDK level first.
    return new AdaptiveIconDrawable(foreground, background);
  }

  public static Icon createAdaptiveIcon(Bitmap bitmap) {
    // Icon.createWithAdaptiveBitmap likewise needs API 26.
    return Icon.createWithAdaptiveBitmap(bitmap);
  }
}
