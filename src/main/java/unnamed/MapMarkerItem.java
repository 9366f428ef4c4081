/*
 * Wraps one MapMarkerInfo as a cluster of size one. It precomputes the marker's position projected
 * onto a unit square.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public final class MapMarkerItem implements com.google.maps.android.clustering.Cluster {

    public final MapMarkerInfo markerInfo;
    public final LatLng position;
    public final com.google.maps.android.geometry.Point tilePoint;
    public final Set<MapMarkerInfo> positions;

    public MapMarkerItem(MapMarkerInfo markerInfo) {
        this.markerInfo = markerInfo;
        this.position = markerInfo.getPosition();
        // Web Mercator projection: longitudes -180 to 180 map x to 0 to 1, and latitude 0 gives y
        // = 0.5. For example, longitude 90 and latitude 0 give the point (0.75, 0.5).
        double x = 0.5d + (position.longitude / 360.0d);
        double sinLatitude = Math.sin(Math.toRadians(position.latitude));
        // Northern latitudes give y below 0.5 and southern latitudes give y above it.
        double y = 0.5d - (Math.log((1.0d + sinLatitude) / (1.0d - sinLatitude)) / (4.0d * Math.PI));
        double scale = 1.0d;
        this.tilePoint = new com.google.maps.android.geometry.Point(x * scale, y * scale);

        positions = Collections.singleton(markerInfo);
    }

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public Collection<MapMarkerInfo> getItems() {
        return positions;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public int hashCode() {
        return this.markerInfo.hashCode();
    }

    @Override
    public boolean equals(Object that) {
        // Equality and hashCode both depend on markerInfo alone.
        if (!(that instanceof MapMarkerItem)) {
            return false;
        }
        MapMarkerItem other = (MapMarkerItem) that;
        return other.markerInfo.equals(this.markerInfo);
    }
}
