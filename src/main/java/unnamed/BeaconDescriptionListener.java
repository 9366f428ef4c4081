/*
 * Beacon-state callback that writes a text description of each reported beacon list into a debug
 * activity's beacons view.
 */
package unnamed;

import com.valvazo.android.debug.DebugActivity;
import com.valvazo.android.model.entities.Beacon;
import com.valvazo.android.services.gta.components.GTABeaconComponent.GTABeaconManager;

import java.util.List;

public final class BeaconDescriptionListener extends GTABeaconManager.IGTABeacon {

    public final DebugActivity activity;

    public BeaconDescriptionListener(DebugActivity debugActivity) {
        this.activity = debugActivity;
    }

    @Override
    public final void onBeaconState(List beacons) {
        // setText replaces the previous text, so the view shows only the latest report.
        this.activity.beaconsView.setText(Beacon.getDescription(beacons));
    }
}
