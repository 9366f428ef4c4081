/*
 * Default bodies for all three ViewPager callbacks let implementors override only what they need.
 * The pixel-offset callback drops the pixels and forwards to the two-argument form.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager page listener whose implementors override only the calls they need; scrolling is
 * reported by position and offset alone.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {

    default void onPageScrolled(int position, float positionOffset) {
    }

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // An implementor that overrides the three-argument form itself bypasses this forward, and
        // then the two-argument form is not called.
        onPageScrolled(position, positionOffset);
    }

    @Override
    default void onPageSelected(int position) {
    }

    @Override
    default void onPageScrollStateChanged(int state) {
    }
}
