/*
 * Builds PendingIntents that open MainActivity with a given action and extras. One kind navigates
 * to a work order and may carry a new state; the other replies to a work offer. Both helpers pass
 * through createActivityPendingIntent, which returns null without a context and chooses the flags
 * by SDK level. The static helpers do not use the two activity fields held by an instance.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.valvazo.android.MainActivity;

import java.util.Random;

/**
 * Helpers for work order and work offer pending intents
 */
public final class WorkOrderPendingIntents {

    public static final int DEFAULT_MODE = 0;

    public final MainActivity primaryActivity;
    public final MainActivity secondaryActivity;

    public WorkOrderPendingIntents(
            MainActivity primaryActivity,
            MainActivity secondaryActivity) {

        this.primaryActivity = primaryActivity;
        this.secondaryActivity = secondaryActivity;
    }

    /**
     * The notification id travels in the extras next to the work order id.
     */
    public static PendingIntent createWorkOrderPendingIntent(final Context context, final int id, final String workOrderId, final String newWorkOrderState) {

        Bundle extras = new Bundle();
        extras.putString("extra_workorder_id", workOrderId);
        extras.putInt("extra_notification_id", id);

        // When no new state is given, the key is left out entirely, so the receiver finds it
        // absent rather than null.
        if(newWorkOrderState != null) {
            extras.putString("extra_new_state_key", newWorkOrderState);
        }

        return createActivityPendingIntent(context, "com.valvazo.android.navigateToWorkOrder", extras);
    }

    /**
     * Same as createWorkOrderPendingIntent without a new state; note the different argument order.
     */
    public static PendingIntent createDefaultWorkOrderIntent(String workOrderId, int notificationId, Context context) {

        return WorkOrderPendingIntents.createWorkOrderPendingIntent(
                context,
                notificationId,
                workOrderId,
                null);
    }

    public static PendingIntent createReplyPendingIntent(Context context, String workOfferId, String reply) {

        // bundleOf takes alternating keys and values: here the offer id and the reply text.
        Bundle data = StringUtils.bundleOf(
                "extra_workoffer_id", workOfferId,
                "extra_reply", reply
        );

        return WorkOrderPendingIntents.createActivityPendingIntent(context, "com.valvazo.android.replyToWorkOffer", data);
    }

    public static PendingIntent createActivityPendingIntent(Context context, String action, Bundle extras) {

        // Callers must handle a null result when the context is missing.
        if(context == null) {
            return null;
        }

        Intent intent = new Intent(context, MainActivity.class)
                .setAction(action);

        if(extras != null) {
            intent.putExtras(extras);
        }

        // From Android 12 (API 31) a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
        // added there; older versions get FLAG_UPDATE_CURRENT alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The random request code in 0..9999 keeps PendingIntents with the same action mostly
            // distinct. If two draws collide, FLAG_UPDATE_CURRENT replaces the earlier intent's
            // extras with these.
            return PendingIntent.getActivity(
                    context,
                    new Random().nextInt(10000),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        else {
            return PendingIntent.getActivity(
                    context,
                    new Random().nextInt(10000),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
    }
}
