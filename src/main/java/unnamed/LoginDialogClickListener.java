/*
 * Handles a login dialog button with one of two behaviours chosen by mode, which is fixed at
 * construction. Mode 0 runs performLogin(false) on the activity and dismisses the dialog. Any
 * other mode sends a "reset_device_pairing" request through the activity's device manager and
 * leaves the dialog open.
 */
package unnamed;

import android.content.DialogInterface;

import com.valvazo.android.services.support.BaseManager;
import com.valvazo.android.ui.activities.LoginActivity;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener {

  public final int mode;
  public final LoginActivity activity;

  public LoginDialogClickListener(LoginActivity loginActivity, int i) {
    this.mode = i;
    this.activity = loginActivity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    int currentMode = this.mode;
    LoginActivity loginActivity = this.activity;
    switch (currentMode) {
      case 0: {
        int state = LoginActivity.INITIAL_MODE;
        loginActivity.performLogin(false);
        dialog.dismiss();
        return;
      }
      default: {
        int state = LoginActivity.INITIAL_MODE;
        BaseManager manager = loginActivity.deviceManager;
        manager.sendRequest(null, "reset_device_pairing");
        return;
      }
    }
  }
}
