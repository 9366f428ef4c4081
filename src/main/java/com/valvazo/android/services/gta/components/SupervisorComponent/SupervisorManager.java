/*
 * Connects supervisor callers and the supervisor component through BaseManager's named requests
 * and responses, which carry Bundle payloads. Outgoing helpers build a Bundle, wrap Parceler
 * objects with Parcels.wrap, and call sendRequest to ask the component to act or sendResponse to
 * push state. onResponse matches the response name, unwraps the extras and calls the matching
 * ISupervisor method on the listener. Names and keys must match on both sides; for example,
 * sendDelegationState's "supervisor_delegation_state" with "extra_delegation_state" is what
 * onResponse unwraps into onDelegationState.
 */
package com.valvazo.android.services.gta.components.SupervisorComponent;

import android.content.Context;
import android.os.Bundle;

import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkResource;
import com.valvazo.android.services.gta.components.SupervisorComponent.tasks.rest.VerifyPhoneNumberState;
import com.valvazo.android.services.support.BaseManager;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class SupervisorManager extends BaseManager<SupervisorManager.ISupervisor> {


    /**
     * Callbacks fired from onResponse, which casts the listener without a null check, so a
     * listener must be attached before responses arrive.
     */
    public interface ISupervisor {
        void onAssignmentQueue(List workOrders);

        void onDelegationCountExceeded(int count);

        void onDelegationState(DelegationState state);

        void onPendingDelegationStates(List states);

        void onRegionState(Region region, List parents, List children);

        void onVerifyPhoneNumber(VerifyPhoneNumberState state, String phoneNumber);

        void onPhoneNumberObtained(String phoneNumber, boolean success);

        void onWorkOrder(WorkOrder workOrder, String workOrderId);
    }


    public static class Extra {
    }

    public static class Request {
    }

    public static class Response {


    }

    public static class CancelReason {


    }

    public SupervisorManager(Context context) {
        super(context, "SupervisorManager");
    }

    @Override
    public final void onResponse(Bundle bundle, String str) {
        // The base class handles the response first, and the supervisor-specific dispatch follows.
        super.onResponse(bundle, str);

        if ("supervisor_assignment_queue".equals(str)) {
            ((ISupervisor) this.listener).onAssignmentQueue((List) Parcels.unwrap(bundle.getParcelable("extra_work_orders")));
        } else if ("supervisor_work_order".equals(str)) {
            WorkOrder workOrder = (WorkOrder) Parcels.unwrap(bundle.getParcelable("extra_work_order"));
            // A response without a work order produces no callback.
            if (workOrder != null) {
                ((ISupervisor) this.listener).onWorkOrder(workOrder, workOrder.getId());
            }
        } else if ("supervisor_verify_phone_number".equals(str)) {
            ISupervisor supervisor = (ISupervisor) this.listener;
            VerifyPhoneNumberState state = (VerifyPhoneNumberState) Parcels.unwrap(bundle.getParcelable("extra_verify_phone_number_state"));
            String phoneNumber = bundle.getString("extra_phone_number");
            bundle.getString("extra_workarea_name");
            supervisor.onVerifyPhoneNumber(state, phoneNumber);
        } else if ("supervisor_obtain_phone_number".equals(str)) {
            ((ISupervisor) this.listener).onPhoneNumberObtained(bundle.getString("extra_phone_number"), bundle.getBoolean("extra_success"));
        } else if ("supervisor_delegation_state".equals(str)) {
            ((ISupervisor) this.listener).onDelegationState((DelegationState) Parcels.unwrap(bundle.getParcelable("extra_delegation_state")));
        } else if ("supervisor_delegation_count_exceeded".equals(str)) {
            ((ISupervisor) this.listener).onDelegationCountExceeded(bundle.getInt("extra_delegation_max_count"));
        } else if ("supervisor_workorder_delegated_one_to_one".equals(str)) {
            ISupervisor supervisor = (ISupervisor) this.listener;
            bundle.getString("extra_work_order_id");
            bundle.getString("extra_workshift_id");
            bundle.getString("extra_role");
            supervisor.getClass();
        } else if ("supervisor_pending_delegation_states".equals(str)) {
            ((ISupervisor) this.listener).onPendingDelegationStates((List) Parcels.unwrap(bundle.getParcelable("extra_delegation_state")));
        } else if ("supervisor_region_state".equals(str)) {
            ISupervisor supervisor = (ISupervisor) this.listener;
            bundle.getString("extra_region_id");
            // The region, its parents and its children arrive as three separately wrapped extras.
            supervisor.onRegionState((Region) Parcels.unwrap(bundle.getParcelable("extra_region")), (List) Parcels.unwrap(bundle.getParcelable("extra_region_parents")), (List) Parcels.unwrap(bundle.getParcelable("extra_region_children")));
        }
    }

    /**
     * The int reason is sent under "extra_reason" alongside the work order id as a request.
     */
    public final void cancelDelegation(int cancel, String str) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_work_order_id", str);
        bundle.putInt("extra_reason", cancel);
        sendRequest(bundle, "supervisor_cancel_delegation");
    }

    /**
     * Sent as a request, so the component decides how the work order enters the delegation state.
     */
    public final void setDelegationWorkOrder(WorkOrder workOrder) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_work_order", Parcels.wrap(workOrder));
        sendRequest(bundle, "supervisor_delegation_state_set_work_order");
    }

    /**
     * Sent as a response, so it reaches listeners through onResponse as onDelegationState;
     * SupervisorComponent.refreshWorkResources calls this after trimming the selection.
     */
    public final void sendDelegationState(DelegationState delegationState) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_delegation_state", Parcels.wrap(delegationState));
        sendResponse(bundle, "supervisor_delegation_state");
    }

    /**
     * The component applies the toggle; any resulting state or count-exceeded notice comes back as
     * a response.
     */
    public final void toggleWorkResource(WorkResource workResource) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_work_resource", Parcels.wrap(workResource));
        sendRequest(bundle, "supervisor_delegation_state_toggle_workresource");
    }

    public final void setRegion(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_region_id", str);
        sendRequest(bundle, "supervisor_set_region");
    }

    public final void sendAssignmentQueue(ArrayList workOrders) {
        Bundle bundle = new Bundle();
        // Wrapped as List.class so that onResponse can unwrap it straight into a List for
        // onAssignmentQueue.
        bundle.putParcelable("extra_work_orders", Parcels.wrap(List.class, workOrders));
        sendResponse(bundle, "supervisor_assignment_queue");
    }


}
