/*
 * Dialog button handler that closes the dialog and then launches the stored settings intent
 * through the helper's overlayRequester, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * Dialog button that opens a system settings page (all-files access, overlay permission) through
 * the permission helper's activity-result launcher.
 */
public final class SettingsIntentListener implements DialogInterface.OnClickListener {
    public final PermissionHelper permissionHelper;
    public final Intent intent;
    public final int kind;

    public SettingsIntentListener(PermissionHelper permissionHelper, Intent intent, int kind) {
        this.permissionHelper = permissionHelper;
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The outcome goes to the callback registered with this activity-result launcher, not back
        // to this listener.
        permissionHelper.overlayRequester.launch(intent);
    }
}
