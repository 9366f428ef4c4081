package unnamed;

import android.util.Log;
import android.view.animation.BaseInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public final class SmoothScrollAction {
    public int dx;
    public int dy;
    public int duration;
    public int pendingPosition;
    public BaseInterpolator interpolator;
    public boolean running;
    public int updateCount;

    public final void runSmoothScroll(RecyclerView recyclerView) {
        // A pending jump position wins over a scroll and clears it. -1 means none.
        if(this.pendingPosition >= 0) {
            int position = this.pendingPosition;
            this.pendingPosition = -1;
            recyclerView.scrollToPosition(position);
            this.running = false;
        } else if(this.running) {
            // Duration is checked only when a scroll is actually about to run.
            if(this.interpolator != null && this.duration < 1) {
                Checks.fail("If you provide an interpolator, you must set a positive duration");
                return;
            }

            if(this.duration < 1) {
                Checks.fail("Scroll duration must be a positive number");
                return;
            }

            recyclerView.smoothScrollBy(this.dx, this.dy, this.interpolator, this.duration);
            // This counts consecutive runs that found a scroll to start. It resets on the first
            // run with nothing to do, and a warning is logged after more than 10 in a row.
            ++this.updateCount;
            if(this.updateCount > 10) {
                Log.e("RecyclerView", "Smooth Scroll action is being updated too frequently. Make sure you are not changing it unless necessary");
            }

            this.running = false;
        } else {
            this.updateCount = 0;
        }

    }
}
