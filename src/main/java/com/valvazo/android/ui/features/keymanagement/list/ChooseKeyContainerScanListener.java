package com.valvazo.android.ui.features.keymanagement.list;

import java.util.Date;

import unnamed.CoroutineLauncher;
import unnamed.StateListener;
import unnamed.ViewModelScopes;

/**
 * Forwards each scanned barcode to the view model; the barcode type and scan date are not used.
 */
public final class ChooseKeyContainerScanListener implements StateListener {

	public final ChooseKeyContainerViewModel viewModel;

	public ChooseKeyContainerScanListener(ChooseKeyContainerViewModel viewModel) {

		this.viewModel = viewModel;
	}

	@Override
	public final void handleScan(String barcode, String barcodeType, Date date) {

		ChooseKeyContainerViewModel viewModel = this.viewModel;
		// Each scan launches its own coroutine in the view model scope, so fast repeated scans can
		// run at the same time.
		CoroutineLauncher.launch(ViewModelScopes.getScope(viewModel), null, new ChooseKeyContainerViewModel$receiver$1$onScan$1(viewModel, barcode, null), 3);
	}
}
