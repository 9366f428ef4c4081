package com.valvazo.android.services.gta.components.ActivityComponent;

import android.content.Intent;
import android.os.Bundle;

import com.valvazo.android.services.gta.components.ComponentAction;

import org.parceler.Parcels;

/**
 * Answers the activity_events intent by sending the whole event history back through
 * ActivityManager as one Parceler-wrapped list.
 */
public final class ActivityEventsAction extends ComponentAction {
    public final ActivityComponent component;

    public ActivityEventsAction(ActivityComponent component) {
        super(component.handler, "activity_events");

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        Bundle bundle = new Bundle();
        // The list is wrapped as it is, so an empty history is sent as an empty list;
        // ActivityManager.onResponse unwraps it back to a List.
        bundle.putParcelable(ActivityManager.Extra.ActivityEvents,
                Parcels.wrap(component.events));
        component.manager.sendResponse(bundle, "activity_events");
    }

}
