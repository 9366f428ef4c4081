/*
 * Keeps a GTAMapFragment's marker clusters, overlays and controls in step with the Google Map by
 * implementing four of its listener interfaces on one object, and each callback reads and writes
 * the owner's fields directly. When the camera starts to move, every overlay is hidden. On camera
 * idle, the five marker managers are reclustered after a zoom change, overlays are moved or hidden
 * against the visible region, and in supervisor mode the delegate button is set from the markers
 * on screen. A tap clears selections and the placed marker, a long press places one, and both
 * reset navigationTo to its unsupported state. The owner's googleMap, managers and lists are
 * dereferenced without checks, so they must be set before the map fires any callback.
 */
package unnamed;

import android.graphics.Point;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.valvazo.android.R;
import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.model.entities.WorkOrder;
import com.valvazo.android.model.entities.WorkResource;
import com.valvazo.android.services.gta.components.GTAMapComponent.NavigationState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

/**
 * Turns Google Maps listener callbacks into GTAMapFragment updates. `type` picks the callback
 * this instance is registered for: 1 camera move started, 2 camera idle, 3 map click, anything
 * else map long click.
 */
public final class MapListenerStub implements GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener {
    /**
     * Set once in the constructor, but no callback here reads it, so what runs depends only on
     * which listener slot the map calls this instance through.
     */
    public final int type;
    /**
     * Shared with the fragment rather than copied, so every field change made here is seen by the
     * fragment at once.
     */
    public final GTAMapFragment owner;

