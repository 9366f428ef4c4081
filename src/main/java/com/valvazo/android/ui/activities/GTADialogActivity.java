/*
 * Shows one non-cancellable alert dialog, chosen by the "extra_mode" intent extra, over the lock
 * screen: an inactivity warning, leave-location accepted or rejected, and push-to-talk
 * unauthorized or without network. The static start helpers launch it in a new task with the mode
 * and optional message and title extras. onCreate builds the dialog, and onResume shows it. In
 * mode 1, onResume also asks ThemeManager to speak the title, at most once every 10 seconds. Each
 * dialog's OK button gets a DialogButtonListener with its own numeric code.
 */
package com.valvazo.android.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.valvazo.android.R;
import com.valvazo.android.services.gta.components.IxteVikComponent.IxteVikManager;
import com.valvazo.android.services.gta.components.ThemeComponent.ThemeComponent;
import com.valvazo.android.services.gta.components.ThemeComponent.ThemeManager;

import unnamed.AppSettings;
import unnamed.Checks;
import unnamed.DialogButtonListener;
import unnamed.PressTimer;

public class GTADialogActivity extends Activity implements View.OnTouchListener {

    /**
     * The default when no mode extra is given; no case matches it, so the dialog stays null and
     * nothing is shown.
     */
    public static final int MODE_NONE = 0;

    /**
     * Created in onCreate on the main thread and used by onTouch to post the hold timer.
     */
    public Handler handler;

    public PowerManager.WakeLock wakeLock;

    public IxteVikManager ixteVikManager;

    public int mode;

    /**
     * Replaced on every press; a release flags only the latest one.
     */
    public PressTimer touchHoldTask;

    public AlertDialog dialog;
    /**
     * Defaults to the text-to-speech warning string; mode 1 can replace it with a custom title,
     * and onResume speaks it.
     */
    public String title;

    /**
     * Milliseconds since the epoch of the last spoken warning; it starts at 0, so the first resume
     * always speaks.
     */
    public long lastSpeechTime = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Flags and mask are the same value, so exactly these four flags are switched on: show
        // over the lock screen, turn the screen on, dismiss the keyguard and keep the screen on.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);

        handler = new Handler();

        // Touching outside the dialog does not finish the activity.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.activity_inactivity_dialog);

        ixteVikManager = new IxteVikManager(getApplicationContext());

        // Missing extras give MODE_NONE, which builds no dialog.
        mode = getIntent().getIntExtra("extra_mode", MODE_NONE);

        title = getString(R.string.textToSpeech_inactivity_warning);

       switch(mode) {
            case 1:
                // Inactivity warning
                String customMessage = getIntent().getStringExtra("extra_title");
                // An empty title extra keeps the default warning title.
                if (!customMessage.isEmpty()) {
                    title = customMessage;
                }

                customMessage = getIntent().getStringExtra("extra_message");
                // An empty message is replaced by the template filled with the inactivity minutes;
                // for example, 15 minutes formats 15 into that string.
                if (customMessage.isEmpty())
                    customMessage = String.format(getString(R.string.inactivity_dialog_message), AppSettings.getInstance().getInactivityMinutes());

                String buttonText = getString(R.string.GTAPP_OK);

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                dialogBuilder.setCancelable(false);
                dialogBuilder.setTitle(title);
                dialogBuilder.setMessage(customMessage);
                // The button codes are 4, 3, 1, 2 and 0 for modes 1 to 5 in order.
                dialogBuilder.setPositiveButton(buttonText, new DialogButtonListener(this, 4));
                dialog = dialogBuilder.create();
                break;
            case 2:
                // Leave location accepted
                String categoryRef = getIntent().getStringExtra("extra_message");
                String acceptedTitle = getString(R.string.workflow_leave_location_accepted_title);
                String acceptedMessage = getString(R.string.workflow_leave_location_accepted_description);
                // In modes 2 and 3 the message extra is optional; when present it is added on a
                // new line under the fixed description.
                if (categoryRef != null && !categoryRef.isEmpty()) {
                    acceptedMessage += "\n" + categoryRef;
                }

                String acceptedButton = getString(R.string.GTAPP_OK);

                AlertDialog.Builder acceptedDialogBuilder = new AlertDialog.Builder(this);
                acceptedDialogBuilder.setCancelable(false);
                acceptedDialogBuilder.setTitle(acceptedTitle);
                acceptedDialogBuilder.setMessage(acceptedMessage);
                acceptedDialogBuilder.setPositiveButton(acceptedButton, new DialogButtonListener(this, 3));
                dialog = acceptedDialogBuilder.create();
                break;
            case 3:
                // Leave location rejected
                String categoryMessage = getIntent().getStringExtra("extra_message");
                String rejectionTitle = getString(R.string.workflow_leave_location_rejected_title);
                String rejectionMessage = getString(R.string.workflow_leave_location_rejected_description);

                if (categoryMessage != null && !categoryMessage.isEmpty()) {
                    rejectionMessage += "\n" + categoryMessage;
                }

                String rejectionButton = getString(R.string.GTAPP_OK);

                AlertDialog.Builder rejectionDialogBuilder = new AlertDialog.Builder(this);
                rejectionDialogBuilder.setCancelable(false);
                rejectionDialogBuilder.setTitle(rejectionTitle);
                rejectionDialogBuilder.setMessage(rejectionMessage);
                rejectionDialogBuilder.setPositiveButton(rejectionButton, new DialogButtonListener(this, 1));
                dialog = rejectionDialogBuilder.create();
                break;
           // Modes 4 and 5 use fixed text only and ignore the message extra.
           case 4:
               // Push-to-talk - Unauthorized
               String unauthorizedTitle = getString(R.string.push_to_talk);
               String unauthorizedMessage = getString(R.string.push_to_talk_unauthorized);

               String okButton = getString(R.string.GTAPP_OK);

               AlertDialog.Builder unauthorizedDialogBuilder = new AlertDialog.Builder(this);
               unauthorizedDialogBuilder.setCancelable(false);
               unauthorizedDialogBuilder.setTitle(unauthorizedTitle);
               unauthorizedDialogBuilder.setMessage(unauthorizedMessage);
               unauthorizedDialogBuilder.setPositiveButton(okButton, new DialogButtonListener(this, 2));
               dialog = unauthorizedDialogBuilder.create();
               break;
           case 5:
                String noNetworkTitle = getString(R.string.push_to_talk);
                String noNetworkMessage = getString(R.string.push_to_talk_no_network);
                String noNetworkButtonText = getString(R.string.GTAPP_OK);

                AlertDialog.Builder noNetworkDialogBuilder = new AlertDialog.Builder(this);
                noNetworkDialogBuilder.setCancelable(false);
                noNetworkDialogBuilder.setTitle(noNetworkTitle);
                noNetworkDialogBuilder.setMessage(noNetworkMessage);
                noNetworkDialogBuilder.setPositiveButton(noNetworkButtonText, new DialogButtonListener(this, 0));
                dialog = noNetworkDialogBuilder.create();
               break;
        }

