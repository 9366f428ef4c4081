/*
 * Shows one page of work resources in a GenericListView. The adapter is created once per fragment
 * instance and reused by each new view. The page's holder fills it through setAssignmentQueue and
 * setDelegationState, and every row event the adapter reports is passed unchanged to the parent
 * fragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_list_view.GenericListView;
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;
import com.valvazo.android.model.entities.WorkResource;
import com.valvazo.android.services.gta.components.SupervisorComponent.DelegationState;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the delegation screen: the work resources a work order can be delegated to, each
 * row showing whether it is added to the delegation. Row actions go to the screen that holds the
 * page.
 */
public final class DelegationPageFragment extends Fragment implements PrimaryActionListener {
    public List<WorkResource> workResources = new ArrayList<>();
    public DelegationState delegationManager = new DelegationState();
    public final MultiTypeListAdapter adapter = new MultiTypeListAdapter(this, 1);
    public TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_supervisor_delegation_page, container, false);
        emptyView = view.findViewById(R.id.emptyView);
        ((GenericListView) view.findViewById(R.id.listView)).setAdapter(adapter);
        // Redraws the rows, so data set while no view existed is shown.
        adapter.notifyDataSetChanged();
        return view;
    }

    public void setAssignmentQueue(List<WorkResource> workResources) {
        // A null list is stored as an empty one, so workResources is never null.
        // setDelegationState, by contrast, stores whatever it is given, null included.
        this.workResources = workResources != null ? workResources : new ArrayList<>();
    }

    public void setDelegationState(DelegationState delegationState) {
        this.delegationManager = delegationState;
    }

    private PrimaryActionListener host() {
        // The page must be a child fragment of a PrimaryActionListener. With any other parent the
        // cast fails, and with no parent every forwarded call throws a NullPointerException.
        return (PrimaryActionListener) getParentFragment();
    }

    @Override
    public void onItemClick(GenericSimpleListItemView item) {
        host().onItemClick(item);
    }

    @Override
    public void onPrimaryActionClick(GenericSimpleListItemView item) {
        host().onPrimaryActionClick(item);
    }

    @Override
    public void onSecondaryActionClick(GenericSimpleListItemView item) {
        host().onSecondaryActionClick(item);
    }

    @Override
    public void onItemPressed(GenericSimpleListItemView item) {
        host().onItemPressed(item);
    }

    @Override
    public void onItemReleased(GenericSimpleListItemView item) {
        host().onItemReleased(item);
    }
}
