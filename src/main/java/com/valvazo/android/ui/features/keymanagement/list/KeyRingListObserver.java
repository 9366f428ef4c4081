/*
 * Runs each time the work order's key ring list changes. It creates or updates one info model per
 * ring in the fragment's shared cache, keyed by ring id. It then subscribes to the container and
 * depot flows, which fill those models and refresh the adapter, and requests containers and depots
 * for the rings. Finally it installs a fresh adapter whose items are a "no key ring" placeholder
 * plus the rings.
 */
package com.valvazo.android.ui.features.keymanagement.list;

import android.content.Context;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valvazo.android.model.entities.keymanagement.KeyContainer;
import com.valvazo.android.model.entities.keymanagement.KeyDepot;
import com.valvazo.android.model.entities.keymanagement.KeyRing;
import com.valvazo.android.model.entities.keymanagement.KeyRingInfoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollectionSorter;
import unnamed.InjectingContextWrapper;
import unnamed.KeyRingListAdapter;
import androidx.lifecycle.Observer;
import unnamed.SortComparator;
import unnamed.SuccessResult;

public final class KeyRingListObserver implements Observer {

	public final WorkOrderKeyRingListFragment fragment;

	public KeyRingListObserver(WorkOrderKeyRingListFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object obj) {

		List keyRings = (List) obj;
		WorkOrderKeyRingListFragment fragment = this.fragment;
		HashMap infoCache = fragment.viewStateCache;
		for (KeyRing keyRing : (List<KeyRing>) keyRings) {
			String keyRingId = keyRing.getId();
			// Info models are reused by ring id across updates, so container and depot data
			// already attached stays; only the work order id and ring are overwritten.
			if (!infoCache.containsKey(keyRingId)) {
				infoCache.put(keyRingId, new KeyRingInfoModel());
			}
			KeyRingInfoModel infoModel = (KeyRingInfoModel) infoCache.get(keyRingId);
			infoModel.setWorkOrderId(fragment.workOrder.getId());
			infoModel.setKeyRing(keyRing);
		}
		// Each onChanged call builds a new LiveData and adds another observer on the view
		// lifecycle owner; map entries whose ring id is not in the cache are skipped.
		FlowLiveDataConversions.asLiveData(fragment.viewModel.getKeyRepository().getContainersFlow()).observe(fragment.getViewLifecycleOwner(), result -> {
			// Each ring's container, by ring id, goes into the ring's info model.
			if (result instanceof SuccessResult) {
				for (Map.Entry<String, KeyContainer> entry : ((Map<String, KeyContainer>) ((SuccessResult) result).data).entrySet()) {
					KeyRingInfoModel infoModel = (KeyRingInfoModel) infoCache.get(entry.getKey());
					if (infoModel != null) {
						infoModel.setKeyContainer(entry.getValue());
						WorkOrderKeyRingListFragment.updateLocationName(infoModel);
					}
				}
				// fragment.keyRingAdapter is read when the result arrives, not when the observer
				// is registered.
				fragment.keyRingAdapter.notifyDataSetChanged();
			}
		});
		fragment.viewModel.requestKeyContainersByIds(keyRings);
		FlowLiveDataConversions.asLiveData(fragment.viewModel.getUsecase().getDepotsFlow()).observe(fragment.getViewLifecycleOwner(), result -> {
			// Each ring's depot, by ring id, goes into the ring's info model.
			if (result instanceof SuccessResult) {
				for (Map.Entry<String, KeyDepot> entry : ((Map<String, KeyDepot>) ((SuccessResult) result).data).entrySet()) {
					KeyRingInfoModel infoModel = (KeyRingInfoModel) infoCache.get(entry.getKey());
					if (infoModel != null) {
						infoModel.setKeyDepot(entry.getValue());
						WorkOrderKeyRingListFragment.updateLocationName(infoModel);
					}
				}
				fragment.keyRingAdapter.notifyDataSetChanged();
			}
		});
		fragment.viewModel.requestKeyDepotsByKeyRings(keyRings);
		ArrayList keyRingList = new ArrayList();
		Context context = fragment.getContext();
		// The adapter is handed the same cache map, so info model updates made by the observers
		// show after a notify.
		fragment.keyRingAdapter = new KeyRingListAdapter(keyRingList, infoCache, (InjectingContextWrapper) context, fragment::onKeyRingSelected);
		fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
		fragment.recyclerView.setAdapter(fragment.keyRingAdapter);
		KeyRingListAdapter keyRingListAdapter = fragment.keyRingAdapter;
		keyRingListAdapter.getClass();
		ArrayList items = keyRingListAdapter.items;
		items.clear();
		// The placeholder is always in the list before sorting; with no rings the list holds only
		// it and sorting is skipped; otherwise SortComparator(8) decides the order, placeholder
		// included.
		items.add(keyRingListAdapter.noKeyRing);
		items.addAll(keyRings);
		if (items.size() > 1) {
			CollectionSorter.sortWith(items, new SortComparator(8));
		}
		keyRingListAdapter.submitList(items);
		keyRingListAdapter.notifyDataSetChanged();
		fragment.recyclerView.invalidate();
	}
}
