/*
 * Moves a map marker along a straight path between two positions while a ValueAnimator runs, and
 * can also remove the marker when the run ends. onAnimationUpdate sets an interpolated position on
 * each frame. onAnimationEnd then stores the target on the positioned marker and, if requested,
 * deletes the marker from the renderer's cluster and item maps. removeOnComplete and
 * markerCollection must be set before the animation ends for removal to happen, because the end
 * handler reads markerCollection only in that case.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;

public final class AnimatorTask extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {

    public boolean removeOnComplete;
    public MarkerCollection markerCollection;
    public final ClusterMarkerRenderer renderer;
    public final PositionedMarker positionedMarker;
    public final MapMarker marker;
    public final LatLng from;
    public final LatLng to;

    public AnimatorTask(ClusterMarkerRenderer renderer, PositionedMarker positionedMarker, LatLng from, LatLng to) {
        super();
        this.renderer = renderer;
        this.positionedMarker = positionedMarker;
        this.marker = positionedMarker.marker;
        this.from = from;
        this.to = to;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ClusterMarkerRenderer renderer = this.renderer;
        HashMap markerToCluster = renderer.markerToCluster;
        if (this.removeOnComplete) {
            MapMarker marker = this.marker;
            // The cluster and the item are both read before their map entries are removed, so the
            // reverse maps are still cleared by the right key.
            MarkerCluster cluster = (MarkerCluster) markerToCluster.get(marker);
            renderer.clusterToMarker.remove(cluster);
            MarkerLookup lookup = renderer.markerLookup;
            HashMap markerToItem = lookup.markerToItem;
            Object item = markerToItem.get(marker);
            markerToItem.remove(marker);
            lookup.itemToMarker.remove(item);
            markerToCluster.remove(marker);
            this.markerCollection.removeMarker(marker);
        }

        // This runs whether or not the marker was removed, so the stored position always ends at
        // the target.
        this.positionedMarker.position = this.to;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        double latitude = (this.to.latitude - this.from.latitude) * (double) fraction + this.from.latitude;
        // Example: going from longitude 170 to -170 gives a delta of -340. Because its magnitude
        // is over 180, it becomes -340 + 360 = 20, so at fraction 0.5 the longitude is 180 rather
        // than 0.
        double longitudeDelta = this.to.longitude - this.from.longitude;
        // go the short way around across the 180th meridian
        double longitude = (Math.abs(longitudeDelta) > 180.0
                ? longitudeDelta - Math.signum(longitudeDelta) * 360.0
                : longitudeDelta) * (double) fraction + this.from.longitude;
        LatLng latLng = new LatLng(latitude, longitude);
        this.marker.setPosition(latLng);
    }
}
