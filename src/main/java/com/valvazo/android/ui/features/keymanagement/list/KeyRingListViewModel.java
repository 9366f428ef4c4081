package com.valvazo.android.ui.features.keymanagement.list;

import com.valvazo.android.data.datasource.keymanagement.KeyManagementDataSourceImpl;
import com.valvazo.android.data.repository.keymanagment.KeyContainerRepositoryImpl;
import com.valvazo.android.data.repository.keymanagment.KeyManagementRepositoryImpl;
import com.valvazo.android.model.entities.keymanagement.KeyContainer;
import com.valvazo.android.model.entities.keymanagement.KeyRing;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowKt;
import unnamed.CoroutineLauncher;
import unnamed.KeyContainerRepositoryContract;
import unnamed.MutableListLiveData;
import unnamed.ResourceResult;
import unnamed.StateStore;
import unnamed.SuccessResult;
import unnamed.ViewModelScopes;

/**
 * Base for key ring list screens: exposes live key rings from the key management source and all
 * containers from the container repository, and leaves the mapping of results to subclasses.
 */
public abstract class KeyRingListViewModel extends ViewModel {

	public final String className;
	public final KeyContainerRepositoryContract dataSource;
	public final KeyContainerRepositoryImpl repository;
	public final LiveData keyRingsLiveData;
	public final MutableListLiveData mutableEvent;
	public final MutableListLiveData event;
	public final LiveData allKeyRingsLiveData;
	public final StateStore navigationHandler;

	/**
	 * The data source must be a KeyManagementRepositoryImpl; the cast below fails for any other
	 * KeyContainerRepositoryContract.
	 */
	public KeyRingListViewModel(KeyContainerRepositoryContract dataSource, KeyContainerRepositoryImpl keyContainerRepository, StateStore navigationHandler) {

		super();
		// A null data source or navigation handler fails before any state is built.
		Objects.requireNonNull(dataSource);
		Objects.requireNonNull(navigationHandler);
		this.dataSource = dataSource;
		this.repository = keyContainerRepository;
		this.navigationHandler = navigationHandler;
		// The simple name is that of the concrete subclass, not of this base class.
		this.className = getClass().getSimpleName();
		KeyManagementDataSourceImpl source = ((KeyManagementRepositoryImpl) dataSource).getKeyManagementDataSource();
		// Key rings come from the key management source, each with its status text (a derived
		// flow, so the subclass maps them once the screen observes them, not while it is built).
		LiveData keyRings = FlowLiveDataConversions.asLiveData(FlowKt.map(source.getKeyRingsFlow(),
				(result, continuation) -> describeKeyRings(source, (ResourceResult) result)));
		this.keyRingsLiveData = Transformations.switchMap(keyRings,
				(Function1<Object, LiveData<Object>>) result -> mapKeyRingEvent((ResourceResult) result));
		// The event field exposes the same object as mutableEvent: the key object counts shown
		// in the status row.
		this.mutableEvent = new MutableListLiveData();
		this.event = this.mutableEvent;
		// All containers come from the container repository's flow, which is separate from the key
		// ring source.
		LiveData allContainers = FlowLiveDataConversions.asLiveData(keyContainerRepository.getAllContainersFlow());
		this.allKeyRingsLiveData = Transformations.switchMap(allContainers,
				(Function1<Object, LiveData<Object>>) result -> mapKeyRingResult(describeContainers(source, (ResourceResult) result)));
	}

	/**
	 * A loaded key ring list becomes a map from each ring to its status text, in list order;
	 * loading and error results pass unchanged.
	 */
	public static ResourceResult describeKeyRings(KeyManagementDataSourceImpl source, ResourceResult result) {
		if (!(result instanceof SuccessResult)) {
			return result;
		}
		LinkedHashMap<KeyRing, String> described = new LinkedHashMap<>();
		for (KeyRing keyRing : (List<KeyRing>) ((SuccessResult) result).data) {
			described.put(keyRing, source.getKeyRingStatusText(keyRing));
		}
		return new SuccessResult(described);
	}

	/**
	 * A loaded container list becomes a map from each container to who holds it or, when it is
	 * not out, the location of its depot.
	 */
	public static ResourceResult describeContainers(KeyManagementDataSourceImpl source, ResourceResult result) {
		if (!(result instanceof SuccessResult)) {
			return result;
		}
		LinkedHashMap<KeyContainer, String> described = new LinkedHashMap<>();
		for (KeyContainer container : (List<KeyContainer>) ((SuccessResult) result).data) {
			described.put(container, container.isCheckedOut()
					? source.getCheckedOutByName(container.getKeyUserId())
					: source.getDepotLocationName(container.getKeyDepotId()));
		}
		return new SuccessResult(described);
	}

	/**
	 * Launched in the view model scope; results arrive through the derived live data, not as a
	 * return value.
	 */
	public final void requestAllKeyRings() {

		CoroutineLauncher.launch(ViewModelScopes.getScope(this), null, (scope, continuation) -> KeyRingListViewModelLoadAllKeyRingsKt.loadAllKeyRings(this, continuation), 3);
	}

	/** Maps the described key rings (key ring to status text) to what the list shows. */
	public abstract LiveData mapKeyRingEvent(ResourceResult resourceResult);

	/** Maps the described containers (container to holder or place) to what the list shows. */
	public abstract LiveData mapKeyRingResult(ResourceResult resourceResult);
}
