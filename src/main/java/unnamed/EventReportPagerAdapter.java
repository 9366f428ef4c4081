/*
 * A FragmentStatePagerAdapter over two parallel lists, pages and titles, which callers fill
 * directly. A fragment's index in pages is its tab position. setPrimaryItem records the fragment
 * the pager shows, and refreshPages tells the pager that the lists changed.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.valvazo.android.R;
import com.valvazo.android.ui.features.supervisor.delegation.DelegateWorkOrderFragment;

import java.util.ArrayList;

/**
 * The pages of a tabbed screen, in order: the tabs the host adds to pages, or for the delegation
 * screen its page of work resources. refreshPages redraws them after a change; currentPage is the
 * page shown, null before the first one is.
 */
public final class EventReportPagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList<Fragment> pages = new ArrayList<>();
    public final ArrayList<CharSequence> titles = new ArrayList<>();
    public Fragment currentPage;

    public EventReportPagerAdapter(FragmentManager fragmentManager) {
        // Only the shown page is moved to the resumed state; the other pages stay at most started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public EventReportPagerAdapter(DelegateWorkOrderFragment host, FragmentManager fragmentManager) {
        this(fragmentManager);
        // The delegation screen starts with exactly one page, titled with the colleagues string.
        pages.add(new DelegationPageFragment());
        titles.add(host.getString(R.string.GTDOMAIN_COLLEAGUES));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // There may be fewer titles than pages; a page without a title gets null rather than an
        // out-of-range exception.
        return position < titles.size() ? titles.get(position) : null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        currentPage = (Fragment) object;
    }

    public void refreshPages() {
        notifyDataSetChanged();
    }
}
