/*
 * Holds the action that runs when yes is pressed in a check-in or claim confirmation dialog from
 * the detail screens. The kind chosen by the caller sets the target fragment type and the
 * view-model call: container check-in, container claim, or key-ring claim.
 */
package com.valvazo.android.ui.features.keymanagement.details;

import androidx.fragment.app.Fragment;
import com.valvazo.android.model.entities.keymanagement.KeyRing;

import unnamed.KeyContainerViewModel;

public final class CheckInOutRunnable implements Runnable {

    public final Fragment target;
    public final int kind;

    public CheckInOutRunnable(Fragment target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Check-in reads checkInTargetDepotId when the runnable runs, not when the dialog was
            // built.
            case 0:
                KeyContainerDetailsFragment containerDetailsFragment = (KeyContainerDetailsFragment) target;
                KeyContainerViewModel viewModel = containerDetailsFragment.viewModel;
                String targetDepotId = containerDetailsFragment.checkInTargetDepotId;
                viewModel.checkInKeyContainerToDepot(targetDepotId);
                break;
            // Claiming a container takes no argument; the view model uses the container it already
            // holds.
            case 1:
                KeyContainerDetailsFragment containerDetailsFragment2 = (KeyContainerDetailsFragment) target;
                KeyContainerViewModel viewModel2 = containerDetailsFragment2.viewModel;
                viewModel2.claimKeyContainer();
                break;
            default:
                KeyRingDetailsFragment detailsFragment = (KeyRingDetailsFragment) target;
                KeyRingDetailsViewModel detailsViewModel = detailsFragment.viewModel;
                // The ring is read from live data at run time; if no value is loaded, the claim is
                // skipped.
                KeyRing keyRing = (KeyRing) detailsViewModel.getKeyRingData().getValue();
                if (keyRing != null) {
                    detailsViewModel.claimKeyRing(keyRing);
                }
                break;
        }
    }
}
