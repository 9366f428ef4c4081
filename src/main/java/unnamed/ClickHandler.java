/*
 * Serves as a shared dialog button listener whose type, fixed at construction, selects what a
 * click does to the target. The actions are: cancel a timer, mail debug statistics, restart the
 * app, finish a login screen, or open the exact-alarm permission settings. The target is cast to
 * the class each action expects, so a mismatched type and target pair throws ClassCastException on
 * click. The pressed button index is not used.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.valvazo.android.MainActivity;
import com.valvazo.android.debug.DebugActivity;
import com.valvazo.android.debug.ExceptionsActivity;
import com.valvazo.android.helpers.StatisticsHelper;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.ui.activities.LoginWebActivity;
import com.valvazo.android.ui.activities.ProvisionActivity;

public final class ClickHandler implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;
    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Types 0 to 3 each map to their own action. Type 4 and every other value open the exact
        // alarm settings; they differ only in whether the target is cast to MainActivity or
        // ProvisionActivity.
        switch (type) {
            case 0:
                ((CreateTimerAlarmFragment) target).cancelTimer();
                break;
            case 1: {
                DebugActivity activity = (DebugActivity) target;
                String awarenessDates = GsonHelper.toJson(StatisticsHelper.getDates(activity.getApplication(),
                        "preference_awareness_dates"));
                String heartbeatDates = GsonHelper.toJson(StatisticsHelper.getDates(activity.getApplication(),
                        "preference_heartbeat_dates"));
                String locationDates = GsonHelper.toJson(StatisticsHelper.getDates(activity.getApplication(),
                        "preference_location_dates"));
                String screenStates = GsonHelper.toJson(StatisticsHelper.getScreenStates(activity.getApplication()));
                // SENDTO with a bare mailto URI limits the chooser to apps that handle email. The
                // four statistics sets are each serialized to JSON and joined into the body under
                // headings.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra("android.intent.extra.TEXT",
                        "Awareness dates:\n\n" + awarenessDates + "\n\nHeartbeat dates:\n\n" + heartbeatDates
                        + "\n\nLocation dates:\n\n" + locationDates + "\n\nScreen state:\n\n" + screenStates);
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"DEBUG E-MAIL GOES HERE!"});
                intent.putExtra("android.intent.extra.SUBJECT", "Heartbeat data from Beaconly");
                try {
                    activity.startActivity(Intent.createChooser(intent, "SEND EXCEPTION"));
                } catch (ActivityNotFoundException exception) {
                    Log.e("DebugActivity", exception.getMessage());
                    Logger.showToast(activity, "Could not find activity to handle intent", 1);
                }
                break;
            }
            case 2: {
                ExceptionsActivity activity = (ExceptionsActivity) target;
                dialog.dismiss();
                ExceptionsActivity.restartApplication(activity);
                break;
            }
            case 3: {
                Activity activity = (LoginWebActivity) target;
                dialog.dismiss();
                activity.finish();
                break;
            }
            case 4: {
                Context context = (MainActivity) target;
                // Calling cancel as well as dismiss also notifies any cancel listener set on the
                // dialog.
                dialog.cancel();
                dialog.dismiss();
                Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                // Uri.fromParts builds a package: URI naming this app, so the settings screen
                // opens on this app's own exact alarm permission.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
                break;
            }
            default: {
                Context context = (ProvisionActivity) target;
                dialog.cancel();
                dialog.dismiss();
                Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            }
        }
    }

}
