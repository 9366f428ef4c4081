/*
 * Shows a work order's tasks through a ViewTypeAdapter and acts as the WorkOrderTaskHost for their
 * rows. The adapter exists only after onViewCreated, and the work order id only after
 * setWorkOrder. Each onResume reloads through a DataLoadTask that is handed this fragment. Every
 * tap reaches showTask, because isTaskSelectable lets every task through.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.model.entities.WorkOrderTask;

/**
 * The tasks tab of a work order: lists the order's tasks and opens the one the user picks.
 * The host sets the work order before the tab is shown.
 */
public class WorkOrderTasksFragment extends GtaFragment implements WorkOrderTaskHost {

    public String workOrderId;
    public String workSpecId;
    public String clientLocationId;
    public ViewTypeAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_workorder_tasks, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setting the adapter here is what later lets loadTasksForWorkOrder run. Until then it
        // returns without loading.
        adapter = new ViewTypeAdapter(this);
        ((ListView) view.findViewById(android.R.id.list)).setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void setWorkOrder(String workOrderId, String workSpecId, String clientLocationId) {
        this.workOrderId = workOrderId;
        this.workSpecId = workSpecId;
        this.clientLocationId = clientLocationId;
    }

    /** Reloads the work order's tasks in the background; nothing happens before the order is set. */
    public void loadTasksForWorkOrder() {
        // Both checks matter: before setWorkOrder there is no order to load, and before
        // onViewCreated there is no adapter to show the result. A call at either time is dropped,
        // not queued.
        if (workOrderId != null && adapter != null) {
            new DataLoadTask(this, 5).execute(new DataLoadParams(workOrderId));
        }
    }

    public void refresh() {
        loadTasksForWorkOrder();
    }

    @Override
    public void showMessage(String message) {
        Logger.showMessage(getActivity(), message, Toast.LENGTH_LONG);
    }

    /** A signature task opens the signature screen; any other task its details, where it is completed. */
    @Override
    public void showTask(WorkOrderTask task) {
        // The type comparison ignores case. Each branch casts the host activity, so the activity
        // must implement TaskListener for signature tasks and be a MainActivity for all others, or
        // the cast throws. requireActivity throws once the fragment is detached.
        if (WorkOrderTask.TaskTypes.SIGNATURE.equalsIgnoreCase(task.getTaskType())) {
            ((TaskListener) requireActivity()).openTaskDetail(task);
        } else {
            ((MainActivity) requireActivity()).openTaskCompletion(task);
        }
    }

    @Override
    public boolean isTaskSelectable(WorkOrderTask task) {
        return true;
    }
}
