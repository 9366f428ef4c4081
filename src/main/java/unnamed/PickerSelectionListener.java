/*
 * Centers a map fragment on the position of whatever the user picked in a generic picker. The mode
 * set at construction decides whether the picked object is read as a client location (0) or a
 * beacon (any other value). Cancelling the picker does nothing in either mode.
 */
package unnamed;

import com.valvazo.android.App;
import com.valvazo.android.library.ui.generic_picker_dialog_fragment.GenericPickerItem;
import com.valvazo.android.model.entities.Beacon;
import com.valvazo.android.model.entities.ClientLocation;

public final class PickerSelectionListener implements PickerListener
{
    /**
     * Decides how item.getObject() is cast; a mode that does not match the object's real type
     * makes the cast throw ClassCastException.
     */
    public final int verbose;
    public final GTAMapFragment map;

    public PickerSelectionListener(GTAMapFragment map, int verbose)
    {
        super();
        this.verbose = verbose;
        this.map= map;
    }

    @Override
    public final void onItemPicked(GenericPickerItem item)
    {
        int branch = this.verbose;
        GTAMapFragment target = this.map;
        switch(branch) {
            case 0: {
                ClientLocation location = (ClientLocation)item.getObject();
                // An item with no object or no position is ignored, so the map stays where it is.
                if(location != null && location.getPosition() != null) {
                    target.centerOnLatLng(location.getPosition());
                }
                return;
            }
            default: {
                Beacon beacon = (Beacon)item.getObject();
                // Beacons get the same null guard, using their last known position.
                if(beacon != null && beacon.getLastKnownPosition() != null) {
                    target.centerOnLatLng(beacon.getLastKnownPosition());
                }
                return;
            }
        }
    }

    @Override
    public final void onPickerCancelled()
    {
        switch(this.verbose) {
            case 0: {
                return;
            }
            default: {
                return;
            }
        }
    }
}
