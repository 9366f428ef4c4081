/*
 * A Runnable whose action depends on kind. The owner is cast to the type that kind expects, so the
 * two must be set together. Kind 8 sends a message to a Handler. Kind 23 decides where the splash
 * screen goes next and then finishes it. Any other kind throws IllegalStateException naming the
 * kind.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;

import com.valvazo.android.R;
import com.valvazo.android.ui.activities.DevicePairingActivity;
import com.valvazo.android.ui.activities.ProvisionActivity;
import com.valvazo.android.ui.activities.SplashActivity;

/**
 * A runnable whose kind picks the owner it acts for: 8 tells the tile handler that its last tile
 * task has finished; 23 moves the splash screen on once its delay has passed.
 */
public final class SettleRunnable implements Runnable {

    public final Object owner;
    public final int kind;

    /**
     * Nothing is checked here; a mismatch between owner and kind shows up only when run casts the
     * owner.
     */
    public SettleRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8:
                // The tile load handler is a Handler; message 1 tells it the last task is done.
                ((Handler) owner).sendEmptyMessage(1);
                break;
            case 23: {
                SplashActivity splash = (SplashActivity) owner;
                // A pending pairing posts this again with its result; a back press leaves the app.
                if (splash.backPressed || splash.pairingRequested || splash.isFinishing()) {
                    return;
                }
                // Without a device id the device is paired first; a paired device goes on to
                // provisioning, which leads to the login.
                if (AppSettings.getInstance().getDeviceKey() == null) {
                    splash.startActivity(new Intent(splash, DevicePairingActivity.class));
                    splash.overridePendingTransition(R.anim.enter_from_below, R.anim.exit_to_below);
                } else {
                    ProvisionActivity.startProvisioning(splash);
                }
                // Finishing after the start keeps the splash screen off the back stack, so
                // pressing back on the next screen does not return to it.
                splash.finish();
                break;
            }
            default:
                throw new IllegalStateException("SettleRunnable kind " + kind);
        }
    }
}
