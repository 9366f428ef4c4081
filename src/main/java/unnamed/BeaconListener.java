/*
 * Receives beacon state updates and hands them to a map component; the new list replaces the
 * component's stored beacons before pushBeacons runs, so the push works on the fresh list.
 */
package unnamed;

import com.valvazo.android.services.gta.components.GTABeaconComponent.GTABeaconManager;
import com.valvazo.android.services.gta.components.GTAMapComponent.GTAMapComponent;

import java.util.List;

public final class BeaconListener extends GTABeaconManager.IGTABeacon {

    public final GTAMapComponent mapComponent;

    public BeaconListener(final GTAMapComponent mapComponent) {
        this.mapComponent = mapComponent;
    }

    @Override
    public final void onBeaconState(final List beacons) {
        this.mapComponent.beacons = beacons;
        this.mapComponent.pushBeacons();
    }
}
