/*
 * An expandable list item for one key container. A header row shows the type icon, status colour,
 * name, description and a ring count, above a nested RecyclerView of the container's rings. Rings
 * whose status is "Out" in any letter case are left out of both the count and the list, and the
 * list is sorted by name. setKeyContainer and setDescription redraw the header, count and list
 * through refreshHeader, while setListener refreshes only the list.
 */
package com.valvazo.android.ui.features.keymanagement.views.keyring;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView;
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;
import com.valvazo.android.model.entities.keymanagement.KeyContainer;
import com.valvazo.android.model.entities.keymanagement.KeyRing;

import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import unnamed.ActivityCallbacks;
import unnamed.AppComponent;
import unnamed.CollectionSorter;
import unnamed.ComparatorWrapper;
import unnamed.ComponentBuilder;
import unnamed.FragmentComponentImpl;
import dagger.hilt.internal.GeneratedComponentManager;
import unnamed.ItemListAdapter;
import unnamed.KeyRingItemListener;
import unnamed.KeyRingItemDecoration;
import unnamed.KeyContainerLongClickListener;
import unnamed.KeyRingSet;
import unnamed.KeyRingItemListenerHolder;
import unnamed.SendClickListener;
import unnamed.IconSizeDimens;

public class KeyContainerListItemView extends LinearLayout implements GeneratedComponentManager {

	/**
	 * The count shown when no container is set or the container has no ring list.
	 */
	public static final int DEFAULT_VALUE;
	public ComponentBuilder componentManager;
	public KeyRingSet statusHelper;
	public boolean injected;
	public final RecyclerView keyRingList;
	public final ItemListAdapter keyRingAdapter;
	public final KeyRingItemListenerHolder listenerHolder;
	public final GenericSimpleListItemView headerView;
	public KeyContainer keyContainer;
	public String description;
	public final TextView countView;
	public ActivityCallbacks mainActivity;
	public String checkInTargetContainerId;
	public String checkInTargetDepotId;

	static {
		DEFAULT_VALUE = 0;
	}

	/**
	 * Each call goes through getVisibleKeyRings, which filters a copy of the container's list as it
	 * counts.
	 */
	private int getNumberOfKeyRingsInContainer() {

		// Example: rings with statuses "In", "out" and "OUT" give a count of 1; a ring whose
		// status is null is kept, since equalsIgnoreCase returns false for null.
		return this.keyContainer == null || this.keyContainer.getKeyRings() == null ? DEFAULT_VALUE : this.getVisibleKeyRings().size();
	}

	public final void refreshHeader() {

		if (this.keyContainer != null) {
			// Vehicle is tested before case and cabinet; a container of none of these types gets
			// an empty icon name.
			String iconName = this.keyContainer.isVehicleType() ? "keycar" : (this.keyContainer.isCaseType() ? "keybag" : (this.keyContainer.isCabinetType() ? "keycabinet" : ""));
			this.headerView.setIconName(iconName);
			this.headerView.swapIconColorOnPress = false;
			this.headerView.setIconBackgroundColor("transparent");
			String status = this.keyContainer.getStatus();
			String keyUserId = this.keyContainer.getKeyUserId();
			this.statusHelper.getClass();
			this.headerView.setIconColor(KeyRingSet.statusColor(status, keyUserId));
			this.headerView.setIconStyle("inverted");
			this.headerView.setPrimaryText(this.keyContainer.getName());
			this.headerView.setSecondaryText(this.description);
		}
		// Count and list are refreshed even without a container, which shows DEFAULT_VALUE and
		// leaves the nested list empty.
		String valueOf = String.valueOf(this.getNumberOfKeyRingsInContainer());
		this.countView.setText(valueOf);
		this.refreshKeyRingList();
	}

	// Returns a copy of the container's rings without those whose status is "Out".
	public final List getVisibleKeyRings() {

		List linkedList = new LinkedList();
		if (this.keyContainer != null) {
			boolean hasKeyRings = this.keyContainer.getKeyRings() != null;
			if (hasKeyRings) {
				// A copy, so the removals below and the later sorting leave the container's own
				// list as it is.
				linkedList = new LinkedList(this.keyContainer.getKeyRings());
				Iterator iterator = linkedList.iterator();
				while (iterator.hasNext()) {
					KeyRing next = (KeyRing) iterator.next();
					if ("Out".equalsIgnoreCase(next.getStatus())) {
						iterator.remove();
					}
				}
			}
		}
		return linkedList;
	}

	public final void refreshKeyRingList() {

		List visibleKeyRings = this.getVisibleKeyRings();
		ItemListAdapter keyRingAdapter = this.keyRingAdapter;
		// Sorts the visible copy by name.
		((List<KeyRing>) visibleKeyRings).sort(Comparator.comparing(KeyRing::getName));
		keyRingAdapter.getClass();
		// The adapter's callbacks field is used as its item list here. The old size is read before
		// the list is replaced, so the removal notice covers every old row, and an insert notice
		// for all new rows follows instead of a diff.
		int previousSize = ((List) keyRingAdapter.callbacks).size();
		keyRingAdapter.callbacks = visibleKeyRings;
		keyRingAdapter.notifyItemRangeRemoved(0, previousSize);
		keyRingAdapter.notifyItemRangeInserted(0, ((List) keyRingAdapter.callbacks).size());
	}

