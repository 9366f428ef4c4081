/*
 * Handles report_activity intents: it records the reported date and type as the latest state,
 * saves it to preferences, adds an event to the history and publishes the new latest activity.
 */
package com.valvazo.android.services.gta.components.ActivityComponent;

import android.content.Context;
import android.content.Intent;

import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.support.GsonHelper;

import java.util.Date;
import java.util.List;

public final class ReportActivityAction extends ComponentAction {
    public final ActivityComponent component;

    public ReportActivityAction(ActivityComponent component) {
        super(component.handler, "report_activity");

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        final List<ActivityEvent> events = component.events;

        Date activityDate = (Date) intent.getSerializableExtra(ActivityManager.Extra.ActivityDate);
        // A missing type is recorded as Unknown (0); a missing date is kept as null.
        int activityType = intent.getIntExtra(ActivityManager.Extra.ActivityType,
                ActivityType.Unknown);

        // A Reset wipes the history and drops its own date, so the history then holds just the
        // Reset, shown as "- Reset".
        if (activityType == ActivityType.Reset) {
            events.clear();

            activityDate = null;
        }

        ActivityState state = component.state;
        Context context = component.context;

        state.date = activityDate;
        state.type = activityType;

        // Saving on every report lets onStart restore the latest activity after a restart.
        if (context != null) {
            PreferencesHelper.putString(context, "prefs_activity_state", GsonHelper.toJson(state));
        }

        events.add(new ActivityEvent(activityDate, activityType));

        // Only one entry is added per call, so dropping the oldest once the list passes 200 keeps
        // it at no more than 200 entries.
        if (events.size() > 200) {
            events.remove(0);
        }

        component.publishLatestActivity();
    }

}
