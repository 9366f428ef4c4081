package com.valvazo.android.services.gta.components.ActivityComponent;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.model.entities.ReportIssuePreset;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.support.GsonHelper;
import com.valvazo.android.services.support.event.EventManager;
import com.valvazo.android.services.support.event.events.ActiveWorkshiftChangedEvent;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings;
import unnamed.PeriodicTask;
import unnamed.ReportIssuePresets;

/**
 * Keeps the in-memory activity history and latest activity state, and runs an inactivity timer
 * while a workshift is active. onStart restores the latest state from preferences and subscribes
 * to workshift changes; onStop saves it and unsubscribes, and both clear the history. The three
 * registered actions report, return the latest and list activity through this component's events,
 * state and manager. updateInactivityState arms or cancels the timer and loads the inactivity
 * texts from presets, saving a reset state when no workshift is active.
 */
public class ActivityComponent extends BaseServiceComponent implements EventManager.IActiveWorkshiftChanged {
    /**
     * History shared with ReportActivityAction, which caps it at 200 entries; it is not persisted,
     * so each start begins empty.
     */
    public final ArrayList<ActivityEvent> events = new ArrayList<>();
    public final EventManager eventManager;
    public final ActivityManager manager;

    /**
     * The timer's component refers back to this instance; its shouldStop and alreadyStarted flags
     * record whether a run is pending.
     */
    public final PeriodicTask inactivityTimer = new PeriodicTask(this, 0);

    public String inactivityTitle = "";
    public String inactivityMessage =  "";
    public final ActivityState state;

    public ActivityComponent(Context context, Handler handler, ActivityManager manager) {
        super(context, handler, ActivityComponent.class.getSimpleName());

        this.manager = manager;
        this.eventManager = new EventManager();
        this.state = new ActivityState();
    }

    @Override
    public final void registerActions() {
        // Runs from the base constructor before this class's fields are assigned; the actions only
        // read handler now, which the base sets first, and read events, state and manager later,
        // when intents arrive.
        addAction2(new ReportActivityAction(this));
        addAction2(new LatestActivityAction(this));
        addAction2(new ActivityEventsAction(this));
    }

    @Override
    public final void onStart() {
        super.onStart();

        eventManager.subscribeActiveWorkshiftChanged(this);

        if (context != null) {
            ActivityState saved = (ActivityState) GsonHelper.fromJson(ActivityState.class,
                    PreferencesHelper.getString(context, "prefs_activity_state", null));

            // When nothing is restored, the state falls back to Unknown with no date.
            if (saved != null) {
                state.type = saved.type;
                state.date = saved.date;
            } else {
                state.type = ActivityType.Unknown;
                state.date = null;
            }
        }

        events.clear();

        updateInactivityState();
    }

    @Override
    public final void onStop() {
        super.onStop();

        eventManager.unsubscribeActiveWorkshiftChanged();

        if (context != null) {
            PreferencesHelper.putString(context, "prefs_activity_state", GsonHelper.toJson(state));
        }

        events.clear();
    }

    @Override
    public final void onActiveWorkshiftChanged(ActiveWorkshiftChangedEvent event) {
        // A new, non-null workshift id records a Started activity; ActivityManager drops it when
        // the user is not logged in.
        if (event.workshiftId != null) {
            manager.reportActivity(ActivityType.Started);
        }

        updateInactivityState();
    }

    public final void updateInactivityState() {
        // The timer runs only while a workshift is active and the inactivity limit is above zero
        // minutes; otherwise everything is reset.
        if (AppSettings.getInstance().isWorkshiftActive() && AppSettings.getInstance().getInactivityMinutes() > 0) {
            List<ReportIssuePreset> title = ReportIssuePresets.getInstance().getByName("InactivityTitle");
            List<ReportIssuePreset> message =  ReportIssuePresets.getInstance().getByName("InactivityMessage");

            // When a preset is missing the previous text is kept; only the first matching preset
            // is used.
            if (!title.isEmpty()) {
                inactivityTitle = title.get(0).getText();
            }

            if (!message.isEmpty()) {
                inactivityMessage = message.get(0).getText();
            }

            // Schedule the inactivity check unless it is already pending.
            if (!inactivityTimer.shouldStop) {
                BaseServiceComponent owner = (ActivityComponent) inactivityTimer.component;
                // Marking the timer pending makes repeated calls skip this block, so the first
                // check is posted once, 30 000 ms (30 s) later.
                inactivityTimer.shouldStop = true;
                inactivityTimer.alreadyStarted = false;
                owner.postDelayed(inactivityTimer, 30 * 1000L);
            }
        } else {
            // Clearing and saving the state here means a later onStart restores Unknown rather
            // than an activity from an ended workshift.
            state.date = null;
            state.type = ActivityType.Unknown;

            if (context != null) {
                PreferencesHelper.putString(context, "prefs_activity_state", GsonHelper.toJson(state));
            }

            BaseServiceComponent owner = (ActivityComponent) inactivityTimer.component;
            // Flags are set opposite to the scheduling branch so the next active call posts the
            // timer again; cancel removes any pending post from the handler.
            inactivityTimer.alreadyStarted = true;
            inactivityTimer.shouldStop = false;
            owner.cancel(inactivityTimer);

            inactivityTitle = "";
            inactivityMessage = "";
        }
    }

    public final void publishLatestActivity() {
        Bundle bundle = new Bundle();
        // The date may be null, for example after a Reset; ActivityManager reads it back as a null
        // Date.
        bundle.putSerializable(ActivityManager.Extra.ActivityDate, state.date);
        bundle.putInt(ActivityManager.Extra.ActivityType, state.type);
        manager.sendResponse(bundle, "latest_activity");
    }

}
