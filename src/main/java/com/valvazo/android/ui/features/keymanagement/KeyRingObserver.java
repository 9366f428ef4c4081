/*
 * Reacts to a newly loaded key ring in the fetching dialog. It stores the ring, asks the view
 * model for the depot of the ring's key container, and updates the dialog's KeyRingInfoModel. It
 * then shows exactly one of the claim and checkout buttons.
 */
package com.valvazo.android.ui.features.keymanagement;

import android.view.View;

import com.valvazo.android.model.entities.keymanagement.KeyRing;

import unnamed.AppSettings;
import unnamed.FetchKeyRingViewModel;
import androidx.lifecycle.Observer;

public final class KeyRingObserver implements Observer {

    public final FetchingKeyRingDialog fragment;

    public KeyRingObserver(FetchingKeyRingDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object keyRing) {
        // Each emission replaces the dialog's ring, so every later step works on the latest value.
        fragment.keyRing = (KeyRing)keyRing;
        FetchingKeyRingDialog dialog1 = fragment;
        FetchKeyRingViewModel viewModel = dialog1.viewModel;
        String keyContainerId = dialog1.keyRing.getKeyContainerId();
        // The depot is requested for the container that currently holds this ring.
        viewModel.requestKeyDepot(keyContainerId);
        fragment.keyRingInfo.setKeyRing(fragment.keyRing);
        FetchingKeyRingDialog dialog = fragment;
        // held by another user: offer claiming instead of checking out
        if (dialog.keyRing.getKeyUserId() != null
                && !dialog.keyRing.getKeyUserId().equals(AppSettings.getInstance().getLoggedInUserId())) {
            fragment.claimButton.setVisibility(View.VISIBLE);
            fragment.checkoutButton.setVisibility(View.GONE);
        } else {
            // Checkout is offered when no user holds the ring or when the logged-in user is the
            // holder.
            fragment.claimButton.setVisibility(View.GONE);
            fragment.checkoutButton.setVisibility(View.VISIBLE);
        }
    }
}
