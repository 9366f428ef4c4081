/*
 * Converts between latitude/longitude and points on a square Mercator world that is worldSize
 * units on each side.
 */
package unnamed;

import com.google.android.gms.maps.model.LatLng;

public final class MercatorProjection {
    public final double worldSize;

    public final LatLng pointToLatLng(com.google.maps.android.geometry.Point point) {
        var x = point.x;
        var y = point.y;
        // Inverse of the projection below: a y of worldSize/2 maps back to latitude 0, and an x of
        // 0 maps to longitude -180.
        double latitude = 90.0 - Math.toDegrees(Math.atan(Math.exp(-(0.5 - y / worldSize) * (2 * Math.PI))) * 2);
        double longitude = (x / worldSize - 0.5) * 360;
        return new LatLng(latitude, longitude);
    }

    public final com.google.maps.android.geometry.Point latLngToPoint(LatLng latLng) {
        var lat = latLng.latitude;
        var lng = latLng.longitude;
        var x = lng / 360.0 + 0.5;
        var sinLat = Math.sin(Math.toRadians(lat));

        // x and y are worked out on a 0..1 scale, then multiplied by worldSize. For example, (0,
        // 0) maps to (worldSize/2, worldSize/2), and northern latitudes give a y below the centre.
        var y = 0.5 * Math.log((1.0 + sinLat) / (1.0 - sinLat)) / (-2 * Math.PI) + 0.5;
        return new com.google.maps.android.geometry.Point(x * worldSize, y * worldSize);
    }

    public MercatorProjection(double worldSize) {
        this.worldSize = worldSize;
    }
}
