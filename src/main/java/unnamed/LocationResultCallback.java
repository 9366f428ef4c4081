/*
 * Bridges Play services location batches to a GTALocationComponent, passing on only the last fix
 * of each LocationResult.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.valvazo.android.services.gta.components.GTALocationComponent.GTALocationComponent;

import java.util.List;

public final class LocationResultCallback extends LocationCallback {
    public final GTALocationComponent locationComponent;

    public LocationResultCallback(GTALocationComponent gTALocationComponent) {
        this.locationComponent = gTALocationComponent;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        // getLocations orders fixes from oldest to newest, so for three fixes the one at index 2
        // is forwarded.
        List list = locationResult.getLocations();
        // Forwards the most recent location, or null when the result is empty
        this.locationComponent.onLocationChanged(list.size() == 0 ? null : (Location) list.get(list.size() - 1));
    }
}
