/*
 * Shows one beacon as a map list item. setBeacon stores the beacon and moves the item to the
 * beacon's last known position. bind then fills the two texts and the icon from that beacon.
 */
package unnamed;

import android.content.Context;

import com.valvazo.android.model.entities.Beacon;

/**
 * Map card for the tapped beacon: its name and description at its last known position.
 */
public final class BeaconOverlay extends LocationListItem {
    public Beacon beacon;

    public BeaconOverlay(Context context) {
        super(context);
    }

    @Override
    public final void bind() {
        // bind reads the beacon field, so setBeacon must run first; without it, beacon is null and
        // getName throws.
        setPrimaryText(beacon.getName());
        setSecondaryText(beacon.getDescription());
        setIconName("beacon");
    }

    public void setBeacon(Beacon beacon) {
        this.beacon = beacon;
        setPosition(beacon.getLastKnownPosition());
    }
}
