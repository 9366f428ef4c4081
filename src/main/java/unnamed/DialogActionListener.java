/*
 * Dismisses the dialog, then starts the system screen for requesting exact alarms, aimed at this
 * package through a package: URI. Which button was pressed is not checked.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.valvazo.android.ui.activities.ProvisionActivity;

/**
 * OK button of the provisioning screen's exact-alarm dialog: opens the system page where the user
 * allows this app to schedule exact alarms. Provisioning goes on when the screen resumes.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final ProvisionActivity activity;
    public final int step;

    public DialogActionListener(ProvisionActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The data URI, e.g. "package:" followed by the application id, points the Settings screen
        // at this app's own entry.
        activity.startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
