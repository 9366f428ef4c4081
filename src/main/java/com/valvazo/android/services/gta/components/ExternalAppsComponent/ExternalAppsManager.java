/*
 * Packs coordinates into a Bundle under the extra keys the component reads and sends it through
 * BaseManager.sendRequest with the matching action name. ExternalAppsComponent registers its
 * actions with these same constants, so changing a value here changes what it answers to.
 */
package com.valvazo.android.services.gta.components.ExternalAppsComponent;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.valvazo.android.services.support.BaseManager;

/**
 * Asks the service's external apps component to hand a position or a route over to another app
 * (a maps or navigation app).
 */
public class ExternalAppsManager extends BaseManager<Object> {

    public static final String SHOW_POSITION = "external_show_position";
    public static final String NAVIGATE_TO = "external_navigate_to";
    public static final String NAVIGATE_TO_ADDRESS = "navigate_to_address";
    public static final String EXTRA_LATITUDE = "extra_latitude";
    public static final String EXTRA_LONGITUDE = "extra_longitude";
    public static final String EXTRA_ADDRESS = "extra_address";

    public ExternalAppsManager(Context context) {
        super(context, "ExternalAppsManager");
    }

    /**
     * Splits a maps LatLng into the two doubles the component expects.
     */
    public final void showPosition(LatLng position) {
        sendRequest(position(position.latitude, position.longitude), SHOW_POSITION);
    }

    public final void navigateTo(double latitude, double longitude) {
        sendRequest(position(latitude, longitude), NAVIGATE_TO);
    }

    /**
     * A fresh Bundle per call; the component reads 0.0 for any coordinate key that is left out.
     */
    private static Bundle position(double latitude, double longitude) {
        Bundle bundle = new Bundle();
        bundle.putDouble(EXTRA_LATITUDE, latitude);
        bundle.putDouble(EXTRA_LONGITUDE, longitude);
        return bundle;
    }
}
