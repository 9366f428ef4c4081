/*
 * Base cluster item whose position and title are plain fields; snippet and z-index are always
 * null. pinned is only stored here, for the code that draws markers.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * A marker the map clusters: its position and title, and whether it is pinned (drawn apart from
 * the clusters).
 */
public abstract class MarkerItem implements ClusterItem {
    public LatLng position;
    public String title;
    public boolean pinned;

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    @Override
    public Float getZIndex() {
        return null;
    }
}
