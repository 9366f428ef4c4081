/*
 * Describes where navigation is headed: a client location, a work resource, a beacon or a plain
 * LatLng. Each non-null setter clears the other three first, so at most one target is set at any
 * time. Every query then dispatches on whichever target is present. prepareState recomputes the
 * cached valid-position flag each time a target is set. The display getters build header text,
 * icon names and a reverse-geocoded address line for the target. NavigationToState$$Parcelable
 * parcels it through the no-argument constructor and the setters.
 */
package com.valvazo.android.ui.fragments.map.navigation;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.valvazo.android.R;
import com.valvazo.android.model.entities.Beacon;
import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.model.entities.WorkResource;

import org.parceler.Parcel;

import unnamed.MultiActionHandler;

@Parcel
public class NavigationToState {

    /**
     * Cached result of prepareState. setHasValidPosition can overwrite it directly.
     */
    private boolean mHasValidPosition;
    private Beacon mToBeacon;
    private ClientLocation mToClientLocation;
    private LatLng mToLatLng;
    private WorkResource mToWorkResource;

    public NavigationToState() { }

    /**
     * Drops all four targets but leaves mHasValidPosition as it was.
     */
    private void clearState() {
        mToClientLocation = null;
        mToWorkResource = null;
        mToLatLng = null;
        mToBeacon = null;
    }

    /**
     * The flag starts false and takes its value from whichever target is set. With no target it
     * stays false.
     */
    private void prepareState() {
        mHasValidPosition = false;

        if (isToClientLocationState()) {
            if (mToClientLocation.hasLocation())
                mHasValidPosition = true;
            else
                mHasValidPosition = false;
        } else if (isToWorkResourceState()) {
            if (mToWorkResource.getHasCoordinates())
                mHasValidPosition = true;
            else
                mHasValidPosition = false;
        } else if (isToLatLngState()) {
            mHasValidPosition = (mToLatLng != null);
        } else if (isToBeaconState()) {
            mHasValidPosition = mToBeacon.hasPosition();
        }
    }

    /**
     * A LatLng target, or no target at all, gets the generic selected-location string. That string
     * is null when there is no context.
     */
    public String getHeaderText(Context context) {
        if (isToClientLocationState()) {
            return mToClientLocation.getName();
        } else if (isToWorkResourceState()) {
            return mToWorkResource.getDisplayName();
        } else if (isToBeaconState()) {
            return mToBeacon.getName();
        }

        if (context == null) return null;
        return context.getResources().getString(R.string.map_navigation_seleted_location);
    }

    public String getIconName() {
        if (isToClientLocationState()) {
            return "client_location";
        } else if (isToWorkResourceState()) {
            return "work_resource";
        } else if (isToBeaconState()) {
            return "beacon";
        }

        // Used for a LatLng target and also when no target is set.
        return "position";
    }

    public LatLng getPosition() {
        if (isToClientLocationState()) {
            return mToClientLocation.getPosition();
        } else if (isToWorkResourceState()){
            return mToWorkResource.getPosition();
        } else if (isToLatLngState()) {
            return mToLatLng;
        } else if (isToBeaconState()){
            return mToBeacon.getLastKnownPosition();
        }

        // Null when no target is set.
        return null;
    }

    public Beacon getToBeacon() { return mToBeacon; }

    public ClientLocation getToClientLocation() {
        return mToClientLocation;
    }

    public LatLng getToLatLng() {
        return mToLatLng;
    }

    /**
     * The target's position is reverse geocoded. For a work resource or beacon, the name goes in
     * front, as in "Depot A, <geocoded address>", while client location and LatLng targets get the
     * geocoded text alone.
     */
    public String getToText(Context context) {
        String text;

        text = MultiActionHandler.getGeocoderInstance(context).reverseGeocode(getPosition());

        if (isToWorkResourceState()) {
            text = mToWorkResource.getDisplayName() + ", " + text;
        } else if (isToBeaconState()) {
            text = mToBeacon.getName() + ", " + text;
        }

        return text;
    }

    public WorkResource getToWorkResource() {
        return mToWorkResource;
    }

    /**
     * False only when all four targets are null, for example after setUnSupportedState.
     */
    public boolean hasSupportedState() {
        return isToLatLngState() || isToWorkResourceState() || isToClientLocationState() || isToBeaconState();
    }

    public boolean isHasValidPosition() {
        return mHasValidPosition;
    }

    public boolean isToBeaconState() {
        return (mToBeacon != null);
    }

    public boolean isToClientLocationState() {
        return (mToClientLocation != null);
    }

    public boolean isToLatLngState() {
        return (mToLatLng != null);
    }

    public boolean isToWorkResourceState() { return (mToWorkResource != null); }

    public void setHasValidPosition(boolean validPosition) { mHasValidPosition = validPosition; }

    /**
     * Passing null clears only the beacon and leaves the other targets and the flag alone. A
     * non-null beacon replaces any other target and recomputes the flag.
     */
    public void setToBeacon(Beacon toBeacon) {
        if (toBeacon == null) {
            mToBeacon = null;
            return;
        }

        clearState();
        mToBeacon = toBeacon;
        prepareState();
    }

    /**
     * The same null and non-null rules as setToBeacon apply, here to the client location.
     */
    public void setToClientLocation(ClientLocation toClientLocation) {
        if (toClientLocation == null) {
            mToClientLocation = null;
            return;
        }

        clearState();
        mToClientLocation = toClientLocation;
        prepareState();
    }

    /**
     * The same null and non-null rules as setToBeacon apply, here to the LatLng. A LatLng target
     * always counts as a valid position.
     */
    public void setToLatLng(LatLng toLatLng) {
        if (toLatLng == null) {
            mToLatLng = null;
            return;
        }

        clearState();
        mToLatLng = toLatLng;
        prepareState();
    }

    /**
     * The same null and non-null rules as setToBeacon apply, here to the work resource.
     */
    public void setToWorkResource(WorkResource toWorkResource) {
        if (toWorkResource == null) {
            mToWorkResource = null;
            return;
        }

        clearState();
        mToWorkResource = toWorkResource;
        prepareState();
    }

    /**
     * Clears every target, after which hasSupportedState is false, but the position flag keeps its
     * last value.
     */
    public void setUnSupportedState() { clearState(); }
}
