/*
 * Click handler for a GTADialogActivity dialog whose branch is fixed by the which value given at
 * construction. Values 0 to 3 all dismiss the clicked dialog and finish the activity; any other
 * value reports 6 through ActivityManager, dismisses the activity's own dialog, releases its wake
 * lock if held, then finishes.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.PowerManager;

import com.valvazo.android.services.gta.components.ActivityComponent.ActivityManager;
import com.valvazo.android.ui.activities.GTADialogActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final GTADialogActivity activity;
    public final int which;

    public DialogClickListener(final GTADialogActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // The branch comes from the field, not from the button index passed in as the parameter of
        // the same name.
        int mode = this.which;
        GTADialogActivity activity = this.activity;
        int dialogMode = GTADialogActivity.MODE_NONE;
        switch (mode) {
            case 0:
                dialog.dismiss();
                activity.finish();
                break;
            case 1:
                dialog.dismiss();
                activity.finish();
                break;
            case 2:
                dialog.dismiss();
                activity.finish();
                break;
            case 3:
                dialog.dismiss();
                activity.finish();
                break;
            default:
                new ActivityManager(activity).reportActivity(6);
                activity.dialog.dismiss();
                PowerManager.WakeLock wakeLock = activity.wakeLock;
                // Releasing a wake lock that is not held throws, hence the isHeld check alongside
                // the null check.
                if (wakeLock != null && wakeLock.isHeld()) {
                    activity.wakeLock.release();
                }
                activity.finish();
                break;
        }
    }
}
