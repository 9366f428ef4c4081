package com.valvazo.android.ui.features.keymanagement;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.valvazo.android.MainActivity;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.keymanagement.KeyRingInfoModel;
import com.valvazo.android.ui.features.keymanagement.list.WorkOrderKeyRingListFragment;

import unnamed.ActivityCallbacks;
import unnamed.AppSettings;
import unnamed.ConfirmFetchKeyRingDialog;
import unnamed.ConfirmFetchKeyRingDialogViewModel;
import unnamed.FetchKeyRingViewModel;
import unnamed.KeyRingLocationsState;

/**
 * One listener class serves several dialogs; action picks both the fragment type it casts to and
 * the operation launched.
 */
public final class KeyRingActionClickListener implements View.OnClickListener {

    public final DialogFragment fragment;
    public final int action;

    public KeyRingActionClickListener(DialogFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        // Actions 0 to 2 expect a FetchingKeyRingDialog and any other value a
        // ConfirmFetchKeyRingDialog; a mismatched fragment fails with a ClassCastException on
        // click.
        switch (action) {
            case 0:
                FetchingKeyRingDialog fragment1 = (FetchingKeyRingDialog)this.fragment;
                FetchKeyRingViewModel viewModel = fragment1.viewModel;
                String keyRingId = fragment1.keyRingId;
                String workorderId = fragment1.workorderId;
                // The request runs in the view model scope, so it keeps going after the dialog
                // below is dismissed.
                viewModel.stopFetchingKeyRing(keyRingId, workorderId);
                fragment1.dismiss();
                break;
            case 1:
                FetchingKeyRingDialog fragment2 = (FetchingKeyRingDialog)this.fragment;
                FetchKeyRingViewModel viewModel2 = fragment2.viewModel;
                // Uses the loaded key ring, so keyRing must already have been delivered to the
                // dialog before this button is clicked.
                String keyRingId2 = fragment2.keyRing.getId();
                String userId = AppSettings.getInstance().getLoggedInUserId();
                viewModel2.checkOutKeyRing(keyRingId2, userId);
                fragment2.dismiss();
                break;
            case 2:
                FetchingKeyRingDialog fragment3 = (FetchingKeyRingDialog)this.fragment;
                FetchKeyRingViewModel viewModel3 = fragment3.viewModel;
                String keyRingId3 = fragment3.keyRing.getId();
                viewModel3.claimKeyRing(keyRingId3);
                fragment3.dismiss();
                break;
            default:
                ConfirmFetchKeyRingDialog dialog = (ConfirmFetchKeyRingDialog)this.fragment;
                KeyRingInfoModel model = dialog.keyRingInfo;
                String keyRingId4 = model.getKeyRing().getId();
                String workOrderId = model.getWorkOrderId();
                ConfirmFetchKeyRingDialogViewModel viewModel4 = dialog.viewModel;
                viewModel4.requestKeyRingFetch(keyRingId4, workOrderId);
                // Set before dismissing so the locations state below reads true and opens the run
                // sheet.
                dialog.fetchRequested = true;
                dialog.dismiss();
                KeyRingLocationsState state = dialog.locationsState;
                // Reads the flag back through the state's owner rather than this dialog; the run
                // sheet opens only if that owner has requested a fetch.
                ConfirmFetchKeyRingDialog dialog2 = (ConfirmFetchKeyRingDialog)state.owner;
                boolean fetchRequested = dialog2.fetchRequested;
                if (fetchRequested) {
                    WorkOrderKeyRingListFragment fragment4 = (WorkOrderKeyRingListFragment)state.fragment;
                    ActivityCallbacks activity = fragment4.activityCallbacks;
                    WorkOrder workOrder = fragment4.workOrder;
                    ((MainActivity)activity).openRunSheetItem(workOrder, 0);
                }
                break;
        }
    }
}
