/*
 * Runs after the foreground permission request. It opens the helper's background-location dialog
 * only when fine or coarse location is held, the device runs Android 10 (Q) or later, and
 * background location is still missing.
 */
package unnamed;

import android.Manifest;
import android.os.Build;

/**
 * Runs after the foreground location request: once fine or coarse location is granted, asks for
 * background location, which Android grants only after foreground location.
 */
public final class LocationPermissionAction implements PermissionResultCallback {
    public final PermissionHelper permissionHelper;

    public LocationPermissionAction(PermissionHelper permissionHelper) {
        this.permissionHelper = permissionHelper;
    }

    @Override
    public void call() {
        boolean foreground = permissionHelper.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                || permissionHelper.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Below Q there is no separate background permission, so nothing is asked there.
        if (foreground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && !permissionHelper.hasPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            permissionHelper.showLocationBackgroundDialog();
        }
    }
}
