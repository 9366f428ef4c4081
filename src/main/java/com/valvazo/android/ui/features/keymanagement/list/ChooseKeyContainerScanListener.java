/*
 * Forwards each scanned barcode to the view model's scanKeyContainer; the barcode type and the
 * scan date are not used.
 */
package com.valvazo.android.ui.features.keymanagement.list;

import java.util.Date;

import unnamed.StateListener;

public final class ChooseKeyContainerScanListener implements StateListener {

	public final ChooseKeyContainerViewModel viewModel;

	public ChooseKeyContainerScanListener(ChooseKeyContainerViewModel viewModel) {

		this.viewModel = viewModel;
	}

	@Override
	public final void handleScan(String barcode, String barcodeType, Date date) {

		this.viewModel.scanKeyContainer(barcode);
	}
}
