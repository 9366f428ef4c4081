/*
 * Shows the supervisor's selected region as a list row and lets the user change it through a tree
 * navigation sheet. The widget owns a SupervisorManager and registers itself as that manager's
 * listener; of its callbacks only onRegionState acts, caching the selected region and two region
 * lists, updating the row's secondary text and refilling the sheet if one is open. A click opens
 * the sheet through the MainActivity listener, and opening or selecting an item there passes its
 * id to the manager.
 */
package com.valvazo.android.ui.features.supervisor.delegation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_simple_listview.GenericSimpleListItemView;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.services.gta.components.SupervisorComponent.DelegationState;
import com.valvazo.android.services.gta.components.SupervisorComponent.Region;
import com.valvazo.android.services.gta.components.SupervisorComponent.SupervisorManager;
import com.valvazo.android.services.gta.components.SupervisorComponent.tasks.rest.VerifyPhoneNumberState;

import java.util.ArrayList;
import java.util.List;

import unnamed.CheckInListener;
import unnamed.TreeNavigationFragment;
import unnamed.TreeItem;
import unnamed.SelectionListener;

public class RegionWidget extends GenericSimpleListItemView implements SelectionListener, View.OnClickListener, SupervisorManager.ISupervisor {

    /**
     * Created per widget in the constructor with this widget as its listener, so region changes
     * come back through onRegionState.
     */
    public final SupervisorManager supervisorManager;
    public CheckInListener listener;

    public Region region;
    /**
     * Raw lists of Region from the last onRegionState; null until then, which updateSelectionSheet
     * treats as empty.
     */
    public List regions;
    public List otherRegions;
    /**
     * Null until the first click; each later click replaces it with the newly shown sheet.
     */
    public TreeNavigationFragment selectionSheet;

    public RegionWidget(Context context, AttributeSet attrs) {
        super(context,attrs);

        this.supervisorManager = new SupervisorManager(this.getContext());
        this.supervisorManager.setListener(this);

        this.setIconName("work_area");
        this.setIconBackgroundColor("mint_bg");
        this.setPrimaryText(this.getResources().getString(R.string.supervisor_selected_region));
        this.setOnClickListener(this);
        this.setGenericBackgroundColor("black");
    }

    /**
     * Returns null for a null region, so with no region selected the sheet's selectedItem is null.
     */
    public static TreeItem toListItem(Region region){
        if(region != null){
            final TreeItem listItem = new TreeItem();
            listItem.iconName = "work_area";
            listItem.id = region.getId();
            region.getParentRegionId();
            listItem.name = region.getName();
            listItem.hasChildren = region.isHasChildren();
            return listItem;
        }

        return null;
    }

    @Override
    public final void onItemOpened(TreeItem item){
        final SupervisorManager manager = this.supervisorManager;
        if(item != null){
            manager.setRegion(item.id);
        } else {
            manager.setRegion(null);
        }
    }

    @Override
    public final void onItemSelected(TreeItem item){
        final SupervisorManager manager = this.supervisorManager;
        if(item != null){
            manager.setRegion(item.id);
        } else {
            manager.setRegion(null);
        }

        // Selecting, unlike opening, also dismisses the sheet through dismiss, so selectionSheet must
        // already be set.
        this.selectionSheet.dismiss();
    }

    /**
     * A null region means no single region is chosen, shown with the all-regions string as
     * secondary text.
     */
    @Override
    public final void onRegionState(Region region, List regions, List oldRegions) {
        this.region = region;
        this.regions = regions;
        this.otherRegions = oldRegions;
        this.updateSelectionSheet();

        if(this.region != null){
            this.setSecondaryText(this.region.getName());
        } else {
            this.setSecondaryText(this.getResources().getString(R.string.supervisor_all_regions_selected));
        }
    }

    /**
     * Returns early until a sheet has been opened; afterwards each call rebuilds its selected item
     * and both lists from the cached regions and marks it loaded before updateList.
     */
    public final void updateSelectionSheet(){
        if(this.selectionSheet == null){
            return;
        }

        final TreeItem selectedRegion = toListItem(this.region);

        final List regions = new ArrayList();
        if(this.regions != null) for (Region region : (List<Region>) this.regions) {
            regions.add(toListItem(region));
        }

        final List otherRegions = new ArrayList();
        if(this.otherRegions != null) for (Region region : (List<Region>) this.otherRegions) {
            otherRegions.add(toListItem(region));
        }

        final TreeNavigationFragment selectionSheet = this.selectionSheet;
        selectionSheet.loaded = true;
        selectionSheet.selectedItem = selectedRegion;
        selectionSheet.items = regions;
        selectionSheet.otherItems = otherRegions;
        selectionSheet.updateList();
    }

    @Override
    public final void onClick(View view){
        final CheckInListener checkInListener = this.listener;
        if(checkInListener == null){
            return;
        }

        final String title = this.getResources().getString(R.string.supervisor_select_region);
        this.selectionSheet = ((MainActivity) checkInListener).showTitledDialog(title, "work_area", this);
        // Fills the new sheet at once from regions already cached, rather than waiting for the
        // next onRegionState.
        this.updateSelectionSheet();
    }

    /**
     * These callbacks are required by ISupervisor but ignored by this widget.
     */
    @Override public final void onAssignmentQueue(List queue){}
    @Override public final void onPendingDelegationStates(List states){}
    @Override public final void onWorkOrder(WorkOrder workOrder, String queueType){}
    @Override public final void onDelegationState(DelegationState delegationState){}
    @Override public final void onDelegationCountExceeded(int maxDelegations){}
    @Override public final void onVerifyPhoneNumber(VerifyPhoneNumberState state, String phoneNumber){}
    @Override public final void onPhoneNumberObtained(String phoneNumber, boolean verified){}


    public void setListener(CheckInListener listener){
        this.listener = listener;
    }
}
