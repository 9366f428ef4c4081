package com.valvazo.android.ui.features.keymanagement.list;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valvazo.android.model.entities.keymanagement.KeyRing;
import com.valvazo.android.model.entities.keymanagement.KeyRingInfoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlinx.coroutines.flow.q;

import unnamed.CollectionSorter;
import unnamed.CoroutineLauncher;
import unnamed.DerivedStateUtils;
import unnamed.FetchableKeyRingListViewModel;
import unnamed.FragmentObserver;
import unnamed.InjectingContextWrapper;
import unnamed.KeyRingListAdapter;
import unnamed.LambdaAction;
import unnamed.Listener;
import unnamed.NotesMapper;
import androidx.lifecycle.Observer;
import unnamed.SortComparator;
import unnamed.ViewModelScopes;

/**
 * Rebuilds the work order's key ring list each time the key ring list changes, and starts loading
 * the containers and depots for those rings.
 */
public final class KeyRingListObserver implements Observer {

	public final WorkOrderKeyRingListFragment fragment;

	public KeyRingListObserver(WorkOrderKeyRingListFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object obj) {

		List keyRings = (List) obj;
		WorkOrderKeyRingListFragment fragment = this.fragment;
		// The cache keeps one info model per key ring id across updates; entries are added or
		// updated here but never removed.
		HashMap infoCache = fragment.viewStateCache;
		for (KeyRing keyRing : (List<KeyRing>) keyRings) {
			String keyRingId = keyRing.getId();
			// Creates the info model only on first sight, so state already held for a ring
			// survives a refresh.
			if (!infoCache.containsKey(keyRingId)) {
				infoCache.put(keyRingId, new KeyRingInfoModel());
			}
			KeyRingInfoModel infoModel = (KeyRingInfoModel) infoCache.get(keyRingId);
			// The work order id and ring are written on every update, so a cached model always
			// points at the latest ring object.
			infoModel.setWorkOrderId(fragment.workOrder.getId());
			infoModel.setKeyRing(keyRing);
		}
		// A new observer is attached on every change, in addition to those attached by earlier
		// updates.
		DerivedStateUtils.derive(androidx.lifecycle.c.b(fragment.viewModel.keyManagementRepository.containersFlow), new NotesMapper(10)).observe(fragment.getViewLifecycleOwner(), new FragmentObserver(fragment, 1));
		FetchableKeyRingListViewModel fetchableKeyRingListViewModel = fragment.viewModel;
		fetchableKeyRingListViewModel.getClass();
		// Container results arrive through the containers flow observed just above, so that
		// observer is in place before the request starts.
		CoroutineLauncher.launch(ViewModelScopes.getScope(fetchableKeyRingListViewModel), null, new FetchableKeyRingListViewModel$requestKeyContainersByIds$1(fetchableKeyRingListViewModel, keyRings, null), 3);
		DerivedStateUtils.derive(androidx.lifecycle.c.b((q) fragment.viewModel.workspace.depotsFlow), new NotesMapper(11)).observe(fragment.getViewLifecycleOwner(), new FragmentObserver(fragment, 0));
		FetchableKeyRingListViewModel viewModel = fragment.viewModel;
		viewModel.getClass();
		// Depot results likewise arrive through the depots flow observed just above.
		CoroutineLauncher.launch(ViewModelScopes.getScope(viewModel), null, new FetchableKeyRingListViewModel$requestKeyDepotsByKeyRings$1(viewModel, keyRings, null), 3);
		ArrayList keyRingList = new ArrayList();
		Context context = fragment.getContext();
		Listener clickListener = new Listener(fragment, 2);
		LambdaAction listSelectionListener = new LambdaAction(fragment, 6);
		// A fresh adapter and list replace the previous ones on each update; the context must be
		// an InjectingContextWrapper or this cast fails.
		fragment.keyRingAdapter = new KeyRingListAdapter(keyRingList, infoCache, (InjectingContextWrapper) context, clickListener, listSelectionListener);
		fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireContext()));
		fragment.recyclerView.setAdapter(fragment.keyRingAdapter);
		KeyRingListAdapter keyRingListAdapter = fragment.keyRingAdapter;
		keyRingListAdapter.getClass();
		ArrayList items = keyRingListAdapter.items;
		items.clear();
		// The no-key-ring entry is always placed first, so the list is never empty and a size of 1
		// means no real rings.
		items.add(keyRingListAdapter.noKeyRing);
		items.addAll(keyRings);
		// Sorting is skipped when only the placeholder is present; with 3 rings the sort covers 4
		// items, placeholder included.
		if (items.size() > 1) {
			CollectionSorter.sortWith(items, new SortComparator(8));
		}
		keyRingListAdapter.submitList(items);
		// notifyDataSetChanged follows submitList so the view redraws even when the submitted list
		// is the same instance as before.
		keyRingListAdapter.notifyDataSetChanged();
		fragment.recyclerView.invalidate();
	}
}
