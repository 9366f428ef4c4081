/*
 * Builds an OK/Cancel alert titled with the name of the work order in delegationWidget's state;
 * with no widget, state or order, the dialog has no title. OK sends the supervisor_delegate
 * request with a null payload through a new SupervisorManager, and Cancel only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.gta.components.SupervisorComponent.SupervisorManager;
import com.valvazo.android.ui.features.supervisor.delegation.DelegationWidget;

/**
 * Asks the supervisor to confirm the pending delegation shown in the delegation widget; OK sends
 * the delegation request to the service, which delegates the state it holds.
 */
public class DelegateWorkOrderDialog extends DialogFragment {
    /**
     * Set by the caller before the dialog is shown. It is not kept in the fragment's arguments, so
     * a dialog recreated by the system finds it null.
     */
    public DelegationWidget delegationWidget;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        WorkOrder workOrder = delegationWidget != null && delegationWidget.delegationState != null
                ? delegationWidget.delegationState.getWorkOrder() : null;
        if (workOrder != null) {
            builder.setTitle(workOrder.getName());
        }
        builder.setPositiveButton(R.string.GTAPP_OK, (dialog, which) ->
                new SupervisorManager(requireContext()).sendRequest(null, "supervisor_delegate"));
        builder.setNegativeButton(R.string.GTAPP_CANCEL, null);
        return builder.create();
    }
}
