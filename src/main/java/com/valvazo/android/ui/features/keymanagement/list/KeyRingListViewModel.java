package com.valvazo.android.ui.features.keymanagement.list;

import com.valvazo.android.data.repository.keymanagment.KeyContainerRepositoryImpl;
import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl;

import kotlinx.coroutines.flow.q;

import androidx.lifecycle.ViewModel;
import unnamed.CoroutineLauncher;
import unnamed.DerivedStateUtils;
import unnamed.KeyContainerRepositoryContract;
import unnamed.KeyRingLocationsState;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import unnamed.MutableListLiveData;
import unnamed.ResourceResult;
import unnamed.ResultMapper;
import unnamed.StateStore;
import unnamed.ViewModelScopes;

/**
 * Base for key ring list screens: exposes live key rings from the key management source and all
 * containers from the container repository, and leaves the mapping of results to subclasses.
 */
public abstract class KeyRingListViewModel extends ViewModel {

	public final String className;
	public final KeyContainerRepositoryContract dataSource;
	public final KeyContainerRepositoryImpl repository;
	public final MediatorLiveData keyRingsLiveData;
	public final MutableListLiveData mutableEvent;
	public final MutableListLiveData event;
	public final MediatorLiveData allKeyRingsLiveData;
	public final StateStore navigationHandler;

	/**
	 * The data source must be a KeyManagementRepositoryImpl; the cast below fails for any other
	 * KeyContainerRepositoryContract.
	 */
	public KeyRingListViewModel(KeyContainerRepositoryContract dataSource, KeyContainerRepositoryImpl keyContainerRepository, StateStore navigationHandler) {

		// Null checks run before the super call, so a null data source or navigation handler fails
		// before any state is built.
		dataSource.getClass();
		navigationHandler.getClass();
		super();
		this.dataSource = dataSource;
		this.repository = keyContainerRepository;
		this.navigationHandler = navigationHandler;
		// The simple name is that of the concrete subclass, not of this base class.
		this.className = getClass().getSimpleName();
		KeyManagementRepositoryImpl keyManagement = (KeyManagementRepositoryImpl) dataSource;
		q loadingFlow = keyManagement.keyManagementDataSource.loadingFlow;
		// Key rings are derived from the loading flow and mapped through this view model's result
		// mapper, which calls back into subclass code during construction.
		this.keyRingsLiveData = DerivedStateUtils.derive(androidx.lifecycle.c.b(new KeyRingLocationsState(26, loadingFlow, keyManagement, false)), new ResultMapper(this, 1));
		new MutableListLiveData();
		this.mutableEvent = new MutableListLiveData();
		// The event field exposes the same object as mutableEvent.
		this.event = this.mutableEvent;
		q allContainersFlow = keyContainerRepository.allContainersFlow;
		// All containers come from the container repository's flow, which is separate from the key
		// ring source.
		this.allKeyRingsLiveData = DerivedStateUtils.derive(androidx.lifecycle.c.b(new KeyRingLocationsState(24, allContainersFlow, keyContainerRepository, false)), new ResultMapper(this, 0));
	}

	/**
	 * Launched in the view model scope; results arrive through the derived live data, not as a
	 * return value.
	 */
	public final void requestAllKeyRings() {

		CoroutineLauncher.launch(ViewModelScopes.getScope(this), null, new KeyRingListViewModel$requestAllKeyRings$1(this, null), 3);
	}

	public abstract MutableListLiveData mapResultToEvent(ResourceResult resourceResult);

	public abstract LiveData mapResult(ResourceResult resourceResult);
}
