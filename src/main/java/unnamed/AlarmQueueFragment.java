/*
 * Shows the supervisor's assignment queue and lets a tap start delegation. The supervisor manager
 * is made in onAttach, so it exists before onResume registers this fragment as its listener and
 * asks for "supervisor_assignment_queue". The answer arrives in onAssignmentQueue, which stores
 * the list and tells the adapter to redraw. onPause clears the listener, so answers arriving after
 * the screen leaves are dropped, and each return to the screen asks for the queue again. Of the
 * supervisor and list callbacks, only the queue result and item taps do anything.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.gta.components.SupervisorComponent.DelegationState;
import com.valvazo.android.services.gta.components.SupervisorComponent.Region;
import com.valvazo.android.services.gta.components.SupervisorComponent.SupervisorManager;
import com.valvazo.android.services.gta.components.SupervisorComponent.tasks.rest.VerifyPhoneNumberState;
import com.valvazo.android.ui.features.supervisor.alarm_queue.AlarmQueueListItemView;
import com.valvazo.android.ui.features.supervisor.delegation.DelegateWorkOrderFragment;

import java.util.List;

/**
 * The supervisor's alarm queue as a list: the work orders the supervisor component sends as its
 * assignment queue. A tap opens the delegation screen for that work order.
 */
public class AlarmQueueFragment extends GtaFragment implements SupervisorManager.ISupervisor, PrimaryActionListener {
    public List<WorkOrder> workOrders;
    public SupervisorManager supervisorManager;
    public final MultiTypeListAdapter adapter = new MultiTypeListAdapter(this, 0);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        supervisorManager = new SupervisorManager(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is created in code, not inflated, and makes up the fragment's whole view.
        ListView listView = new ListView(inflater.getContext());
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set only when the host is MainActivity; under any other host the bar keeps
        // its previous title.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showActionBarTitle("alarm", getString(R.string.GTDOMAIN_ALARM_QUEUE));
        }
        supervisorManager.setListener(this);
        supervisorManager.sendRequest(null, "supervisor_assignment_queue");
    }

    @Override
    public void onPause() {
        super.onPause();
        supervisorManager.clearListener();
    }

    @Override
    public void onAssignmentQueue(List workOrders) {
        // The list is held by reference, not copied, so the adapter sees the very list the manager
        // delivered.
        this.workOrders = workOrders;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(GenericSimpleListItemView item) {
        WorkOrder workOrder = ((AlarmQueueListItemView) item).getWorkOrder();
        // A row without a work order, or a host other than MainActivity, makes the tap do nothing.
        if (workOrder == null || !(getActivity() instanceof MainActivity)) {
            return;
        }
        DelegateWorkOrderFragment fragment = new DelegateWorkOrderFragment();
        // Only the id is passed, under the key the delegation screen defines.
        fragment.setArguments(BundleUtils.bundleOf(DelegateWorkOrderFragment.ARG_WORK_ORDER_ID, workOrder.getId()));
        ((MainActivity) getActivity()).showFragment(fragment);
    }

    /**
     * The remaining callbacks are empty, so these list and supervisor events change nothing on
     * this screen.
     */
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

    @Override
    public void onDelegationCountExceeded(int count) {
    }

    @Override
    public void onDelegationState(DelegationState state) {
    }

    @Override
    public void onPendingDelegationStates(List states) {
    }

    @Override
    public void onRegionState(Region region, List parents, List children) {
    }

    @Override
    public void onVerifyPhoneNumber(VerifyPhoneNumberState state, String phoneNumber) {
    }

    @Override
    public void onPhoneNumberObtained(String phoneNumber, boolean success) {
    }

    @Override
    public void onWorkOrder(WorkOrder workOrder, String workOrderId) {
    }
}
