/*
 * Ignores which button was pressed and acts on its constructor-fixed action code alone. It then
 * always dismisses the dialog and finishes the hosting activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.valvazo.android.services.gta.components.ActivityComponent.ActivityManager;
import com.valvazo.android.ui.activities.GTADialogActivity;

/**
 * Button of the dialogs GTADialogActivity shows over other apps. Every button closes the dialog
 * and the activity; the inactivity warning's button (action 4) also reports the user as active,
 * which is what the warning asks for.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final GTADialogActivity activity;
    public final int action;

    public DialogButtonListener(GTADialogActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity report is sent before finish, while the activity is still the live context
        // handed to the new ActivityManager.
        if (action == 4) {
            new ActivityManager(activity).reportActivity(12);
        }
        dialog.dismiss();
        activity.finish();
    }
}
