/*
 * Smooth scroller whose behaviour is fixed by the constructor used: the context-only constructor
 * sets mode 1, which only changes the scroll speed, while the two-argument constructor sets mode
 * 0, which asks for no alignment distance and no scroll direction; all other cases defer to
 * LinearSmoothScroller.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends androidx.recyclerview.widget.LinearSmoothScroller {

    public final int mode;

    public CarouselSmoothScroller(Context context) {
        super(context);
        mode = 1;
    }

    public CarouselSmoothScroller(final CarouselLayoutManager carouselLayoutManager, Context context) {
        super(context);
        mode = 0;
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        switch (mode) {
            case 1:
                // Speed is in milliseconds per pixel, so one inch (densityDpi pixels) always takes
                // 100 ms; at 480 dpi that is about 0.21 ms per pixel.
                return 100f / displayMetrics.densityDpi;
            default:
                return super.calculateSpeedPerPixel(displayMetrics);
        }
    }

    @Override
    public int calculateDxToMakeVisible(View view, int snapPreference) {
        switch (mode) {
            case 0:
                return 0;
            default:
                return super.calculateDxToMakeVisible(view, snapPreference);
        }
    }

    @Override
    public int calculateDyToMakeVisible(View view, int snapPreference) {
        switch (mode) {
            case 0:
                return 0;
            default:
                return super.calculateDyToMakeVisible(view, snapPreference);
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(final int targetPosition) {
        switch (mode) {
            case 0:
                // Given a null vector, LinearSmoothScroller jumps straight to the target position
                // and stops instead of scrolling toward it.
                return null;
            default:
                return super.computeScrollVectorForPosition(targetPosition);
        }
    }
}
