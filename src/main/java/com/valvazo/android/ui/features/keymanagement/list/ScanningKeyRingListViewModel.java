package com.valvazo.android.ui.features.keymanagement.list;

import com.valvazo.android.App;
import com.valvazo.android.data.repository.keymanagment.KeyContainerRepositoryImpl;
import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl;
import com.valvazo.android.services.gta.components.ActivityComponent.ActivityManager;

import unnamed.AppEnvironment;
import unnamed.CoroutineLauncher;
import unnamed.KeyContainerRepositoryContract;
import unnamed.LambdaAction;
import androidx.lifecycle.LiveData;
import unnamed.LiveDataBinder;
import androidx.lifecycle.MediatorLiveData;
import unnamed.MutableListLiveData;
import unnamed.ObserverAdapter;
import unnamed.StateStore;
import unnamed.StatusCallback;
import unnamed.ViewModelScopes;

/**
 * Adds barcode scanning, selection and navigation events to the key ring list, and maps repository
 * events into key container data.
 */
public abstract class ScanningKeyRingListViewModel extends KeyRingListViewModel {

	public final AppEnvironment appEnvironment;
	public final ActivityManager activityManager;
	public final MediatorLiveData keyContainersLiveData;
	public final StatusCallback listenerHandler;
	public final MutableListLiveData selection;
	public final MutableListLiveData selectionEvent;
	public final MutableListLiveData navigation;
	public final MutableListLiveData navigationEvent;
	public String defaultStatus;
	public String scanResult;
	public String searchText;
	public boolean scanning;

	public ScanningKeyRingListViewModel(KeyContainerRepositoryContract dataSource, KeyContainerRepositoryImpl repository, StateStore navigationHandler, AppEnvironment appEnvironment, ActivityManager activityManager) {

		dataSource.getClass();
		navigationHandler.getClass();
		super(dataSource, repository, navigationHandler);
		this.appEnvironment = appEnvironment;
		this.activityManager = activityManager;
		// Like the base class, this requires a KeyManagementRepositoryImpl as the data source.
		KeyManagementRepositoryImpl keyManagementRepository = (KeyManagementRepositoryImpl) dataSource;
		LiveData eventLiveData = androidx.lifecycle.c.b(keyManagementRepository.eventFlow);
		LambdaAction mapper = new LambdaAction(this, 19);
		MediatorLiveData mld;
		// Seed with the mapped current value when the source already holds one.
		if (eventLiveData.data != LiveData.NOT_SET) {
			mld = new MediatorLiveData(mapper.invoke(eventLiveData.getValue()));
		} else {
			mld = new MediatorLiveData();
		}
		// Every later event from the repository is passed through the same mapper into the
		// mediator.
		LiveDataBinder binder = new LiveDataBinder(5, mld, mapper);
		mld.addSource(eventLiveData, new ObserverAdapter(binder, 8));
		this.keyContainersLiveData = mld;
		this.listenerHandler = new StatusCallback(this, 1);
		this.selectionEvent = new MutableListLiveData();
		// The selection and navigation fields each expose the same object as their event field.
		this.selection = this.selectionEvent;
		this.navigationEvent = new MutableListLiveData();
		this.navigation = this.navigationEvent;
		// The default status starts as "Out", the same status string that key ring views hide from
		// container lists.
		this.defaultStatus = "Out";
	}

	/**
	 * Sets the scanning flag before launching the lookup, so the flag is already true while the
	 * coroutine runs; a null barcode fails before either step.
	 */
	public final void scanKeyItem(String barcode) {

		barcode.getClass();
		App app = App.instance;
		this.scanning = true;
		CoroutineLauncher.launch(ViewModelScopes.getScope(this), null, new ScanningKeyRingListViewModel$scanKeyItem$1(this, barcode, null), 3);
	}
}
