/*
 * Serves a GTAMapFragment in two roles. As a camera animation callback, it opens the info window
 * of the fragment's placed marker once the move finishes. As a picker listener, it centers the map
 * on the picked item's position. The kind chosen at construction sets the item type: 1 means
 * WorkResource items, and any other value means WorkOrder items.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import com.valvazo.android.library.ui.generic_picker_dialog_fragment.GenericPickerItem;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkResource;

/**
 * Callback for location picker
 */
public final class PickerCallback implements GoogleMap.CancelableCallback, PickerListener {

    /**
     * Shows the info window of the placed marker, if any, once the camera animation ends.
     */
    @Override
    public void onFinish() {
        Marker marker = this.owner.placeMarker;
        if (marker != null) {
            marker.showInfoWindow();
        }
    }

    /**
     * A cancelled animation leaves the info window closed.
     */
    @Override
    public void onCancel() {
    }

    /**
     * Does nothing for either kind.
     */
    public void onShow() {
        switch(this.kind) {
            case 1:{
                break;
            }
            default:{
                break;
            }
        }
    }

    @Override
    public void onItemPicked(GenericPickerItem item) {
        int kind = this.kind;
        GTAMapFragment owner = this.owner;
        switch(kind) {
            case 1:{
                // The item's object must match the kind; any other type throws ClassCastException.
                Object pickerObject = item.getObject();
                WorkResource workResource = (WorkResource) pickerObject;
                // Items without a position are ignored, and the camera stays where it is.
                if (workResource != null && workResource.getPosition() != null) {
                    owner.centerOnLatLng(workResource.getPosition());
                }
                break;
            }
            default:{
                Object pickerObject = item.getObject();
                WorkOrder workOrder = (WorkOrder) pickerObject;
                if (workOrder != null && workOrder.getClientLocationPosition() != null) {
                    owner.centerOnLatLng(workOrder.getClientLocationPosition());
                }
            }
        }
    }

    /**
     * 1 for work resource pickers; any other value for work order pickers.
     */
    public final int kind ;
    
    public final GTAMapFragment owner;

    public PickerCallback(GTAMapFragment fragment, int kind) {
        this.kind = kind;
        this.owner = fragment;
    }
}
