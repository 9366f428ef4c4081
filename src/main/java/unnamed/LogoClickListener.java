/*
 * Click handler that opens a yes/no alert about resetting the device pairing. Yes is passed to
 * LoginDialogClickListener in mode 1, and no to CancelDialogListener with code 3. The dialog's
 * title, message and icon are the same whichever source built the listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.valvazo.android.R;
import com.valvazo.android.ui.activities.LoginActivity;

/**
 * Click on the login screen's logo (0) or logo icon (1): offers to reset the device pairing, whose
 * confirmation is handled by LoginDialogClickListener's reset mode.
 */
public final class LogoClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int source;

    public LogoClickListener(LoginActivity activity, int source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.dialog_reset_devicepairing_title))
                .setMessage(activity.getString(R.string.dialog_reset_devicepairing_message))
                .setPositiveButton(android.R.string.yes, new LoginDialogClickListener(activity, 1))
                .setNegativeButton(android.R.string.no, new CancelDialogListener(3))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }
}
