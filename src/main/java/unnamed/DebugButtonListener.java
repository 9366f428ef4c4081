/*
 * One click listener class serves all the debug screen's buttons, with action choosing what a
 * click does. Any action other than 0 to 7 runs the last branch, which shares the settings and the
 * task log. share wraps an ACTION_SEND intent in the system chooser, so the user picks the app
 * that receives the text.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.valvazo.android.debug.DebugActivity;
import com.valvazo.android.library.ui.demo_activity.LibraryDemoActivity;
import com.valvazo.android.services.gta.components.DeviceComponent.DeviceManager;
import com.valvazo.android.ui.activities.GTADialogActivity;
import com.valvazo.android.ui.features.scriptcontrol.ScriptControlActivity;

/**
 * Buttons of the debug screen: 0 share the task log, 1 act as if a push message arrived (a push
 * only starts notification polling), 2 copy the push token, 3 show the inactivity warning, 4 the
 * UI component demo, 5 the sound demo, 6 script control, 7 show the last awareness ping, 8 share
 * the settings and the task log.
 */
public final class DebugButtonListener implements View.OnClickListener {
    public final DebugActivity activity;
    public final int action;

    public DebugButtonListener(DebugActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                share(DebugActivity.buildTaskLogSummary());
                break;
            case 1:
                // A new DeviceManager is made for each click, bound to this activity.
                new DeviceManager(activity).startNotificationPolling();
                break;
            case 2: {
                // getToken can return null before a token exists; the clip then holds no text, and
                // String.valueOf makes the toast read null.
                String token = FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).getToken();
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("push token", token));
                Toast.makeText(activity, String.valueOf(token), Toast.LENGTH_LONG).show();
                break;
            }
            case 3:
                // Both string arguments are empty.
                GTADialogActivity.startInactivityDialog(activity, "", "");
                break;
            case 4:
                activity.startActivity(new Intent(activity, LibraryDemoActivity.class));
                break;
            case 5:
                // The class's simple name is the fragment tag, so the fragment manager can find
                // the dialog by that name.
                new SoundDemoFragment().show(activity.getSupportFragmentManager(), SoundDemoFragment.class.getSimpleName());
                break;
            case 6:
                activity.startActivity(new Intent(activity, ScriptControlActivity.class));
                break;
            case 7:
                activity.showAwarenessPingText();
                break;
            default:
                share(AppSettings.getInstance().toDebugString() + "\n\n" + DebugActivity.buildTaskLogSummary());
                break;
        }
    }

    private void share(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // A null chooser title leaves the system's default title.
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
