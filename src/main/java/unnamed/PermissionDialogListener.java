/*
 * Dialog click handler whose stored option picks the runtime permissions to request through the
 * helper's launcher. Option 0 requests fine and coarse location, 1 requests notifications, 2
 * requests SMS, and any other value requests background location. The clicked button index is
 * ignored.
 */
package unnamed;

import android.content.DialogInterface;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final PermissionHelper permissionHelper;
    public final int option;

    public PermissionDialogListener(PermissionHelper permissionHelper, int option) {
        this.permissionHelper = permissionHelper;
        this.option = option;
    }

    @Override
    public void onClick(DialogInterface dialog, int option) {
        // This switches on the field, not on the option parameter, which shadows it.
        switch (this.option) {
            case 0 -> {
                dialog.cancel();
                dialog.dismiss();
                // For the location request only, the helper's dialogController is replaced before
                // the launch.
                this.permissionHelper.dialogController = new LocationPermissionAction(this.permissionHelper);
                this.permissionHelper.permissionRequester.launch(new String[]{"android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"});
            }
            case 1 -> {
                dialog.cancel();
                dialog.dismiss();
                this.permissionHelper.permissionRequester.launch(new String[]{"android.permission.POST_NOTIFICATIONS"});
            }
            case 2 -> {
                // Unlike the other branches, this one leaves the dialog open.
                this.permissionHelper.permissionRequester.launch(new String[]{"android.permission.SEND_SMS"});
            }
            default -> {
                dialog.cancel();
                dialog.dismiss();
                this.permissionHelper.permissionRequester.launch(new String[]{"android.permission.ACCESS_BACKGROUND_LOCATION"});
            }
        }
    }
}
