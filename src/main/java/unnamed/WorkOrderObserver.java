/*
 * Reacts to LiveData values for a work order details fragment, with the type given at construction
 * picking one branch of onChanged. Depending on the type, a value opens a work spec picker, sets
 * the key ring's secondary text, rebuilds the key ring box, shows abort, cancel or finish dialogs,
 * or refreshes the state sections. The type-2 branch builds a derived ringState and observes it
 * with a new type-1 observer, so key ring changes flow on into the secondary text.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.keymanagement.KeyRing;
import com.valvazo.android.ui.features.workorder.WorkOrderDetailsFragment;
import com.valvazo.android.ui.features.workorder.WorkOrderDetailsViewModel;
import com.valvazo.android.ui.fragments.dialogs.ItemPickerDialog;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.valvazo.android.model.entities.WorkSpec;

import org.parceler.Parcels;

import kotlin.Unit;

public final class WorkOrderObserver implements Observer {
    public final int type;
    public final WorkOrderDetailsFragment fragment;
    /**
     * Assigned only by the type-2 branch, and kept so that the next key ring update can detach its
     * observers before building a new one.
     */
    private LiveData ringState;

    public WorkOrderObserver(WorkOrderDetailsFragment workOrderDetailsFragment, int i) {
        this.type = i;
        this.fragment = workOrderDetailsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        WorkOrderDetailsFragment workOrderDetailsFragment = this.fragment;
        switch (i) {
            case 0:
                List<String> list = (List) obj;
                // The picker is shown only while the fragment is added, since it needs the
                // fragment's activity and fragment manager. The strings are copied into a new list
                // before they are handed over.
                if (workOrderDetailsFragment.isAdded()) {
                    ItemPickerDialog newInstance = ItemPickerDialog.showPicker(workOrderDetailsFragment.getActivity(), new ArrayList(list), "WorkSpec", workOrderDetailsFragment.getString(R.string.workorderdetails_pick_assignment));
                    // The picked work spec becomes a new work order.
                    newInstance.listener = value -> workOrderDetailsFragment.workDataManager.sendCreateWorkOrder((WorkSpec) value, null);
                    newInstance.show(workOrderDetailsFragment.requireActivity().getSupportFragmentManager(), ItemPickerDialog.class.getSimpleName());
                }
                return;
            case 1:
                String secondaryText = (String) obj;
                workOrderDetailsFragment.keyRingInfoView.setSecondaryText(secondaryText);
                return;
            case 2:
                List<? extends KeyRing> keyRings = (List) obj;
                workOrderDetailsFragment.keyRings = keyRings;
                // A null or empty list hides the key ring box. Otherwise the box is shown, either
                // prompting for a key ring when none is selected or describing the selected one.
                if (keyRings == null || keyRings.isEmpty()) {
                    workOrderDetailsFragment.keyRingBox.setVisibility(View.GONE);
                } else {
                    KeyRing findSelectedKeyRing = workOrderDetailsFragment.findSelectedKeyRing();
                    // With no selected ring, the key location is hidden, the text asks for a key
                    // ring, and the ring and secondary text are cleared.
                    if (findSelectedKeyRing == null) {
                        workOrderDetailsFragment.keyLocationContainer.setVisibility(View.GONE);
                        workOrderDetailsFragment.keyRingBox.setVisibility(View.VISIBLE);
                        workOrderDetailsFragment.keyRingInfoView.setPrimaryText(workOrderDetailsFragment.getString(R.string.km_keyring_needed));
                        workOrderDetailsFragment.keyRingInfoView.setSecondaryText(null);
                        workOrderDetailsFragment.keyRingInfoView.setKeyRing(null);
                        workOrderDetailsFragment.updateKeyRingBox(null);
                    } else {
                        WorkOrderDetailsViewModel workOrderDetailsViewModel = workOrderDetailsFragment.viewModel;
                        // Each call replaces the previous observer on the derived state, bound to the view
                        // lifecycle, to update the secondary text.
                        if (this.ringState != null) {
                            this.ringState.removeObservers(workOrderDetailsFragment.getViewLifecycleOwner());
                        }
                        // switchMap applies RingStateFunction to each new workOrderDetails value
                        // for the selected ring. Each resulting string reaches the type-1 branch
                        // through the observer attached next.
                        this.ringState = Transformations.switchMap(workOrderDetailsViewModel.workOrderDetails, new RingStateFunction(6, workOrderDetailsViewModel, findSelectedKeyRing));
                        this.ringState.observe(workOrderDetailsFragment.getViewLifecycleOwner(), new WorkOrderObserver(workOrderDetailsFragment, 1));
                        workOrderDetailsFragment.keyRingBox.setVisibility(View.VISIBLE);
                        workOrderDetailsFragment.keyLocationContainer.setVisibility(View.GONE);
                        Context context = workOrderDetailsFragment.getContext();
                        String status = findSelectedKeyRing.getStatus();
                        if (context != null) {
                            // "Out", "In", "Missing" and "OutOfService" map to their strings, and
                            // any other status, null included, shows "-".
                            String statusText = "Out".equals(status) ? context.getString(R.string.km_status_checked_out) : "In".equals(status) ? context.getString(R.string.km_status_checked_in) : "Missing".equals(status) ? context.getString(R.string.KEYMGMT_MISSING) : "OutOfService".equals(status) ? context.getString(R.string.km_status_out_of_service) : "-";
                            workOrderDetailsFragment.keyRingStatusView.setText(statusText);
                            workOrderDetailsFragment.keyRingInfoView.setKeyRing(findSelectedKeyRing);
                            workOrderDetailsFragment.keyRingInfoView.setIconName("key_ring");
                            workOrderDetailsFragment.keyRingInfoView.setIconBackgroundColor("white");
                            workOrderDetailsFragment.keyRingInfoView.setIconColor("black");
                            workOrderDetailsFragment.updateKeyRingBox(findSelectedKeyRing);
                        } else {
                            // Without a context only an error is logged, so the box stays visible
                            // while the status text, icon and ring are not updated.
                            Checks.logError(0, "Context is null.");
                        }
                    }
                }
                return;
            case 3:
                KeyContainerEvent abortEvent = (KeyContainerEvent) obj;
                String confirmText = workOrderDetailsFragment.getString(R.string.GTAPP_CONFIRM);
                String closeText = workOrderDetailsFragment.getString(R.string.GTAPP_CLOSE);
                // On the abort dialog, confirm runs WorkOrderTask2 with code 1, while both close
                // and the dialog's cancel run code 0.
                WorkOrderTask2 confirmAction = new WorkOrderTask2(workOrderDetailsFragment, 1);
                WorkOrderTask2 closeAction = new WorkOrderTask2(workOrderDetailsFragment, 0);
                String abortTitle = workOrderDetailsFragment.getString(R.string.alarms_timer_alarm_abort_title);
                String abortMessage = workOrderDetailsFragment.getString(R.string.alarms_timer_alarm_abort_message);
                ((MainActivity) workOrderDetailsFragment.callbacks).showDialogWithCancel(abortTitle, abortMessage, confirmText, confirmAction, closeText, closeAction, new WorkOrderTask2(workOrderDetailsFragment, 0));
                return;
            case 4:
                // The Unit value carries no data and only signals that the state sections must be
                // redrawn.
                Unit unit = (Unit) obj;
                workOrderDetailsFragment.updateStateSections();
                return;
            case 5:
                KeyContainerEvent reportEvent = (KeyContainerEvent) obj;
                Context context = workOrderDetailsFragment.getContext();
                WorkOrder workOrder = workOrderDetailsFragment.workOrder;
                Bundle bundle = new Bundle();
                // The cancel dialog gets the fragment's current work order under "args_workorder"
                // and the theme from PreferencesHelper. The state sections are refreshed as soon
                // as show() is called, not when the dialog closes.
                bundle.putParcelable("args_workorder", Parcels.wrap(workOrder));
                CancelWorkOrderDialogFragment eventDialog = new CancelWorkOrderDialogFragment();
                eventDialog.setArguments(bundle);
                eventDialog.setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, PreferencesHelper.getThemeStyle(workOrderDetailsFragment.requireActivity()));
                eventDialog.show(workOrderDetailsFragment.requireActivity().getSupportFragmentManager(), CancelWorkOrderDialogFragment.class.getSimpleName());
                workOrderDetailsFragment.updateStateSections();
                return;
            default:
                // Any other type expects a KeyContainerEvent whose content is a String. That
                // payload goes to the FinishWorkOrderTask that runs on confirm, and the finish
                // dialog's message is empty.
                String payload = (String) ((KeyContainerEvent) obj).getContent();
                String finishConfirmText = workOrderDetailsFragment.getString(R.string.GTAPP_CONFIRM);
                String cancelText = workOrderDetailsFragment.getString(R.string.GTAPP_CANCEL);
                FinishWorkOrderTask finishWorkOrderTask = new FinishWorkOrderTask(6, workOrderDetailsFragment, payload);
                WorkOrderTask2 cancelAction = new WorkOrderTask2(workOrderDetailsFragment, 0);
                String finishTitle = workOrderDetailsFragment.getString(R.string.workflow_controls_view_dialog_title_finish_workorder);
                ((MainActivity) workOrderDetailsFragment.callbacks).showDialogWithCancel(finishTitle, "", finishConfirmText, finishWorkOrderTask, cancelText, cancelAction, new WorkOrderTask2(workOrderDetailsFragment, 0));
                return;
        }
    }
}
