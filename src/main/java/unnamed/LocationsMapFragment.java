/*
 * Shows key locks, key depots, work resources and client locations as markers on a Google map
 * whose gestures are all switched off. Callers fill the four public lists. Each onResume requests
 * the map, and onMapReady stores it, applies the style and rebuilds the markers. refreshMarkers
 * recreates every marker from the lists and fits the camera to them, or falls back to a tour of
 * random markers that keeps going until an animation is cancelled. The map field is the shared
 * state: it is null until the map is ready and again after the view is destroyed, and refreshing
 * and touring do nothing while it is null.
 */
package unnamed;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.valvazo.android.R;
import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.model.entities.WorkResource;
import com.valvazo.android.model.entities.keymanagement.KeyDepot;
import com.valvazo.android.model.entities.keymanagement.KeyLock;

import java.util.ArrayList;
import java.util.Random;

public class LocationsMapFragment extends SupportMapFragment implements OnMapReadyCallback {
    public static final int DEFAULT_ZOOM_INDEX = 0;
    /**
     * Markers currently on the map, rebuilt by refreshMarkers, each carrying its source entity as
     * its tag.
     */
    public final ArrayList<Marker> markers = new ArrayList<>();
    public final ArrayList<KeyLock> keyLocks = new ArrayList<>();
    public final ArrayList<KeyDepot> depots = new ArrayList<>();
    public final ArrayList<WorkResource> workResources = new ArrayList<>();
    public final ArrayList<ClientLocation> clientLocations = new ArrayList<>();
    public GoogleMap map;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        // The map only shows the markers: every gesture is off and a marker tap is consumed.
        map.getUiSettings().setAllGesturesEnabled(false);
        map.setOnMarkerClickListener(marker -> true);
        try {
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireActivity(), R.raw.map_style));
        } catch (Resources.NotFoundException e) {
            // keep the default map style
        }
        refreshMarkers();
    }

    /**
     * Each marker is removed from the map before the list is emptied, so no stale marker stays
     * drawn.
     */
    public void clearMarkers() {
        for (Marker m : markers) {
            m.remove();
        }

        markers.clear();
    }

    /**
     * Animates at zoom 14 to a random marker other than currentMarker and, on arrival, calls
     * itself with that marker, so the camera keeps hopping between markers. With fewer than two
     * markers nothing happens, and a null currentMarker accepts the first random pick.
     */
    public void focusOnOtherMarker(Marker currentMarker) {
        if (markers.size() > 1) {
            Marker randomMarker = markers.get(new Random().nextInt(markers.size()));
            boolean success = false;
            if (currentMarker != null) {
                // Draws again until the pick differs from currentMarker; with n markers each draw
                // succeeds with a chance of at least (n-1)/n, e.g. 1/2 for two.
                while (!success) {
                    randomMarker = markers.get(new Random().nextInt(markers.size()));
                    if (!currentMarker.equals(randomMarker)) {
                        success = true;
                    }
                }
            }
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(randomMarker.getPosition(), 14);
            // Without a map no animation starts, so the tour stops here.
            if (map != null) {
                // When the camera arrives, the tour moves on to another marker.
                final Marker reached = randomMarker;
                map.animateCamera(cu, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        focusOnOtherMarker(reached);
                    }

                    // A cancelled animation, such as one interrupted by another camera move, ends
                    // the tour because nothing is rescheduled.
                    @Override
                    public void onCancel() {
                    }
                });
            }
        }
    }

    /**
     * Rebuilds all markers from the four lists and positions the camera, so call it again after
     * changing the lists. It does nothing until onMapReady has stored the map.
     */
    public void refreshMarkers() {
        if (map != null) {
            clearMarkers();
            // Key locks need a position; the other three lists also skip null entries and entries
            // without coordinates.
            for (KeyLock keyLock : keyLocks) {
                keyLock.getName();

                Marker mapMarker = null;
                if (keyLock.hasPosition()) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    // Each entity type gets its own icon code and colour, and setTag links the
                    // marker back to its entity.
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MarkerIconFactory.getInstance().createMarkerBitmap(IconCodes2.getIconCode("lock_info"), getResources().getColor(R.color.marker_yellow), false)));
                    markerOptions.position(keyLock.getPosition());
                    markerOptions.title("KEYLOCK: " + keyLock.getName());
                    markerOptions.snippet(keyLock.getDescription());
                    mapMarker = this.map.addMarker(markerOptions);
                    mapMarker.setTag(keyLock);
                }
                if (mapMarker != null)
                    this.markers.add(mapMarker);
            }
            for (KeyDepot keyDepot : depots) {
                ClientLocation clientLocation;
                Marker mapMarker = null;
                if (keyDepot != null && (clientLocation = keyDepot.getClientLocation()) != null && clientLocation.hasLocation()) {
                    MarkerOptions markerOptions1 = new MarkerOptions();
                    markerOptions1.icon(BitmapDescriptorFactory.fromBitmap(MarkerIconFactory.getInstance().createMarkerBitmap(IconCodes2.getIconCode("depot"), getResources().getColor(R.color.neon_green), false)));
                    markerOptions1.position(clientLocation.getPosition());
                    markerOptions1.title("KEDEPOT: " + "MISSING NAME HERE");
                    markerOptions1.snippet("SET DESCRIPTION HERE");
                    mapMarker = this.map.addMarker(markerOptions1);
                    mapMarker.setTag(keyDepot);
                }
                if (mapMarker != null)
                    this.markers.add(mapMarker);
            }
            for (WorkResource workResource : workResources) {
                Marker marker3 = null;
                if (workResource != null && workResource.getHasCoordinates()) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MarkerIconFactory.getInstance().createMarkerBitmap(IconCodes2.getIconCode("work_resource"), getResources().getColor(R.color.standard_blue), false)));
                    markerOptions.position(workResource.getPosition());
                    markerOptions.title("WORKRESOURCE: " + workResource.getAlias());
                    markerOptions.snippet("");
                    marker3 = map.addMarker(markerOptions);
                    marker3.setTag(workResource);
                }
                if (marker3 != null) {
                    markers.add(marker3);
                }
            }
            for (ClientLocation clientLocation : clientLocations) {
                Marker marker3 = null;
                if (clientLocation != null && clientLocation.hasLocation()) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MarkerIconFactory.getInstance().createMarkerBitmap(IconCodes2.getIconCode("client_location"), getResources().getColor(R.color.dOrange), false)));
                    markerOptions.position(clientLocation.getPosition());
                    markerOptions.title("CLIENT LOCATION: " + clientLocation.getName());
                    markerOptions.snippet("");
                    marker3 = map.addMarker(markerOptions);
                    marker3.setTag(clientLocation);
                }
                if (marker3 != null) {
                    markers.add(marker3);
                }
            }
            // With no markers the camera is left where it is.
            if (this.markers.size() == 0) {
                return;
            }

            if (this.markers.size() == 1) {
                // A single point has no bounds to fit, so the zoom sits 8 levels below the
                // maximum, e.g. 13 when the maximum is 21.
                CameraUpdate cu2 = CameraUpdateFactory.newLatLngZoom(this.markers.get(0).getPosition(), this.map.getMaxZoomLevel() - 8.0f);
                this.map.moveCamera(cu2);
                return;
            }

            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (Marker m : markers) {
                boundsBuilder.include(m.getPosition());
            }

            LatLngBounds latLngBounds = boundsBuilder.build();
            try {
                // Fitting with zero padding can throw before the map view has been laid out, and
                // then the tour of random markers is used instead.
                CameraUpdate cu3 = CameraUpdateFactory.newLatLngBounds(latLngBounds, 0);
                this.map.moveCamera(cu3);
            } catch (Exception ignored) {
                focusOnOtherMarker(null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the map makes refreshMarkers and the tour inert until the next onMapReady.
        map = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map is requested on every resume, so onMapReady and a marker rebuild run each time
        // the fragment returns.
        getMapAsync(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }
}
