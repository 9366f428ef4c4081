/*
 * Builds a vertical list inside a ScrollView in code, and refills it on every resume from the
 * in-memory ClientLocationComponent.locationCache. showLocations picks the root locations from the
 * cache and adds one ClientLocationItem row for each. When the cache yields no roots, a single
 * text row is shown instead.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.services.gta.components.ClientLocationComponent.ClientLocationComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded client locations as a tree: one row per top-level location (no parent, or a
 * parent that was not downloaded), each opening onto its child locations.
 */
public class ClientLocationsFragment extends GtaFragment {
    public LinearLayout listHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(inflater.getContext());
        listHolder = new LinearLayout(inflater.getContext());
        listHolder.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(listHolder);
        return scrollView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set only when the host is a MainActivity; any other host just gets the
        // list.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showActionBarTitle("client_location", getString(R.string.GTDOMAIN_CLIENT_LOCATIONS));
        }
        showLocations();
    }

    public void showLocations() {
        // Clearing first stops repeated resumes from stacking duplicate rows.
        listHolder.removeAllViews();
        List<ClientLocation> roots = new ArrayList<>();
        for (ClientLocation location : ClientLocationComponent.locationCache.values()) {
            String parentId = location.getParentId();
            // A location whose parent is missing from the cache counts as a root, so a partly
            // downloaded tree still shows every branch. For example, a location whose parent P was
            // not downloaded appears at the top level.
            if (parentId == null || !ClientLocationComponent.locationCache.containsKey(parentId)) {
                roots.add(location);
            }
        }
        // An empty cache gives no roots. So does a cache in which every location's parent is also
        // cached, as in a cycle; both cases show the not-downloaded text.
        if (roots.isEmpty()) {
            TextView emptyView = new TextView(getContext());
            emptyView.setText(R.string.workorder_list_client_locations_not_downloaded);
            listHolder.addView(emptyView);
            return;
        }
        // Rows follow the cache's iteration order; nothing is sorted here.
        for (ClientLocation root : roots) {
            ClientLocationItem row = new ClientLocationItem(getContext());
            // Every root is bound with the same GroupedListView.maxDepth limit and false.
            row.bind(root, GroupedListView.maxDepth, false);
            listHolder.addView(row);
        }
    }
}
