/*
 * Adapts a RecyclerView to ValueTracker and FlingBehavior, picking a path by checking
 * recyclerView.y.e() first and then recyclerView.y.d(). getValue returns the negated n0 or m0;
 * when neither check passes, getValue returns 0 and isWithinRange returns false.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewFlingController implements ValueTracker, FlingBehavior {
    public final RecyclerView recyclerView;

    @Override
    public float getValue() {
        final float offset;
        if (this.recyclerView.y.e()) {
            offset = this.recyclerView.n0;
        } else {
            if (!this.recyclerView.y.d()) {
                return 0.0F;
            }

            offset = this.recyclerView.m0;
        }

        return -offset;
    }

    @Override
    public boolean isWithinRange(float velocity) {
        int dx = 0;
        int dy = 0;
        if (recyclerView.y.e()) {
            dy = (int) velocity;
        } else if (recyclerView.y.d()) {
            dx = (int) velocity;
        }

        // Velocity is truncated, so 1234.7 passes 1234, and anything between -1 and 1 returns
        // false without calling q0.
        if (dx != 0 || dy != 0) {
            recyclerView.q0();
            return recyclerView.J(dx, dy, 0, Integer.MAX_VALUE);
        } else {
            return false;
        }
    }

    @Override
    public void reset() {
        this.recyclerView.q0();
    }

    public RecyclerViewFlingController(RecyclerView recyclerView) {
        super();
        this.recyclerView = recyclerView;
    }
}
