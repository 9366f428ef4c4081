package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerSwipeHandler extends SnapHelperBase {
    public final ViewPager2 pager;

    public PagerSwipeHandler(ViewPager2 pager) {
        this.pager = pager;
    }

    @Override
    public final View findSnapView(androidx.recyclerview.widget.f layoutManager) {
        // The pager state read here is not used; snapping is left to the base class.
        Object value = this.pager.y.e;
        return super.findSnapView(layoutManager);
    }
}
