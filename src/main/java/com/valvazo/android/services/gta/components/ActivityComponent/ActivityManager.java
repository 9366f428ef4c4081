/*
 * Client-side manager for the activity component: it sends activity reports as requests and turns
 * responses into listener calls. reportActivity stamps the current time and the type into a bundle
 * under the Extra keys, which ReportActivityAction reads from its intent. onResponse routes
 * latest_activity and activity_events responses, built by ActivityComponent and
 * ActivityEventsAction, to the two IActivity methods.
 */
package com.valvazo.android.services.gta.components.ActivityComponent;

import android.content.Context;
import android.os.Bundle;

import com.valvazo.android.services.support.BaseManager;

import java.util.Date;
import java.util.List;

import unnamed.AppSettings;
import unnamed.Clock;
import org.parceler.Parcels;

public class ActivityManager extends BaseManager<ActivityManager.IActivity> {
    public interface IActivity {
        void onLatestActivity(Date date, int type);
        void onActivityEvents(List<ActivityEvent> events);
    }

    public static class Request {
    }

    /**
     * These keys are shared by requests and responses on both sides, so renaming one breaks the
     * exchange.
     */
    public static class Extra {
        public static final String ActivityDate = "extra_activity_date";
        public static final String ActivityType = "extra_activity_type";
        public static final String ActivityEvents = "extra_activity_events";
    }

    public ActivityManager(Context context) {
        super(context, ActivityManager.class.getSimpleName());
    }

    @Override
    public final void onResponse(Bundle data, String action) {
        super.onResponse(data, action);

        // Action strings must match those passed to sendResponse; any other action reaches only
        // the base handling.
        if (action.equals("latest_activity")) {
            listener.onLatestActivity(
                    (Date)data.getSerializable(Extra.ActivityDate),
                    data.getInt(Extra.ActivityType, ActivityType.Unknown)
            );
        } else if (action.equals("activity_events")) {
            listener.onActivityEvents(
                    (List<ActivityEvent>) Parcels.unwrap(
                            data.getParcelable(Extra.ActivityEvents)
                    )
            );
        }
    }

    public final void reportActivity(int type) {
        // When logged out nothing is sent, so the activity is neither stored nor published.
        if (!AppSettings.getInstance().isLoggedIn()) {
            return;
        }

        final Bundle data = new Bundle();

        // The date is taken when reportActivity is called, not when the request is handled.
        data.putSerializable(Extra.ActivityDate, Clock.now());
        data.putInt(Extra.ActivityType, type);

        sendRequest(data, "report_activity");
    }

}
