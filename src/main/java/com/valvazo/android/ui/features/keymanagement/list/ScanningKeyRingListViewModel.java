/*
 * Adds barcode scanning to the key ring list view model. scanKeyItem sets the scanning flag and
 * launches the scan in the view model's scope. The repository's event flow is mapped through
 * mapScanResult, which turns results into selection and navigation events.
 */
package com.valvazo.android.ui.features.keymanagement.list;

import com.valvazo.android.App;
import com.valvazo.android.R;
import com.valvazo.android.data.repository.keymanagment.KeyContainerRepositoryImpl;
import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl;
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityManager;

import java.util.Objects;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import kotlin.jvm.functions.Function1;
import unnamed.AppEnvironment;
import unnamed.CoroutineLauncher;
import unnamed.ErrorResult;
import unnamed.KeyContainerEvent;
import unnamed.KeyContainerRepositoryContract;
import unnamed.MutableListLiveData;
import unnamed.ResourceResult;
import unnamed.StateStore;
import unnamed.StatusCallback;
import unnamed.SuccessResult;
import unnamed.ViewModelScopes;

public abstract class ScanningKeyRingListViewModel extends KeyRingListViewModel {

	public final AppEnvironment appEnvironment;
	public final ActivityManager activityManager;
	public final LiveData keyContainersLiveData;
	public final StatusCallback listenerHandler;
	public final MutableListLiveData selection;
	public final MutableListLiveData selectionEvent;
	public final MutableListLiveData navigation;
	public final MutableListLiveData navigationEvent;
	public String defaultStatus;
	public String scanResult;
	public String searchText;
	/**
	 * scanKeyItem sets scanning to true and this class never clears it, so after the first scan
	 * every later result from the event flow is turned into events.
	 */
	public boolean scanning;

	public ScanningKeyRingListViewModel(KeyContainerRepositoryContract dataSource, KeyContainerRepositoryImpl repository, StateStore navigationHandler, AppEnvironment appEnvironment, ActivityManager activityManager) {

		super(dataSource, repository, navigationHandler);
		this.appEnvironment = appEnvironment;
		this.activityManager = activityManager;
		KeyManagementRepositoryImpl keyManagementRepository = (KeyManagementRepositoryImpl) dataSource;
		// Every scan result from the repository is passed through mapScanResult.
		this.keyContainersLiveData = Transformations.map(
				FlowLiveDataConversions.asLiveData(keyManagementRepository.getEventFlow()),
				(Function1<ResourceResult, Object>) this::mapScanResult);
		this.listenerHandler = new StatusCallback(this, 1);
		this.selectionEvent = new MutableListLiveData();
		// selection and selectionEvent are the same object, as are navigation and navigationEvent,
		// so a value set through one is seen through the other.
		this.selection = this.selectionEvent;
		this.navigationEvent = new MutableListLiveData();
		this.navigation = this.navigationEvent;
		this.defaultStatus = "Out";
	}

	public final void scanKeyItem(String barcode) {

		// A null barcode fails here, before the scanning flag is set.
		Objects.requireNonNull(barcode);
		this.scanning = true;
		CoroutineLauncher.launch(ViewModelScopes.getScope(this), null, (scope, continuation) -> ScanningKeyRingListScanKeyItemKt.scanKeyItem(this, barcode, continuation), 3);
	}

	/**
	 * Results are ignored unless scanning. A success is published as a selection event and
	 * returned; an error posts scan_failed_retry as a navigation event; all other cases give null.
	 */
	public final Object mapScanResult(ResourceResult result) {
		// Before any scan, results still pass through this map but give null and post no event.
		if (this.scanning) {
			if (result instanceof SuccessResult) {
				Object scanned = ((SuccessResult) result).data;
				// The scanned data is both published as a selection event and returned as the
				// mapped value of keyContainersLiveData.
				this.selectionEvent.setValue(new KeyContainerEvent(scanned));
				return scanned;
			}
			if (result instanceof ErrorResult) {
				// The message text is looked up through the App instance at the moment the error
				// arrives.
				this.navigationEvent.setValue(new KeyContainerEvent(App.instance.getString(R.string.scan_failed_retry)));
			}
		}
		return null;
	}
}
