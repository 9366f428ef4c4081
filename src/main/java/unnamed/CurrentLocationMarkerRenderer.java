/*
 * Renders map markers for cluster items that must be CurrentLocationItem instances. Before a
 * marker is drawn, the item's state supplies its position, and the shared icon and a fixed z-index
 * are applied. After rendering, the same state object is stored as the marker's tag, so it can be
 * read back from the Marker.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Marker;
import android.content.Context;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.valvazo.android.ui.fragments.map.current_location.CurrentLocationState;

public final class CurrentLocationMarkerRenderer extends DefaultClusterRenderer<ClusterItem> {

    /**
     * Static, so one descriptor serves every renderer instance and every marker they draw.
     */
    public static BitmapDescriptor sharedIcon;

    public CurrentLocationMarkerRenderer(Context context, GoogleMap googleMap, ClusterManager<ClusterItem> clusterManager) {
        super(context, googleMap, clusterManager);
    }

    @Override
    public final void onBeforeClusterItemRendered(ClusterItem mapMarker, MarkerOptions options) {
        // mapMarker must be a CurrentLocationItem, or the cast throws ClassCastException.
        CurrentLocationState state = ((CurrentLocationItem) mapMarker).state;
        state.getPosition().toString();
        options.icon(sharedIcon);
        options.position(state.getPosition());
        // A z-index of 1000 draws this marker above markers with a lower z-index.
        options.zIndex(1000.0f);
    }

    @Override
    public final void onClusterItemRendered(ClusterItem mapMarker, Marker eventMarker) {
        // The tag holds the CurrentLocationState, which Marker.getTag() returns later.
        eventMarker.setTag(((CurrentLocationItem) mapMarker).state);
    }

}