	public KeyContainerListItemView(Context context, AttributeSet attrs) {

		super(context, attrs);
		if (!this.isInEditMode() && !this.injected) {
			this.injected = true;
			AppComponent appComponent = ((FragmentComponentImpl) this.generatedComponent()).appComponent;
			this.statusHelper = KeyRingSet.INSTANCE;
		}
		this.listenerHolder = new KeyRingItemListenerHolder();
		// The layout is inflated with attachToRoot true, so view is this layout itself and the
		// lookups below find its children.
		LayoutInflater systemService = (LayoutInflater) this.getContext().getSystemService("layout_inflater");
		View view = systemService.inflate(R.layout.view_km_keyring_list_key_container, (ViewGroup) this, true);
		this.headerView = (GenericSimpleListItemView) view.findViewById(R.id.key_container_header);
		this.headerView.setIconText(null);
		this.headerView.setIconName("keycabinet");
		this.headerView.setIconColor("white");
		this.headerView.setIconBackgroundColor("blue_bg");
		this.headerView.setPressedBackgroundColor("light_grey");
		this.headerView.clearActions();
		this.headerView.setBackgroundResource(R.drawable.km_border_background);
		this.headerView.setIconSize("xxlarge");
		float largeSize = this.getResources().getDimension(IconSizeDimens.toDimenResId("large"));
		int sizeDifference = (int) (this.getResources().getDimension(IconSizeDimens.toDimenResId("xxlarge")) - largeSize);
		// Negative margins compensate for the enlarged icon.
		ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.headerView.findViewById(R.id.primaryHolder).getLayoutParams();
		int halfDifference = sizeDifference / 2;
		marginLayoutParams.setMargins(marginLayoutParams.leftMargin - sizeDifference, marginLayoutParams.topMargin - halfDifference, marginLayoutParams.rightMargin, marginLayoutParams.bottomMargin - halfDifference);
		this.headerView.setOnClickListener(new SendClickListener(this, 11));
		this.headerView.setOnLongClickListener(new KeyContainerLongClickListener(this));
		// Ids are generated at run time so the relative rules below can place the ring icon left
		// of the count and the action area left of the icon.
		int iconViewId = View.generateViewId();
		int countViewId = View.generateViewId();
		Context context2 = this.getContext();
		GenericIconView iconView = new GenericIconView(context2);
		iconView.setId(iconViewId);
		iconView.setIconName("key_ring");
		// In RelativeLayout terms, -2 is WRAP_CONTENT, rule 15 is CENTER_VERTICAL, rule 0 is
		// LEFT_OF and rule 11 is ALIGN_PARENT_RIGHT.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
		layoutParams.addRule(15);
		layoutParams.addRule(0, countViewId);
		Context context3 = this.getContext();
		this.countView = new TextView(context3);
		this.countView.setId(countViewId);
		// keyContainer is still null at this point, so the count starts at DEFAULT_VALUE.
		String valueOf = String.valueOf(this.getNumberOfKeyRingsInContainer());
		this.countView.setText(valueOf);
		RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
		layoutParams2.addRule(15);
		layoutParams2.addRule(11);
		// Unit 1 is COMPLEX_UNIT_DIP, so the end margin is 20 dp converted to pixels for the
		// current screen density.
		layoutParams2.setMarginEnd((int) TypedValue.applyDimension(1, 20F, this.getResources().getDisplayMetrics()));
		this.headerView.addView(this.countView, layoutParams2);
		this.headerView.addView(iconView, layoutParams);
		LinearLayout actionArea = (LinearLayout) this.headerView.findViewById(R.id.actionHolder);
		RelativeLayout.LayoutParams actionLayoutParams = (RelativeLayout.LayoutParams) actionArea.getLayoutParams();
		// The action area loses its right-edge alignment and sits left of the ring icon, giving
		// actions, icon, count from left to right.
		actionLayoutParams.removeRule(11);
		actionLayoutParams.addRule(0, iconViewId);
		actionArea.setLayoutParams(actionLayoutParams);
		this.keyRingList = (RecyclerView) view.findViewById(R.id.key_container_keyring_list);
		// The nested list starts hidden.
		this.keyRingList.setVisibility(View.GONE);
		Context context4 = this.getContext();
		this.keyRingList.setLayoutManager(new LinearLayoutManager(context4, LinearLayoutManager.VERTICAL, false));
		this.keyRingList.addItemDecoration(new KeyRingItemDecoration(0));
		this.keyRingAdapter = new ItemListAdapter(this.listenerHolder);
		this.keyRingList.setAdapter(this.keyRingAdapter);
		// Runs once with no container set, so the nested adapter starts with an empty list.
		this.refreshKeyRingList();
	}

	public void setCheckInTargetContainerId(String checkInTargetContainerId) {

		this.checkInTargetContainerId = checkInTargetContainerId;
	}

	public void setCheckInTargetDepotId(String checkInTargetDepotId) {

		this.checkInTargetDepotId = checkInTargetDepotId;
	}

	public void setDescription(String description) {

		this.description = description;
		this.refreshHeader();
	}

	public void setKeyContainer(KeyContainer keyContainer) {

		this.keyContainer = keyContainer;
		this.refreshHeader();
	}

	public void setListener(KeyRingItemListener listener) {

		// The adapter was built around this same holder, so it picks up the new listener without
		// being replaced; the list refresh that follows rebinds every row.
		this.listenerHolder.listener = listener;
		this.refreshKeyRingList();
	}

	public void setMainActivity(ActivityCallbacks mainActivity) {

		this.mainActivity = mainActivity;
	}

	@Override
	public final Object generatedComponent() {

		if (this.componentManager == null) {
			this.componentManager = new ComponentBuilder(this);
		}
		return this.componentManager.generatedComponent();
	}
}
