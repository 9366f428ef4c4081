package com.valvazo.android.ui.features.keymanagement.details;

import com.valvazo.android.model.entities.keymanagement.KeyRing;

import kotlin.Unit;

import unnamed.CoroutineLauncher;
import unnamed.EventMapper;
import unnamed.ViewModelScopes;

public final class TargetContainerSelectionCallback implements EventMapper {

    public final KeyRingDetailsFragment fragment;

    public TargetContainerSelectionCallback(KeyRingDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object onSelected(Object obj) {
        // The selected value is the target container id.
        String containerId = (String) obj;
        KeyRingDetailsViewModel viewModel = fragment.keyRingDetailsViewModel;
        KeyRing keyRing = (KeyRing) viewModel.keyRingLiveData.getValue();
        // Does nothing when no ring is loaded, but still returns Unit.
        if (keyRing != null) {
            CoroutineLauncher.launch(ViewModelScopes.viewModelScope(viewModel), null,
                    new KeyRingDetailsViewModel$checkInToTargetContainer$1(viewModel, keyRing, containerId, null), 3);
        }
        return Unit.INSTANCE;
    }
}
