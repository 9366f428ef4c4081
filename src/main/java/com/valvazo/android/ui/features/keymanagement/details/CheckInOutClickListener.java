/*
 * Handles the check-in or check-out button on the key container and key ring detail screens. Each
 * click reads the fragment's current object and its chosen check-in target and picks one of four
 * paths: check in to a different target, check in directly, claim from another user, or check out.
 * Paths that need confirmation show a ConfirmDialogBuilder dialog, and its yes button runs a
 * CheckInOutRunnable or DispatchRunnable2 that makes the view-model call. The other paths call the
 * view model or fragment at once.
 */
package com.valvazo.android.ui.features.keymanagement.details;

import androidx.fragment.app.Fragment;
import android.view.View;

import com.valvazo.android.R;
import com.valvazo.android.model.entities.keymanagement.KeyContainer;
import com.valvazo.android.model.entities.keymanagement.KeyRing;

import unnamed.ConfirmDialogBuilder;
import unnamed.DispatchRunnable2;
import unnamed.KeyContainerViewModel;

public final class CheckInOutClickListener implements View.OnClickListener {

    public final Fragment target;
    public final int kind;

    public CheckInOutClickListener(Fragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    // kind 0 handles the key container details screen, any other kind the key ring details screen
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                KeyContainerDetailsFragment keyContainerDetailsFragment = (KeyContainerDetailsFragment) target;
                String targetDepotId = keyContainerDetailsFragment.checkInTargetDepotId;
                // A move to another depot needs three things: a chosen target, a target different
                // from the current depot, and a container checked out by you.
                if (targetDepotId != null
                        && !targetDepotId.equals(keyContainerDetailsFragment.keyContainer.getKeyDepotId())
                        && keyContainerDetailsFragment.keyContainer.isCheckedOutByYou()) {
                    KeyContainer container = keyContainerDetailsFragment.keyContainer;
                    // The confirmation is shown when the container has no permanent storage or its
                    // depot equals the target; otherwise the wrong-container error is shown.
                    if (!container.getHasPermanentStorage()
                            || container.getKeyDepotId().equals(keyContainerDetailsFragment.checkInTargetDepotId)) {
                        ConfirmDialogBuilder builder = new ConfirmDialogBuilder();
                        String message;
                        // Only a type of exactly "Case" uses the key-case wording; every other
                        // type uses the key-car wording. Both fill in the container name and
                        // keyItemId.
                        if (container.getType().equals("Case")) {
                            message = keyContainerDetailsFragment.getString(R.string.km_check_in_keycase_1_to_2);
                            Object[] args = new Object[] {container.getName(), keyContainerDetailsFragment.keyItemId};
                            message = String.format(message, args);
                        } else {
                            message = keyContainerDetailsFragment.getString(R.string.km_check_in_keycar_1_to_2);
                            Object[] args = new Object[] {container.getName(), keyContainerDetailsFragment.keyItemId};
                            message = String.format(message, args);
                        }
                        builder.title = keyContainerDetailsFragment.getString(R.string.KEYMGMT_CHECKIN);
                        builder.message = message;
                        // A null action on the no button means it only closes the dialog.
                        builder.setNegativeButton(null, keyContainerDetailsFragment.getString(R.string.common_no));
                        // Kind 0 of the runnable checks the container in to checkInTargetDepotId
                        // when yes is pressed.
                        CheckInOutRunnable runnable = new CheckInOutRunnable(keyContainerDetailsFragment, 0);
                        builder.setPositiveButton(runnable, keyContainerDetailsFragment.getString(R.string.GTDOMAIN_YES));
                        builder.build().show(keyContainerDetailsFragment.getActivity().getSupportFragmentManager(), ConfirmDialogBuilder.class.getSimpleName());
                    } else {
                        String title1 = keyContainerDetailsFragment.getString(R.string.km_check_in_error);
                        // The error names the container, the keyItemId and
                        // checkInTargetContainerId, filled in by getString's format arguments.
                        String message1 = keyContainerDetailsFragment.getString(R.string.km_error_key_ring_checkin_wrong_container, container.getName(), keyContainerDetailsFragment.keyItemId, keyContainerDetailsFragment.checkInTargetContainerId);
                        ConfirmDialogBuilder builder = new ConfirmDialogBuilder();
                        builder.title = title1;
                        builder.message = message1;
                        // The error dialog only has an OK button, and it has no action.
                        builder.setOkButton(keyContainerDetailsFragment.getString(R.string.GTAPP_OK), null);
                        builder.build().show(keyContainerDetailsFragment.getActivity().getSupportFragmentManager(), ConfirmDialogBuilder.class.getSimpleName());
                    }
                } else if (keyContainerDetailsFragment.keyContainer.isCheckedOutByYou()) {
                    // This branch is reached when the container is checked out by you and the
                    // target is null or equal to the current depot, so targetDepotId is passed on
                    // as it is.
                    KeyContainerViewModel viewModel = keyContainerDetailsFragment.viewModel;
                    String containerId = targetDepotId;
                    viewModel.checkInKeyContainerToDepot(containerId);
                } else if (keyContainerDetailsFragment.keyContainer.isCheckedOut()) {
                    // The container is checked out by someone else, so the user is asked to claim
                    // it instead.
                    ConfirmDialogBuilder builder = new ConfirmDialogBuilder();
                    KeyContainer container = keyContainerDetailsFragment.keyContainer;
                    String message;
                    if (container.getType().equals("Case")) {
                        message = keyContainerDetailsFragment.getString(R.string.km_want_to_claim_keycase_1);
                        Object[] args = new Object[] {container.getName()};
                        message = String.format(message, args);
                    } else {
                        message = keyContainerDetailsFragment.getString(R.string.km_want_to_claim_keycar_1);
                        Object[] args = new Object[] {container.getName()};
                        message = String.format(message, args);
                    }
                    builder.title = keyContainerDetailsFragment.getString(R.string.GTDOMAIN_CLAIM);
                    builder.message = message;
                    builder.setNegativeButton(null, keyContainerDetailsFragment.getString(R.string.common_no));
                    CheckInOutRunnable runnable;
                    // Kind 1 of the runnable claims the container when yes is pressed.
                    runnable = new CheckInOutRunnable(keyContainerDetailsFragment, 1);
                    builder.setPositiveButton(runnable, keyContainerDetailsFragment.getString(R.string.GTDOMAIN_YES));
                    builder.build().show(keyContainerDetailsFragment.getActivity().getSupportFragmentManager(), ConfirmDialogBuilder.class.getSimpleName());
                } else {
                    // The container is not checked out at all, so it is checked out without a
                    // dialog.
                    KeyContainerViewModel viewModel_1 = keyContainerDetailsFragment.viewModel;
                    viewModel_1.checkOutKeyContainer();
                }
                break;
            default:
                KeyRingDetailsFragment keyRingDetailsFragment = (KeyRingDetailsFragment)target;
                String keyRingDetailsFragment2 = keyRingDetailsFragment.checkInTargetContainerId;
                // For rings the conditions are the same as for containers, compared against the
                // ring's key container, and one more: the status must not be "ProbOut".
                if (keyRingDetailsFragment2 != null
                        && !keyRingDetailsFragment2.equals(keyRingDetailsFragment.keyRing.getKeyContainerId())
                        && keyRingDetailsFragment.keyRing.isCheckedOutByYouState()
                        && !keyRingDetailsFragment.keyRing.getStatus().equals("ProbOut")) {
                    KeyRing keyRing = keyRingDetailsFragment.keyRing;
                    // A ring with permanent storage can't be checked in elsewhere, so only the
                    // error dialog with an OK button is shown.
                    if (keyRing.hasPermanentStorage()) {
                        ConfirmDialogBuilder builder = new ConfirmDialogBuilder();
                        String title2 = keyRingDetailsFragment.getString(R.string.km_check_in_error);
                        Object[] args = new Object[] {keyRing.getName(), keyRingDetailsFragment.keyItemId, keyRingDetailsFragment.checkInTargetContainerId};
                        String message = keyRingDetailsFragment.getString(R.string.km_error_key_ring_checkin_wrong_container, args);
                        String ok = keyRingDetailsFragment.getString(R.string.GTAPP_OK);
                        builder.title = title2;
                        builder.message = message;
                        builder.setOkButton(ok, null);
                        builder.build().show(keyRingDetailsFragment.getActivity().getSupportFragmentManager(), ConfirmDialogBuilder.class.getSimpleName());
                    } else {
                        ConfirmDialogBuilder builder = new ConfirmDialogBuilder();
                        String message = keyRingDetailsFragment.getString(R.string.km_check_in_keyring_1_to_2);
                        Object[] args = new Object[] {keyRing.getName(), keyRingDetailsFragment.keyItemId};
                        message = String.format(message, args);
                        String title3 = keyRingDetailsFragment.getString(R.string.KEYMGMT_CHECKIN);
                        String ok = keyRingDetailsFragment.getString(R.string.GTDOMAIN_YES);
                        builder.title = title3;
                        builder.message = message;
                        builder.setNegativeButton(null, keyRingDetailsFragment.getString(R.string.common_no));
                        // Yes runs DispatchRunnable2 with code 27, this fragment and the ring
                        // shown.
                        builder.setPositiveButton(new DispatchRunnable2(27, keyRingDetailsFragment, keyRing), ok);
                        builder.build().show(keyRingDetailsFragment.getActivity().getSupportFragmentManager(), ConfirmDialogBuilder.class.getSimpleName());
                    }
                } else if (keyRingDetailsFragment.keyRing.isCheckedOutByYouState()
                        && !keyRingDetailsFragment.keyRing.getStatus().equals("ProbOut")) {
                    // Checked out by you with no different target: the fragment updates the ring's
                    // position itself, with false as the flag.
                    keyRingDetailsFragment.updatePosition(keyRingDetailsFragment.keyRing, false);
                } else if (keyRingDetailsFragment.keyRing.isCheckedOutState()
                        && !keyRingDetailsFragment.keyRing.isCheckedOutByYouState()) {
                    ConfirmDialogBuilder builder = new ConfirmDialogBuilder();
                    Object[] args = new Object[] {keyRingDetailsFragment.keyRing.getName()};
                    String message = String.format(keyRingDetailsFragment.getString(R.string.km_keyring_want_to_claim), args);
                    String title4 = keyRingDetailsFragment.getString(R.string.GTDOMAIN_CLAIM);
                    String ok = keyRingDetailsFragment.getString(R.string.GTDOMAIN_YES);
                    builder.title = title4;
                    builder.message = message;
                    builder.setNegativeButton(null, keyRingDetailsFragment.getString(R.string.common_no));
                    // Kind 2 of the runnable claims the ring held in the view model when yes is
                    // pressed.
                    builder.setPositiveButton(new CheckInOutRunnable(keyRingDetailsFragment, 2), ok);
                    builder.build().show(keyRingDetailsFragment.getActivity().getSupportFragmentManager(), ConfirmDialogBuilder.class.getSimpleName());
                } else {
                    KeyRingDetailsViewModel detailsViewModel;
                    KeyRing keyRing;
                    detailsViewModel = keyRingDetailsFragment.viewModel;
                    // The ring for the checkout comes from the view model's live data, not the
                    // fragment field; if no value has been loaded yet, nothing happens.
                    keyRing = (KeyRing) detailsViewModel.getKeyRingData().getValue();
                    if (keyRing != null) {
                        detailsViewModel.checkoutKeyRing(keyRing);
                    }
                }
                break;
        }
    }
}
