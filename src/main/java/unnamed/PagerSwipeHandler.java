/*
 * Snap helper bound to a ViewPager2. Its findSnapView returns whatever PagerSnapHelper picks for
 * the given layout manager.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerSwipeHandler extends androidx.recyclerview.widget.PagerSnapHelper {
    /**
     * The pager this helper belongs to, set once in the constructor.
     */
    public final ViewPager2 pager;

    public PagerSwipeHandler(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public final View findSnapView(androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager) {
        Object value = this.pager.isFakeDragging();
        return super.findSnapView(layoutManager);
    }
}
