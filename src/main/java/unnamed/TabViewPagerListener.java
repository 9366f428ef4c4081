/*
 * Tab listener whose mode picks what a tab event drives. On selection, mode 1 moves a ViewPager
 * and every mode other than 0 or 1 moves a ViewPager2, smooth-scrolling, to the tab's position.
 * Mode 0 ignores selection; on reselection it resets a KeyContainerFragment's pager to two tab
 * types and page 0.
 */
package unnamed;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public final class TabViewPagerListener implements TabLayout.OnTabSelectedListener {
  public final int mode;
  public final Object target;

  public TabViewPagerListener(Object object, int n) {
    this.mode = n;
    this.target = object;
  }

  private final void ignoreReset() {}

  private final void ignoreRefresh() {}

  @Override
  public final void onTabUnselected(TabLayout.Tab tab) {}

  @Override
  public final void onTabReselected(TabLayout.Tab tab) {
    switch (this.mode) {
      case 0:
        {
          // In mode 0 the target must be a KeyContainerFragment; the adapter's host is cast back
          // to the fragment whose tabs and pager are reset.
          KeyPagerAdapter pagerAdapter = ((KeyContainerFragment) this.target).pagerAdapter;
          KeyContainerFragment keyContainerFragment = (KeyContainerFragment) pagerAdapter.mHost;
          TabLayout tabLayout = keyContainerFragment.tabLayout;
          TabViewPagerListener tabChangeListener = keyContainerFragment.tabChangeListener;
          // Detaches the fragment's tab listener before the adapter changes, so rebuilding the
          // tabs and jumping to page 0 raise no selection calls through it.
          tabLayout.removeOnTabSelectedListener(tabChangeListener);
          ArrayList arrayList = pagerAdapter.tabTypes;
          // Rebuilds the list as tab types 0 and 1, giving two pages, before the adapter is
          // notified.
          arrayList.clear();
          arrayList.add(0);
          arrayList.add(1);
          pagerAdapter.notifyDataSetChanged();
          ViewPager viewPager = keyContainerFragment.viewPager;
          // Passing false jumps to page 0 without smooth scrolling.
          viewPager.setCurrentItem(0, false);
          return;
        }
      default:
        return;
    }
  }

  @Override
  public final void onTabSelected(TabLayout.Tab tab) {
    int mode = this.mode;
    Object target = this.target;
    switch (mode) {
      case 0:
        break;
      case 1:
        ((ViewPager) target).setCurrentItem(tab.getPosition());
        break;
      default:
        ((ViewPager2) target).setCurrentItem(tab.getPosition(), true);
        return;
    }
  }
}
