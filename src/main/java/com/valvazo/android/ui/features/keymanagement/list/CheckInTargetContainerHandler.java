/*
 * Takes the live selection out of each resource result and returns it unchanged. When that
 * selection currently holds a key container, it also launches a coroutine in the view model's
 * scope to fetch the check-in target container for it.
 */
package com.valvazo.android.ui.features.keymanagement.list;

import com.valvazo.android.data.LiveDataExtractor;
import com.valvazo.android.model.entities.keymanagement.KeyContainer;

import kotlin.jvm.functions.Function1;

import unnamed.CheckInKeyRingsViewModel;
import unnamed.CheckInKeyRingsViewModelTargetsKt;
import unnamed.CoroutineLauncher;
import androidx.lifecycle.LiveData;
import unnamed.ResourceResult;
import unnamed.ViewModelScopes;

public final class CheckInTargetContainerHandler implements Function1 {

	public final CheckInKeyRingsViewModel viewModel;

	public CheckInTargetContainerHandler(CheckInKeyRingsViewModel viewModel) {

		this.viewModel = viewModel;
	}

	@Override
	public final Object invoke(Object obj) {

		ResourceResult resource = (ResourceResult) obj;
		// A null result throws here, before anything is extracted.
		resource.getClass();
		LiveData selection = LiveDataExtractor.extractLiveData(resource);
		KeyContainer keyContainer = (KeyContainer) selection.getValue();
		if (keyContainer == null) {
			return selection;
		}
		CheckInKeyRingsViewModel viewModel = this.viewModel;
		// The lambda captures the container read above, so a later change to the selection does
		// not alter this fetch.
		CoroutineLauncher.launch(ViewModelScopes.getScope(viewModel), null, (scope, continuation) -> CheckInKeyRingsViewModelTargetsKt.getCheckInTargetContainer(viewModel, keyContainer, continuation), 3);
		return selection;
	}
}