        synchronized (this) {
            if (wakeLock != null && !wakeLock.isHeld()) {
                PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                this.wakeLock = pm.newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK
                                | PowerManager.ACQUIRE_CAUSES_WAKEUP
                                | PowerManager.ON_AFTER_RELEASE, "InactivityDialog:WakeLock");

                this.wakeLock.acquire();
            }
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-activity context such as a
     * service; a null context is only logged.
     */
    public static void startInactivityDialog(Context context, String message, String title) {

        if (context != null) {
            Intent intent = new Intent(context, GTADialogActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_mode", 1);
            intent.putExtra("extra_message", message);
            intent.putExtra("extra_title", title);
            context.startActivity(intent);
        } else {
            android.util.Log.e("GTADialogActivity", "Context is null. Cannot start activity.");
        }
    }

    /**
     * Passes no message or title, so modes 2 and 3 show the base description alone.
     */
    public static void startDialogWithMode(Context context, int mode) {

        if (context != null) {
            Intent intent = new Intent(context, GTADialogActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_mode", mode);
            context.startActivity(intent);
        } else {
            android.util.Log.e("GTADialogActivity", "Context is null. Cannot start activity.");
        }
    }

    /**
     * Sends a message but no title.
     */
    public static void startDialogWithMessage(String message, int mode, Context context) {

        if (context != null) {
            Intent intent = new Intent(context, GTADialogActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_mode", mode);
            intent.putExtra("extra_message", message);
            context.startActivity(intent);
        } else {
            android.util.Log.e("GTADialogActivity", "Context is null. Cannot start activity.");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // onResume can run again after a pause, so the dialog is shown only if it is not already
        // showing.
        if (this.dialog != null) {
            if (!this.dialog.isShowing())
                dialog.show();
        }

        if (mode == 1) {
            // Throttles speech to once per 10 seconds: resuming at 0 s speaks, at 6 s stays
            // silent, at 12 s speaks again.
            if (System.currentTimeMillis() - lastSpeechTime > 10000) {
                lastSpeechTime = System.currentTimeMillis();
                // When ThemeComponent is ready the title is sent as a text-to-speech request;
                // otherwise the "data_value_no_match" event is processed instead.
                if (ThemeComponent.ready) {
                    ThemeManager themeManager = new ThemeManager(getApplication());
                    Bundle bundle = new Bundle();
                    bundle.putString("extra_text", title);
                    themeManager.sendRequest(bundle, "theme_manager_text_to_speech");
                } else {
                    ThemeManager themeManager = new ThemeManager(getApplicationContext());
                    themeManager.processEvent("data_value_no_match");
                }
            }
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Each press creates a new PressTimer with code 1, clears its flag, records the press
            // time and posts it to run 10 ms later.
            touchHoldTask = new PressTimer(this, 1);
            touchHoldTask.flag = false;
            touchHoldTask.timestamp = System.currentTimeMillis();
            handler.postDelayed(touchHoldTask, 10);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (touchHoldTask != null) {
                // On release the current timer is flagged.
                touchHoldTask.flag = true;
            }
        }
        // Returning false leaves the touch for the view's own handling.
        return false;
    }
}
