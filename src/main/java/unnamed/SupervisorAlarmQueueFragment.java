/*
 * Shows a delegation widget above a child map fragment and listens to a supervisor manager while
 * resumed. onAttach creates the manager. onViewCreated wires the widget and adds the map only
 * once. onResume registers as listener and sends requests, and onPause clears the listener. Of the
 * supervisor callbacks, only delegation state and count exceeded do anything.
 */
package unnamed;

import com.google.android.material.snackbar.Snackbar;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.gta.components.SupervisorComponent.DelegationState;
import com.valvazo.android.services.gta.components.SupervisorComponent.Region;
import com.valvazo.android.services.gta.components.SupervisorComponent.SupervisorManager;
import com.valvazo.android.services.gta.components.SupervisorComponent.tasks.rest.VerifyPhoneNumberState;
import com.valvazo.android.ui.features.supervisor.delegation.DelegationWidget;

import java.util.List;

/**
 * Fragment that shows the supervisor delegation widget together with a map.
 */
public class SupervisorAlarmQueueFragment extends GtaFragment implements SupervisorManager.ISupervisor {

    /**
     * A new manager is created on each attach.
     */
    public SupervisorManager supervisorManager;

    public ActivityCallbacks host;
    public DelegationWidget delegationWidget;
    /**
     * Set after the first reset request, so the reset is sent only once per fragment instance. The
     * assignment queue request repeats on every resume.
     */
    public boolean stateResetSent;

    public SupervisorAlarmQueueFragment() {
        new DelegationState();
    }

    @Override
    public final void onDelegationState(DelegationState state) {
        // Arrives only while the listener is registered, between onResume and onPause, so the
        // widget has already been bound in onViewCreated.
        delegationWidget.setDelegationState(state);
    }

    @Override
    public final void onPhoneNumberObtained(String phoneNumber, boolean success) {

    }

    @Override
    public final void onVerifyPhoneNumber(VerifyPhoneNumberState state, String phoneNumber) {

    }

    @Override
    public final void onWorkOrder(WorkOrder workorder, String phoneNumber) {

    }

    @Override
    public final void onPendingDelegationStates(List delegationStates) {

    }

    @Override
    public final void onAssignmentQueue(List pendingDelegationStates) {

    }

    @Override
    public final void onDelegationCountExceeded(int count) {
        // The message embeds the count as a decimal string. The 3000 ms set next replaces the
        // indefinite length given to make, so the bar hides after three seconds.
        final Snackbar snackbar = Snackbar.make(getView(), getString(R.string.supervisor_supervisor_max_count_reached, Integer.toString(count)), Snackbar.LENGTH_INDEFINITE);
        snackbar.setDuration(3000);
        snackbar.show();
    }

    @Override
    public final void onRegionState(Region region, List guardList, List mapMarkers) {

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        supervisorManager = new SupervisorManager(getContext());
        // onViewCreated also casts host to CheckInListener, and onResume casts it to MainActivity.
        host = (ActivityCallbacks) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_supervisor_alarmqueue_map, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        delegationWidget = (DelegationWidget) view.findViewById(R.id.delegationWidget);
        // The hosting activity receives the widget's events.
        delegationWidget.setListener((CheckInListener) host);
        // The widget starts empty until the manager reports a delegation state.
        delegationWidget.setDelegationState(null);
        delegationWidget.setCanRemoveWorkOrder(true);
        final FragmentManager fragmentManager = getChildFragmentManager();
        // The map added for an earlier view is still held by the child fragment manager.
        if (fragmentManager.findFragmentById(R.id.mapHolder) != null) return;
        // The map fragment gets the supervisor-instance flag set to true and a null work-order id.
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        final Bundle arguments = new Bundle();
        arguments.putBoolean("arg_super_visor_instance", true);
        arguments.putString("arg_super_visor_workorder_id", null);
        final GTAMapFragment fragment = new GTAMapFragment();
        fragment.setArguments(arguments);
        fragmentTransaction.add(R.id.mapHolder, fragment, null);
        fragmentTransaction.commit();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((MainActivity) host).showActionBarTitle("map", "ALARM QUEUE MAP");
        // The listener is registered before the requests go out, so their responses reach this
        // fragment.
        supervisorManager.setListener(this);
        supervisorManager.sendRequest(null, "supervisor_assignment_queue");
        if (!stateResetSent) {
            supervisorManager.sendRequest(null, "supervisor_delegation_state_reset");
            stateResetSent = true;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared on pause, so no callback updates the widget while the fragment is not resumed.
        supervisorManager.clearListener();
    }
}
