package unnamed;

import android.graphics.Point;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.valvazo.android.App;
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
 * Binder stub that turns Google Maps listener callbacks into GTAMapFragment updates. `type` picks
 * the interface descriptor and the branch below.
 */
public final class MapListenerStub extends BinderStub {
    public final int type;
    public final GTAMapFragment owner;

    public MapListenerStub(GTAMapFragment owner, int type) {
        // 1: camera move started, 2: camera idle, 3: map click, anything else: map long click
        super(type == 1 ? "com.google.android.gms.maps.internal.IOnCameraMoveStartedListener"
                : type == 2 ? "com.google.android.gms.maps.internal.IOnCameraIdleListener"
                : type == 3 ? "com.google.android.gms.maps.internal.IOnMapClickListener"
                : "com.google.android.gms.maps.internal.IOnMapLongClickListener", 1);
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) {
        boolean processed = true;
        switch (type) {
            case 0: {
                // Only transaction code 1 is handled. Other codes return false without touching
                // the parcel.
                if (code != 1) return false;
                LatLng point = (LatLng) ParcelHelper.readParcelable(data, LatLng.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                point.toString();
                App app = App.instance;
                GTAMapFragment owner = this.owner;
                // The marker is placed first, then the navigation target is reset to its
                // unsupported state.
                owner.placeMarkerAt(point);
                owner.navigationTo.setUnSupportedState();
                reply.writeNoException();
                return processed;
            }
            case 1: {
                if (code != 1) return false;
                // The move reason is read but not used. Every overlay is hidden on any camera move
                // start.
                data.readInt();
                ParcelHelper.enforceNoDataAvail(data);
                App app = App.instance;
                Iterator<LocationListItem> iterator = ((ArrayList<LocationListItem>) this.owner.mapOverlays).iterator();
                while (iterator.hasNext()) iterator.next().hideOverlay();
                reply.writeNoException();
                return processed;
            }
            case 2: {
                if (code != 1) return false;
                App app = App.instance;
                GTAMapFragment owner = this.owner;
                CameraPosition cam = owner.googleMap.getCameraPosition();
                CameraPosition stored = owner.cameraHolder[0];
                // Reclustering runs on the first idle (nothing stored yet) and afterwards only
                // when field e differs from the stored camera.
                if (stored == null || stored.e != cam.e) {
                    owner.cameraHolder[0] = owner.googleMap.getCameraPosition();
                    owner.workResourceManager.recluster();
                    owner.clientLocationManager.recluster();
                    owner.currentLocationManager.recluster();
                    owner.beaconManager.recluster();
                    owner.workOrderManager.recluster();
                    NavigationState state = owner.navigationState;
                    // Moving the camera during a navigation preview or run stops camera following
                    // and offers the recenter button.
                    if (state.showingPreview || state.running) {
                        owner.navigationCameraFollow = false;
                        owner.navigateCenterOnLocationButton.setVisibility(View.VISIBLE);
                    }
                }
                ArrayList clientIds = new ArrayList<>();
                for (Iterator clientIterator = Collections.unmodifiableCollection(((MarkerCollection) owner.clientLocationManager.markerStore).markers).iterator(); clientIterator.hasNext(); ) {
                    ClusterMarker marker = (ClusterMarker) clientIterator.next();
                    ClientLocation cl = (ClientLocation) marker.getTag();
                    if (cl != null) {
                        clientIds.add(cl.getId());
                    }
                }
                // A failed projection call ends the whole update, skipping the supervisor part too.
                boolean projectionFailed = false;
                for (LocationListItem item : (ArrayList<LocationListItem>) owner.mapOverlays) {
                    KeyRingLocationsState map = owner.googleMap;
                    NavigationState state = owner.navigationState;
                    // Overlays may show only while no navigation state is active, previewing or
                    // running.
                    boolean interactive = !state.active && !state.showingPreview && !state.running;
                    item.getClass();
                    Objects.toString(item.location);
                    App appInstance = App.instance;
                    // Inactive items and items without a location are left untouched.
                    if (item.active && item.location != null) {
                        map.getCameraPosition();
                        LatLng latLng = item.location;
                        if (latLng != null) {
                            MultiActionHandler proj = map.getProjection();
                            ArgChecks.checkNotNull(latLng);
                            Point screenPoint;
                            try {
                                RemoteProxy projection = (ProjectionDelegateProxy) proj.target;
                                Parcel write = projection.obtainRequest();
                                ParcelHelper.writeParcelable(write, latLng);
                                Parcel read = projection.transact(write, 2);
                                RemoteObjectWrapper wrapper = ObjectWrapperCodec.asWrapper(read.readStrongBinder());
                                read.recycle();
                                screenPoint = (Point) ObjectWrapperCodec.unwrap(wrapper);
                            } catch (RemoteException e) {
                                ThrowHelper.throwRuntimeRemoteException(e);
                                projectionFailed = true;
                                break;
                            }
                            item.screenPoint = screenPoint;
                            item.updateOverlayPosition();
                        }
                        LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
                        // An item becomes visible with a fade-in only if its location lies in the
                        // visible region. Otherwise it is hidden.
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
                if (!projectionFailed) {
                    ArrayList orders = owner.pendingWorkResources;
                    ArrayList resources = owner.resourcesToRemove;
                    App supervisorApp = App.instance;
                    // In supervisor mode both lists are rebuilt from markers inside the visible
                    // bounds. The delegate button shows only for exactly one order and between 1
                    // and the max count of resources. Example: max 3 with one order and 3
                    // resources shows it, while 4 resources or 2 orders hide it.
                    if (owner.supervisorMode) {
                        orders.clear();
                        resources.clear();
                        LatLngBounds bounds = owner.googleMap.getProjection().getVisibleRegion().latLngBounds;
                        for (Iterator iterator1 = Collections.unmodifiableCollection(((MarkerCollection) owner.workOrderManager.markerStore).markers).iterator(); iterator1.hasNext(); ) {
                            ClusterMarker orderMarker = (ClusterMarker) iterator1.next();
                            if (bounds.contains(orderMarker.getPosition())) {
                                orders.add((WorkOrder) orderMarker.getTag());
                            }
                        }
                        resources.clear();
                        for (Iterator iterator2 = Collections.unmodifiableCollection(((MarkerCollection) owner.workResourceManager.markerStore).markers).iterator(); iterator2.hasNext(); ) {
                            ClusterMarker resourceMarker = (ClusterMarker) iterator2.next();
                            if (bounds.contains(resourceMarker.getPosition())) {
                                resources.add((WorkResource) resourceMarker.getTag());
                            }
                        }
                        if (orders.size() == 1 && resources.size() > 0 && resources.size() <= owner.delegation.getDelegationMaxCount()) {
                            owner.delegateButton.setVisibility(View.VISIBLE);
                        } else {
                            owner.delegateButton.setVisibility(View.GONE);
                        }
                    }
                }
                reply.writeNoException();
                return processed;
            }
            default: {
                if (code != 1) return false;
                LatLng point = (LatLng) ParcelHelper.readParcelable(data, LatLng.CREATOR);
                ParcelHelper.enforceNoDataAvail(data);
                point.toString();
                App app = App.instance;
                GTAMapFragment owner = this.owner;
                owner.clearOverlaySelections();
                // The reference is nulled after removal so a later click does not remove the
                // marker twice.
                if (owner.placeMarker != null) {
                    owner.placeMarker.remove();
                    owner.placeMarker = null;
                }
                owner.navigationTo.setUnSupportedState();
                NavigationState state = owner.navigationState;
                if (state.showingPreview || state.running) {
                    owner.navigationCameraFollow = false;
                    owner.navigateCenterOnLocationButton.setVisibility(View.VISIBLE);
                }
                reply.writeNoException();
                return processed;
            }
        }
    }
}
