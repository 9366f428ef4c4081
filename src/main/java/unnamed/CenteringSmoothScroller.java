/*
 * Smooth scroller that moves the target item to the snap position computed by the owning
 * PagerSnapHelper, and scrolls quickly while doing so. Its speed is 100 ms per inch of screen,
 * each scroll segment is capped at 100 ms, and the final snap is stretched to a decelerating move.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public final class CenteringSmoothScroller extends androidx.recyclerview.widget.LinearSmoothScroller {

    public final androidx.recyclerview.widget.PagerSnapHelper owner;

    public CenteringSmoothScroller(androidx.recyclerview.widget.PagerSnapHelper snapHelper, Context context) {
        super(context);
        this.owner = snapHelper;
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics metrics) {
        // Milliseconds per pixel. At 480 dpi this is about 0.21 ms, which is 100 ms per inch.
        return 100f / metrics.densityDpi;
    }

    @Override
    public final int calculateTimeForScrolling(int dx) {
        // Caps any scroll segment at 100 ms, however far the distance.
        return Math.min(100, super.calculateTimeForScrolling(dx));
    }

    @Override
    public final void onTargetFound(View targetView, androidx.recyclerview.widget.RecyclerView.State state, androidx.recyclerview.widget.RecyclerView.SmoothScroller.Action action) {
        androidx.recyclerview.widget.PagerSnapHelper helper = this.owner;
        int[] distances = helper.calculateDistanceToFinalSnap(this.getLayoutManager(), targetView);
        int dx = distances[0];
        int dy = distances[1];
        int timeForScrollingTo0 = this.calculateTimeForScrolling(Math.max(Math.abs(dx), Math.abs(dy)));
        // Dividing by 0.3356 lengthens the final decelerating move; a 100 ms base gives
        // ceil(297.97) = 298 ms.
        double speedPerPixel = (double) timeForScrollingTo0 / 0.3356;
        int time = (int) Math.ceil(speedPerPixel);
        // A zero distance yields a time of 0, so the action is left as it was.
        if (time > 0) {
            action.update(dx, dy, time, this.mDecelerateInterpolator);
        }
    }
}
