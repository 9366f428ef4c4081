/*
 * In mode 0 it gets a map of permission names to grant results. It starts the location service
 * only when every requested permission was a location one and at least one was granted, then runs
 * and clears the helper's pending dialog callback. In other modes it reads the result of the
 * permission screen. On success it saves the permission flag, refreshes the service mode, starts
 * the service and sends the manager its requests. On failure it only logs.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import com.ixtevik.api.IxteVikAPI;
import com.ixtevik.api.IxteVikAPIFactory;
import com.valvazo.android.App;
import com.valvazo.android.R;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.services.gta.GTAServiceManager;
import com.valvazo.android.services.gta.components.IxteVikComponent.IxteVikManager;

import java.util.Map;
import java.util.Objects;

/**
 * Handles two activity results: mode 0 is a runtime permission request, any other mode the
 * IxteVik permission screen.
 */
public final class IxteVikPermissionCallback implements ActivityResultCallback {
    public final int mode;
    /**
     * The activity whose permission helper, service manager and screen name the branches use.
     */
    public final GTACompatActivity presenter;

    public IxteVikPermissionCallback(GTACompatActivity presenter, int i){
        this.mode = i;
        this.presenter = presenter;
    }

    @Override
    public final void onActivityResult(Object result) {
        int mode = this.mode;
        GTACompatActivity presenter = this.presenter;
        switch (mode) {
            case 0:
                Map<String, Boolean> results = (Map<String, Boolean>) result;
                PermissionHelper permissionHelper = presenter.permissionHelper;
                permissionHelper.getClass();
                // Starts true and is cleared by any permission that is not a location permission;
                // with an empty map it stays true but locationGranted stays false, so no service
                // starts.
                boolean onlyLocationRequested = true;
                boolean locationGranted = false;

                for (String permissionName : results.keySet()) {
                    // Fine and coarse location count alike, and the names are matched
                    // case-insensitively.
                    if (permissionName.equalsIgnoreCase("android.permission.ACCESS_FINE_LOCATION") ||
                            permissionName.equalsIgnoreCase("android.permission.ACCESS_COARSE_LOCATION")) {
                        // One granted location permission is enough: {FINE false, COARSE true}
                        // starts the service, while {FINE true, CAMERA true} does not, because
                        // CAMERA clears onlyLocationRequested.
                        if (results.get(permissionName)) {
                            locationGranted = true;
                        }
                    } else {
                        onlyLocationRequested = false;
                    }
                    Objects.toString(results.get(permissionName));
                }

                if (onlyLocationRequested && locationGranted) {
                    new GTAServiceManager(App.instance).startGtaService();
                }

                // The callback runs whatever the grant results are, and is cleared afterwards so
                // it fires at most once per request.
                PermissionResultCallback callback = permissionHelper.dialogController;
                if (callback != null) {
                    callback.call();
                }
                permissionHelper.dialogController = null;
                return;
            default:
                ActivityResult activityResult = (ActivityResult) result;
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    // A missing intent, or an extra that is missing or false, counts as not
                    // granted.
                    if (data != null && data.getBooleanExtra("extra_permissions_result", false)) {
                        PreferencesHelper preferencesHelper = PreferencesHelper.getInstance();
                        App context = App.instance;
                        preferencesHelper.getClass();
                        PreferencesHelper.setIxteVikPermissions(true, context);
                        IxteVikAPI.ModeCommands modeCommands =
                                IxteVikAPIFactory.createModeCommands(
                                        App.instance, "com.ixtevik.android", true, null);
                        modeCommands.startServiceWithModeRefresh();
                        // The mode-commands object is released right after the refresh call.
                        modeCommands.release();
                        presenter.serviceManager.startGtaService();
                        IxteVikManager ixteVikManager = new IxteVikManager(App.instance);
                        // The manager requests run in this order: clear the authenticating flag,
                        // authenticate, then request the mode status.
                        ixteVikManager.sendRequest(null, "clearIsAuthenticating");
                        ixteVikManager.authenticate();
                        ixteVikManager.requestModeStatus();
                    } else {
                        Logger.log(presenter.screenName, String.valueOf(R.string.ixteVik_permissions_not_granted));
                    }
                } else {
                    // Any result code other than RESULT_OK, including a cancelled screen, is only
                    // logged.
                    Logger.log(presenter.screenName, String.valueOf(R.string.ixteVik_permissions_result_not_ok));
                }
                return;
        }
    }
}
