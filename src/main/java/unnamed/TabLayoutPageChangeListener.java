package unnamed;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

/**
 * Holds the TabLayout weakly so this listener does not keep it alive. Every callback does nothing
 * once the layout has been collected.
 */
public final class TabLayoutPageChangeListener extends OnPageChangeListener
{
    public final WeakReference<TabLayout> layoutRef;

    /**
     * The scroll states follow the pager: 0 is idle, 1 is dragging and 2 is settling.
     */
    public int scrollState;
    public int previousScrollState;



    public TabLayoutPageChangeListener(TabLayout tabLayout)
    {
        super();
        this.layoutRef   = new WeakReference<TabLayout>(tabLayout);
        this.scrollState = 0;
        this.previousScrollState = 0;
    }



    @Override
    public final void onPageScrollStateChanged(final int state)
    {
        // The old state must be saved before it is overwritten. The other callbacks use the pair
        // to tell settling after a drag apart from settling after idle.
        this.previousScrollState = this.scrollState;
        this.scrollState = state;
        TabLayout tabLayout = this.layoutRef.get();
        if (tabLayout != null) {
            tabLayout.i0 = this.scrollState;
        }
    }



    @Override
    public final void onPageScrolled(
            int position,
            float positionOffset,
            int positionOffsetPixels)
    {
        TabLayout tabLayout = this.layoutRef.get();
        if (tabLayout != null) {
            // Only update the text selection if we're not settling, or we are settling after
            // being dragged
            boolean updateText = this.scrollState != 2 || this.previousScrollState == 1;
            // Update the indicator if we're not settling after being idle. This is caused
            // from a setCurrentItem() call and will be handled by an animation from
            // onPageSelected() instead.
            boolean updateIndicator =
                    this.scrollState != 2 || this.previousScrollState != 0;
            tabLayout.l(
                    position,
                    positionOffset,
                    updateText,
                    updateIndicator,
                    false
            );
        }
    }



    @Override
    public final void onPageSelected(int position)
    {
        TabLayout tabLayout = this.layoutRef.get();
        // Re-selecting the current tab is skipped, and so is any position that has no tab.
        if (tabLayout != null &&
            tabLayout.getSelectedTabPosition() != position &&
            position < tabLayout.getTabCount()
        ) {

            // Select the tab, only updating the indicator if we're not being dragged/settled
            // (since onPageScrolled will handle that).
            boolean updateIndicator =
                        this.scrollState == 0 ||
                        (this.scrollState == 2 && this.previousScrollState == 0);

            tabLayout.j(
                    tabLayout.f(position),
                    updateIndicator
            );
        }
    }
}
