/*
 * Checks and requests Android permissions for the host activity through the result launchers the
 * host already holds. hasPermission handles the overlay and all-files-access permissions through
 * their settings checks instead of the runtime permission check. The location, background
 * location, SMS and overlay requests first show a non-cancelable explanation dialog, and its OK
 * button runs a listener that continues the request. requestIxteVikPermissions asks a separate app
 * for its permissions, at most once every 20 seconds.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import androidx.core.content.ContextCompat;

import com.valvazo.android.App;
import com.valvazo.android.R;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.model.entities.BuildFlavours;
import com.valvazo.android.services.gta.GTAService;

import java.util.ArrayList;
import java.util.Calendar;

@SuppressWarnings("WeakerAccess")
public final class PermissionHelper {



    /**
     * Launcher for the system permission prompt; requestPermissions passes it only the permissions
     * not yet granted.
     */
    public final ActivityResultLauncher<String[]> permissionRequester;
    public final GTACompatActivity host;
    public final ActivityResultLauncher<Intent> overlayRequester;
    public final ActivityResultLauncher<Intent> intentLauncher;
    public PermissionResultCallback dialogController;

    public PermissionHelper (GTACompatActivity host) {

        // The three launchers are read from the host's fields once, here, so the host must have
        // created them before this helper is built.
        this.host = host;
        this.permissionRequester = host.permissionLauncher;
        this.overlayRequester = host.startActivityLauncher;
        this.intentLauncher = host.secondStartLauncher;

    }

    /**
     * Builds the permission list for the running API level. Storage permissions are added below
     * API 30 (R), and foreground service and call answering from API 28 (P). The newer Bluetooth
     * pair is added from API 31 (S), with the legacy pair below it. For example, on API 29 the
     * list holds the five base entries plus two storage, two API 28 and two legacy Bluetooth
     * permissions, eleven in all.
     */
    public static ArrayList<String> getRequiredPermissions() {

        ArrayList<String> perms = new ArrayList<>();
        perms.add(Manifest.permission.READ_PHONE_STATE);
        perms.add(Manifest.permission.CALL_PHONE);
        perms.add(Manifest.permission.NFC);
        perms.add(Manifest.permission.ACCESS_NETWORK_STATE);
        perms.add(Manifest.permission.VIBRATE);

        BuildFlavours helper = BuildFlavours.INSTANCE;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            perms.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            perms.add(Manifest.permission.FOREGROUND_SERVICE);
            perms.add(Manifest.permission.ANSWER_PHONE_CALLS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            perms.add(Manifest.permission.BLUETOOTH_CONNECT);
            perms.add(Manifest.permission.BLUETOOTH_SCAN);
        } else {
            perms.add(Manifest.permission.BLUETOOTH);
            perms.add(Manifest.permission.BLUETOOTH_ADMIN);
        }

        return perms;
    }

    /**
     * The overlay and all-files-access permissions are granted through system settings, so they
     * are checked with Settings and Environment rather than checkSelfPermission.
     */
    public final boolean hasPermission(String perm) {

        if (perm.equals(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            return Settings.canDrawOverlays(host.getApplicationContext());
        }

        if (perm.equals(Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            } else {
                // Before API 30 there is no all-files-access setting, so the permission is
                // reported as granted.
                return true;
            }

        }
        boolean permitted = ContextCompat.checkSelfPermission(host, perm) ==
                PackageManager.PERMISSION_GRANTED;

        return permitted;
    }


    /**
     * Shows a dialog asking for background location access
     */
    public final void showLocationBackgroundDialog() {
        Resources res = host.getResources();
        // The dialog has no cancel button; tapping OK runs the listener with kind 3.
        showPermissionDialog(res.getString(R.string.dialog_title_allow_location),
                res.getString(R.string.dialog_allow_background_location), false,
                new PermissionDialogListener(this, 3), host);
    }

    public final void requestIxteVikPermissions() {
        Log.d("zm1", "requestIxteVikPermissions");
        // Nothing happens unless the user is logged in and the companion app is installed.
        if (GTAService.isLoggedIn() && GTAService.isIxteVikInstalled()) {
            long now = Calendar.getInstance().getTimeInMillis();
            // Calls within 20 seconds of the last attempt are dropped. The time is recorded even
            // when no activity resolves the intent, so a missing app is not checked again until
            // the 20 seconds have passed.
            if (now - lastRequestTime >= 20000) {
                Intent intent = new Intent("com.ixtevik.android.service.REQUEST_PERMISSIONS");
                if (intent.resolveActivity(App.instance.getPackageManager()) != null) {
                    PreferencesHelper.getInstance().setIxteVikPermissions(false, App.instance);
                    intentLauncher.launch(intent);
                } else {
                    Log.d("zm1", "Could not find IxteVik. Is it installed on the device?");
                }
                lastRequestTime = now;
            }
        }
    }

    /**
     * Wall-clock time of the last attempt in milliseconds. Starting at 0 lets the first call pass
     * the 20-second check.
     */
    public long lastRequestTime = 0L;

    /**
     * Asks for location permissions if necessary
     */
    public final void requestLocationPermissions() {
        // Either coarse or fine location is enough; the dialog appears only when both are missing,
        // and OK runs the listener with kind 0.
        boolean hasBase = hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) ||
        hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        if (!hasBase) {
            Resources res = host.getResources();
            showPermissionDialog(res.getString(R.string.dialog_title_allow_location),
                    res.getString(R.string.dialog_allow_location), false,
                    new PermissionDialogListener(this, 0), host);
        }
    }


    /**
     * Requests permissions in a passed list
     * @param perms List of permissions to request
     */
    public final void requestPermissions(ArrayList<String> perms) {

        // Granted entries are filtered out so that the system prompt lists only missing ones; an
        // empty result launches nothing.
        ArrayList<String> permissionsToAsk = new ArrayList<>();

        for (String perm : perms) {
            if (!hasPermission(perm)) {
                permissionsToAsk.add(perm);
            }
        }
        if (!permissionsToAsk.isEmpty()) {
            // toArray allocates a correctly sized array when more than one permission is missing,
            // so the one-slot array only serves as a type hint.
            String[] perm = new String[1];
            perm = permissionsToAsk.toArray(perm);
            permissionRequester.launch(perm);
        }
    }

    /**
     * Shows a dialog leading to the settings page for drawing an overlay.
     */
    public final void requestOverlayPermission() {

        if (!hasPermission(Manifest.permission.SYSTEM_ALERT_WINDOW)) {
            // The settings intent points at this app's own overlay page. It is handed to the
            // listener with kind 1 rather than started here.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + host.getPackageName()));
            Resources res = host.getResources();
            showPermissionDialog(res.getString(R.string.PHRASE_OVERLAY_SETTING_NEEDED),
                    res.getString(R.string.PHRASE_OVERLAY_PERMISSION_INSTRUCTION), false,
                    new SettingsIntentListener(this, intent, 1), host);
        }
    }


    /**
     * Every dialog built here is non-cancelable, so it closes only through its buttons. The
     * optional cancel button uses CancelDialogListener with kind 5. Button labels come from the
     * host's resources, while the dialog itself is built on the given context.
     */
    public final void showPermissionDialog(String title, String content, boolean showNegativeButton, DialogInterface.OnClickListener listener, Context context) {
        App app = App.instance;
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setPositiveButton(host.getResources().getString(R.string.GTAPP_OK), listener);
        builder.setCancelable(false);
        if (showNegativeButton) {
            String displayText = host.getResources().getString(R.string.GTAPP_CANCEL);
            DialogInterface.OnClickListener action = new CancelDialogListener(5);
            builder.setNegativeButton(displayText, action);
        }
        Dialog dialog = builder.create();
        dialog.show();

    }


    /**
     * Shows a dialog asking for the SEND_SMS permission
     */
    public final void requestSmsPermission() {
        BuildFlavours helper = BuildFlavours.INSTANCE;
        // Shown only when SEND_SMS is missing; OK runs the listener with kind 2.
        if (!hasPermission(Manifest.permission.SEND_SMS)) {
            Resources res = host.getResources();
            showPermissionDialog(res.getString(R.string.dialog_title_allow_sms),
                    res.getString(R.string.dialog_allow_sms), false, new PermissionDialogListener(
                            this, 2), host);
        }
    }




}
