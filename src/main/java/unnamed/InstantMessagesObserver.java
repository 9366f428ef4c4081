/*
 * Observes live data for a work-resource list fragment, in one of two modes fixed at construction.
 * Mode 0 takes a loading flag and chooses between the progress indicator, used for a first load
 * with no data yet, and the swipe-refresh spinner, used for a reload. Any other mode takes the new
 * list, stores it on the fragment, refreshes the adapter and shows the empty view only for a
 * non-null, empty list.
 */
package unnamed;

import android.view.View;
import androidx.lifecycle.Observer;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvazo.android.ui.features.instantmessages.WorkResourceListFragment;

import java.util.List;

public final class InstantMessagesObserver implements Observer {
    public final int mode;
    public final WorkResourceListFragment fragment;

    public InstantMessagesObserver(WorkResourceListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.mode;
        WorkResourceListFragment fragment = this.fragment;
        switch (i) {
            case 0:
                if (((Boolean) obj).booleanValue()) {
                    fragment.emptyView.setVisibility(View.GONE);
                    // A null list means nothing has loaded yet, so the full-screen indicator is
                    // shown instead of the pull-to-refresh spinner.
                    if (fragment.workResources == null) {
                        fragment.progressIndicator.setVisibility(View.VISIBLE);
                    } else {
                        SwipeRefreshLayout refreshLayout = fragment.swipeRefreshLayout;
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(true);
                        }
                    }
                } else {
                    // INVISIBLE keeps the indicator's space in the layout, unlike GONE.
                    fragment.progressIndicator.setVisibility(View.INVISIBLE);
                    SwipeRefreshLayout refreshLayout = fragment.swipeRefreshLayout;
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                }
                break;
            default:
                List list2 = (List) obj;
                if (list2 != null) {
                    list2.size();
                } else {
                }
                fragment.workResources = list2;
                fragment.adapter.notifyDataSetChanged();
                List list3 = fragment.workResources;
                // A null list counts as not empty: null or a 3-item list hides the empty view, and
                // only a 0-item list shows it.
                if (list3 == null || list3.size() >= 1) {
                    fragment.emptyView.setVisibility(View.GONE);
                    break;
                } else {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    break;
                }
        }
    }
}
