/*
 * Adds only the beacon field to MarkerItem and has no behaviour of its own.
 */
package unnamed;

import com.valvazo.android.model.entities.Beacon;

/**
 * Clustered map item for one beacon at its last known position.
 */
public final class BeaconItem extends MarkerItem {
    public Beacon beacon;
}
