/*
 * Computes the central angle between two LatLng points by the haversine formula, working in
 * radians throughout.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

/**
 * Great-circle geometry on the unit sphere.
 */
public final class SphericalMath {
    private SphericalMath() { }

    /**
     * Central angle in radians between two positions (haversine); times the earth radius it is
     * the distance.
     */
    public static double computeAngle(LatLng from, LatLng to) {
        double lat1 = Math.toRadians(from.latitude);
        double lat2 = Math.toRadians(to.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(to.longitude - from.longitude);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        // Clamping sqrt(h) to 1 keeps asin defined when rounding pushes h just above 1 for nearly
        // opposite points. For example, two equator points 90 degrees apart give h = 0.5,
        // asin(0.7071) = pi/4, and an angle of pi/2.
        return 2 * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
