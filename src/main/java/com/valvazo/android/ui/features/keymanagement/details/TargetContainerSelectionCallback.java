/*
 * Receives the container id chosen as a key ring's check-in target and asks the detail view model
 * to check the ring in there. It returns Unit.INSTANCE, as Kotlin function types require.
 */
package com.valvazo.android.ui.features.keymanagement.details;

import com.valvazo.android.model.entities.keymanagement.KeyRing;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class TargetContainerSelectionCallback implements Function1 {

    public final KeyRingDetailsFragment fragment;

    public TargetContainerSelectionCallback(KeyRingDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        String containerId = (String) obj;
        KeyRingDetailsViewModel viewModel = fragment.viewModel;
        KeyRing keyRing = (KeyRing) viewModel.getKeyRingData().getValue();
        // The check-in is requested only once a ring is loaded; otherwise the selection is
        // ignored.
        if (keyRing != null) {
            viewModel.checkInToTargetContainer(containerId);
        }
        return Unit.INSTANCE;
    }
}
