package unnamed;

import com.google.android.gms.maps.model.LatLng;

/**
 * Position, title and snippet for a marker on a map.
 */
public abstract interface MapMarkerInfo {
    public abstract LatLng getPosition();

    public abstract String getTitle();

    public abstract String getSnippet();
}
