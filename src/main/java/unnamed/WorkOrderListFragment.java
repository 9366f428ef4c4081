package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.model.entities.WorkOrder;

import java.util.ArrayList;
import java.util.List;

/**
 * The run sheet: the work orders of the active work shift. Without "show all" the resolved ones
 * are left out (the rule lives in MultiTypeListAdapter); a tap opens the work order.
 */
public class WorkOrderListFragment extends GtaFragment implements SwipeRefreshLayout.OnRefreshListener,
        CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener {
    public boolean showAll;
    public List<WorkOrder> allWorkOrders;
    public List<WorkOrder> visibleWorkOrders = new ArrayList<>();
    public MultiTypeListAdapter adapter;
    public ActivityCallbacks host;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView emptyView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (ActivityCallbacks) context;
        host.showTitleText(getString(R.string.GTDOMAIN_RUNSHEET));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workorder_list, container, false);
        emptyView = view.findViewById(R.id.workOrderListEmptyView);
        Switch showAllSwitch = view.findViewById(R.id.showAllSwitch);
        showAllSwitch.setChecked(showAll);
        showAllSwitch.setOnCheckedChangeListener(this);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.standard_blue);
        swipeRefreshLayout.setColorSchemeResources(R.color.white);
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new MultiTypeListAdapter(this, 8);
        ListView listView = view.findViewById(android.R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadWorkOrders();
    }

    /** Reads the active shift's work orders (with their tasks) from the database. */
    public final void loadWorkOrders() {
        String workshiftId = AppSettings.getInstance().getActiveWorkshiftId();
        if (workshiftId != null) {
            allWorkOrders = DatabaseProvider.getDatabaseHelper().getWorkOrdersForShift(workshiftId, true);
        } else {
            allWorkOrders = new ArrayList<>();
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(visibleWorkOrders.isEmpty() ? View.VISIBLE : View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        loadWorkOrders();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        showAll = isChecked;
        loadWorkOrders();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((MainActivity) host).openRunSheetItem(visibleWorkOrders.get(position), 0);
    }
}