    public MapListenerStub(GTAMapFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onMapLongClick(LatLng point) {
        point.toString();
        GTAMapFragment owner = this.owner;
        // The marker is placed at the pressed point before navigation to it is marked unsupported.
        owner.placeMarkerAt(point);
        owner.navigationTo.setUnSupportedState();
    }

    @Override
    public final void onCameraMoveStarted(int reason) {
        // The move reason is not used. Every overlay is hidden on any camera move start.
        Iterator<LocationListItem> iterator = ((ArrayList<LocationListItem>) this.owner.mapOverlays).iterator();
        while (iterator.hasNext()) iterator.next().hideOverlay();
    }

    @Override
    public final void onCameraIdle() {
        GTAMapFragment owner = this.owner;
        CameraPosition cam = owner.googleMap.getCameraPosition();
        // cameraHolder is a one-slot array holding the camera seen at the last reclustering, so
        // slot 0 stays null until the first idle.
        CameraPosition stored = owner.cameraHolder[0];
        // Reclustering runs on the first idle (nothing stored yet) and afterwards only
        // when the zoom differs from the stored camera.
        if (stored == null || stored.zoom != cam.zoom) {
            // The stored camera is replaced before clustering, so the next idle compares against
            // this zoom: a pan that keeps zoom 14.0 skips the whole block, while a change to 15.0
            // reclusters all five managers.
            owner.cameraHolder[0] = owner.googleMap.getCameraPosition();
            owner.workResourceManager.cluster();
            owner.clientLocationManager.cluster();
            owner.currentLocationManager.cluster();
            owner.beaconManager.cluster();
            owner.workOrderManager.cluster();
            // During a route preview or running navigation, a zoom change stops the camera from
            // following and shows the center-on-location button.
            NavigationState state = owner.navigationState;
            if (state.showingPreview || state.running) {
                owner.navigationCameraFollow = false;
                owner.navigateCenterOnLocationButton.setVisibility(View.VISIBLE);
            }
        }
        // Ids are taken only from client-location markers whose tag is non-null, and each tag is
        // cast to ClientLocation.
        ArrayList clientIds = new ArrayList<>();
        for (Iterator clientIterator = Collections.unmodifiableCollection(owner.clientLocationManager.getMarkerCollection().getMarkers()).iterator(); clientIterator.hasNext(); ) {
            Marker marker = (Marker) clientIterator.next();
            ClientLocation cl = (ClientLocation) marker.getTag();
            if (cl != null) {
                clientIds.add(cl.getId());
            }
        }
        for (LocationListItem item : (ArrayList<LocationListItem>) owner.mapOverlays) {
            GoogleMap map = owner.googleMap;
            NavigationState state = owner.navigationState;
            // Overlays may be shown only when navigation is not active, not previewing and not
            // running; otherwise each active overlay with a location is hidden below.
            boolean interactive = !state.active && !state.showingPreview && !state.running;
            item.getClass();
            Objects.toString(item.location);
            // Items that are inactive or have no location are left as they are, neither moved nor
            // hidden.
            if (item.active && item.location != null) {
                map.getCameraPosition();
                LatLng latLng = item.location;
                if (latLng != null) {
                    // The overlay is anchored at the screen pixel of its LatLng under the current
                    // projection, recomputed on each idle because panning and zooming move that
                    // pixel.
                    Point screenPoint = map.getProjection().toScreenLocation(latLng);
                    item.screenPoint = screenPoint;
                    item.updateOverlayPosition();
                }
                LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
                // An item inside the visible bounds is shown, refreshed, redrawn and faded in; one
                // outside them, or any item while navigation is busy, is hidden.
                if (interactive && bounds.contains(item.location)) {
                    item.setVisibility(View.VISIBLE);
                    item.refreshOverlay();
                    item.invalidate();
                    item.startAnimation(AnimationUtils.loadAnimation(item.getContext(), R.anim.map_overlay_fade_in));
                } else {
                    item.hideOverlay();
                }
            }
        }
        {
            ArrayList orders = owner.pendingWorkResources;
            ArrayList resources = owner.resourcesToRemove;
            // The delegate button logic runs only in supervisor mode; otherwise both lists and the
            // button keep their previous state.
            if (owner.supervisorMode) {
                // Both lists belong to the owner and are refilled from scratch, so afterwards they
                // hold exactly the markers inside the current visible region.
                orders.clear();
                resources.clear();
                LatLngBounds bounds = owner.googleMap.getProjection().getVisibleRegion().latLngBounds;
                for (Iterator iterator1 = Collections.unmodifiableCollection(owner.workOrderManager.getMarkerCollection().getMarkers()).iterator(); iterator1.hasNext(); ) {
                    Marker orderMarker = (Marker) iterator1.next();
                    if (bounds.contains(orderMarker.getPosition())) {
                        orders.add((WorkOrder) orderMarker.getTag());
                    }
                }
                resources.clear();
                for (Iterator iterator2 = Collections.unmodifiableCollection(owner.workResourceManager.getMarkerCollection().getMarkers()).iterator(); iterator2.hasNext(); ) {
                    Marker resourceMarker = (Marker) iterator2.next();
                    if (bounds.contains(resourceMarker.getPosition())) {
                        resources.add((WorkResource) resourceMarker.getTag());
                    }
                }
                // The button shows for exactly one visible work order together with one to the
                // delegation maximum of visible resources: with a maximum of 3, one order and two
                // resources show it, while two orders, zero resources or four resources hide it.
                if (orders.size() == 1 && resources.size() > 0 && resources.size() <= owner.delegation.getDelegationMaxCount()) {
                    owner.delegateButton.setVisibility(View.VISIBLE);
                } else {
                    owner.delegateButton.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onMapClick(LatLng point) {
        point.toString();
        GTAMapFragment owner = this.owner;
        // A plain tap drops any overlay selection and removes the placed marker, nulling the field
        // so the check above finds nothing on the next tap.
        owner.clearOverlaySelections();
        if (owner.placeMarker != null) {
            owner.placeMarker.remove();
            owner.placeMarker = null;
        }
        owner.navigationTo.setUnSupportedState();
        NavigationState state = owner.navigationState;
        // As with a zoom change, tapping the map during a preview or running navigation stops
        // camera follow and shows the center-on-location button.
        if (state.showingPreview || state.running) {
            owner.navigationCameraFollow = false;
            owner.navigateCenterOnLocationButton.setVisibility(View.VISIBLE);
        }
    }
}
