/*
 * Forwards each beacon that comes into range to the work-data manager's "process_beacons" request,
 * wrapped as a one-element list. It does this only while the app settings report an active
 * workshift.
 */
package unnamed;

import org.parceler.Parcels;

import android.os.Bundle;

import com.valvazo.android.model.entities.Beacon;
import com.valvazo.android.services.gta.components.GTABeaconComponent.GTABeaconManager;
import com.valvazo.android.services.gta.components.WorkDataComponent.WorkDataComponent;
import com.valvazo.android.services.support.BaseManager;

import java.util.ArrayList;

public final class BeaconForwarder extends GTABeaconManager.IGTABeacon {

    public final WorkDataComponent component;

    public BeaconForwarder(WorkDataComponent workDataComponent) {
        this.component = workDataComponent;
    }

    @Override
    public final void onBeaconInRange(Beacon it) {
        // With no active workshift, the beacon is dropped and nothing is queued or retried here.
        if (AppSettings.getInstance().hasActiveWorkshiftId()) {
            ArrayList list = new ArrayList<>();
            list.add(it);
            BaseManager manager = component.workDataManager;
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_beacons", Parcels.wrap(list));
            manager.sendRequest(bundle, "process_beacons");
        }
    }
}
