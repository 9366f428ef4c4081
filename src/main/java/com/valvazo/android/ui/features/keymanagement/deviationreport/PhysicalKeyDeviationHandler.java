/*
 * Turns a loaded physical key into a live value for the deviation report. A success holding a key
 * fills the view model's two inputs, requests the key's ring and wraps the key. Any other result
 * gets a new MutableListLiveData with no argument, and the view model is left untouched.
 */
package com.valvazo.android.ui.features.keymanagement.deviationreport;

import com.valvazo.android.model.entities.keymanagement.PhysicalKey;

import kotlin.jvm.functions.Function1;

import unnamed.MutableListLiveData;
import unnamed.ResourceResult;
import unnamed.SuccessResult;

public final class PhysicalKeyDeviationHandler implements Function1 {

	public final PhysicalKeyDeviationReportViewModel viewModel;

	public PhysicalKeyDeviationHandler(PhysicalKeyDeviationReportViewModel viewModel) {

		this.viewModel = viewModel;
	}

	@Override
	public final Object invoke(Object obj) {

		ResourceResult result = (ResourceResult) obj;
		result.getClass();
		if (!(result instanceof SuccessResult)) {
			return new MutableListLiveData();
		}
		PhysicalKey physicalKey = (PhysicalKey) ((SuccessResult) result).data;
		// A success whose data is null is handled like a failed load.
		if (physicalKey == null) {
			return new MutableListLiveData();
		}
		PhysicalKeyDeviationReportViewModel viewModel = this.viewModel;
		viewModel.keyDetailsInput.setValue(physicalKey.getIconName());
		viewModel.deviationNotesMutable.setValue(physicalKey.getName());
		String id = physicalKey.getKeyRingId();
		// The ring id must be non-null: getClass throws on null before requestKeyRing runs.
		id.getClass();
		viewModel.requestKeyRing(id);
		return new MutableListLiveData(physicalKey);
	}
}
