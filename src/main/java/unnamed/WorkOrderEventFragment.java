/*
 * Loads and lists the event log of one work order. onCreate takes the order id from the arguments
 * and builds the manager. Each onResume makes the fragment the manager's listener and sends a
 * request for that id, and onPause clears the listener again. onEventsLoaded accepts only replies
 * for the same id, swaps in the new list and asks the adapter to redraw. The adapter is handed the
 * fragment itself rather than a list, so replacing workOrderEvents is what changes the rows.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.WorkOrderEvent;
import com.valvazo.android.services.gta.components.WorkOrderEvent.WorkOrderEventManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The events tab of a work order: asks the service for the order's event log and lists it.
 */
public class WorkOrderEventFragment extends GtaFragment implements WorkOrderEventManager.IWorkOrderEvent {

    public List<WorkOrderEvent> workOrderEvents = new ArrayList<>();
    public String workOrderId;
    public MultiTypeListAdapter adapter;
    public WorkOrderEventManager eventManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            workOrderId = arguments.getString("args_workorder_id");
        }
        eventManager = new WorkOrderEventManager(requireContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_workorder_events, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new MultiTypeListAdapter(this, 7);
        ((ListView) view.findViewById(android.R.id.list)).setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        eventManager.setListener(this);
        // Without an id from the arguments no request is ever sent, and the list stays at its
        // initial empty ArrayList.
        if (workOrderId != null) {
            Bundle extras = new Bundle();
            extras.putString("extra_workorder_id", workOrderId);
            eventManager.sendRequest(extras, "woe_workorder_events");
        }
    }

    @Override
    public void onPause() {
        eventManager.clearListener();
        super.onPause();
    }

    /** A null list means loading failed; the tab then shows no events. */
    @Override
    public void onEventsLoaded(String workOrderId, List<WorkOrderEvent> events) {
        // equals is called on the reply's id, so a null reply id is rejected, and a null
        // this.workOrderId rejects every reply.
        if (workOrderId == null || !workOrderId.equals(this.workOrderId)) {
            return;
        }
        workOrderEvents = events != null ? events : new ArrayList<>();
        // The adapter exists only from onViewCreated on, so a reply that arrives earlier just
        // stores the list for the first draw.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
