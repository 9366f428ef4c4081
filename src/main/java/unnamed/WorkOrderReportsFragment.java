/*
 * Lists a work order's event reports and opens one on a tap. refresh looks the order's report ids
 * up in WorkOrderCache and replaces eventReports. It runs once the view exists and again on every
 * resume. The adapter is given the fragment itself, and of the list callbacks only onItemClick
 * acts; the rest do nothing.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.ListFragment;

import com.valvazo.android.MainActivity;
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;
import com.valvazo.android.model.entities.EventReport;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkOrderTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The event reports tab of a work order: lists the order's stored event reports and opens one on
 * a tap. The work order screen hands in the order and its tasks.
 */
public class WorkOrderReportsFragment extends ListFragment implements PrimaryActionListener {
    public WorkOrder workOrder;
    public List<WorkOrderTask> tasks;
    public List<EventReport> eventReports = new ArrayList<>();
    public MultiTypeListAdapter adapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new MultiTypeListAdapter(this, 2);
        setListAdapter(adapter);
        // Runs as soon as the adapter exists, so the first draw already has data; onResume reads
        // again afterwards.
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    /** Reads the order's event reports again and redraws the list. */
    public final void refresh() {
        // With no order or no id list the tab shows an empty list. The cache result is copied into
        // a new ArrayList, so the list held here is separate from the cache's.
        List<String> ids = workOrder == null ? null : workOrder.getEventReportIds();
        eventReports = ids == null ? new ArrayList<>() : new ArrayList<>(WorkOrderCache.getEventReports(ids));
        // The adapter exists only from onViewCreated on.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(GenericSimpleListItemView item) {
        // The cast requires every row to be an EventReportListItemView. The instanceof check also
        // fails when getActivity is null, so nothing opens for a detached fragment or a host other
        // than MainActivity.
        EventReport eventReport = ((EventReportListItemView) item).eventReport;
        if (eventReport != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).openEventReport(eventReport.getId());
        }
    }

    @Override
    public void onPrimaryActionClick(GenericSimpleListItemView item) {
    }

    @Override
    public void onSecondaryActionClick(GenericSimpleListItemView item) {
    }

    @Override
    public void onItemPressed(GenericSimpleListItemView item) {
    }

    @Override
    public void onItemReleased(GenericSimpleListItemView item) {
    }
}
