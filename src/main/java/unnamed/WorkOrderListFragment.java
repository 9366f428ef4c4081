/*
 * Shows the work orders of the active work shift in a pull-to-refresh list with a show-all switch.
 * Every onResume, pull and switch change runs loadWorkOrders. It collects the shift's order ids
 * from the database and has the repository load those orders. It reads the result from the
 * repository's state flow into allWorkOrders, then redraws, toggles the empty view and stops the
 * spinner. Taps and the empty check both read visibleWorkOrders, not allWorkOrders.
 */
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
import com.valvazo.android.data.repository.workorder.WorkOrderRepositoryImpl;
import com.valvazo.android.model.entities.WorkOrder;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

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
        // The cast throws ClassCastException if the host does not implement ActivityCallbacks. The
        // run sheet title is set again on every attach.
        host = (ActivityCallbacks) context;
        host.showTitleText(getString(R.string.GTDOMAIN_RUNSHEET));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_workorder_list, container, false);
        emptyView = view.findViewById(R.id.workOrderListEmptyView);
        Switch showAllSwitch = view.findViewById(R.id.showAllSwitch);
        // The switch starts from showAll, which lives on the fragment and so outlasts a recreated
        // view.
        showAllSwitch.setChecked(showAll);
        showAllSwitch.setOnCheckedChangeListener(this);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.standard_blue);
        swipeRefreshLayout.setColorSchemeResources(R.color.white);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The adapter is given the fragment itself, not a list.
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

    /**
     * Reads the active shift's work orders from the database through the work order repository,
     * each whole, with its alarm response, as the order screen reads it.
     */
    public final void loadWorkOrders() {
        // With no active shift the database is not queried and the list becomes empty.
        String workshiftId = AppSettings.getInstance().getActiveWorkshiftId();
        if (workshiftId != null) {
            List<String> ids = new ArrayList<>();
            // The helper's items are cast to WorkOrder only to take their ids, which keep the
            // order the query returned.
            for (Object order : DatabaseProvider.getDatabaseHelper().getWorkOrdersForShift(workshiftId, true)) ids.add(((WorkOrder) order).getId());
            WorkOrderRepositoryImpl repository = new WorkOrderRepositoryImpl();
            // Started undispatched, the request has read the orders when launch returns.
            BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED,
                    (scope, continuation) -> repository.requestWorkOrders(ids, continuation));
            // The flow's value is cast to SuccessResult, so any other state at this point throws
            // ClassCastException.
            allWorkOrders = (List<WorkOrder>) ((SuccessResult) repository.getStateFlow().getValue()).data;
        } else {
            allWorkOrders = new ArrayList<>();
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(visibleWorkOrders.isEmpty() ? View.VISIBLE : View.GONE);
        // The load runs to the end on this thread, so the pull-to-refresh spinner can be stopped
        // here.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        loadWorkOrders();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // showAll is stored before the reload.
        showAll = isChecked;
        loadWorkOrders();
    }

    /**
     * position indexes visibleWorkOrders, so that list must match the rows the adapter shows. host
     * is cast to MainActivity, so any other host throws here.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((MainActivity) host).openRunSheetItem(visibleWorkOrders.get(position), 0);
    }
}
