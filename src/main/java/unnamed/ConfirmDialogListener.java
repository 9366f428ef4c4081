/*
 * Click listener for a startup screen dialog. It picks its action by mode and always dismisses the
 * dialog afterwards.
 */
package unnamed;

import android.content.DialogInterface;

import com.valvazo.android.ui.activities.StartupActivity;

/**
 * Positive button of the startup screen's dialogs. Mode 0 (logged in on other devices) logs in
 * again without clearing the session; mode 1 resets the device pairing and restarts the state
 * machine, so the reset result leads to the pairing form.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final StartupActivity activity;
    public final int mode;

    public ConfirmDialogListener(StartupActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mode == 0) {
            activity.attemptLogin(false);
        } else {
            // Progress is shown before the request is sent, while the reset is pending.
            activity.showProgress();
            // The state machine is moved to state 0 before the request is sent, so it has already
            // restarted when the reset result arrives.
            activity.stateMachine.transitionTo(0);
            activity.deviceManager.sendRequest(null, "reset_device_pairing");
        }
        dialog.dismiss();
    }
}
