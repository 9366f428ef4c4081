package com.valvazo.android.services.gta.components.WorkshiftComponent;

import android.content.Intent;

import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.model.entities.WorkShiftLogEntry;
import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.List;

import unnamed.AppSettings;
import unnamed.Clock;
import unnamed.DatabaseProvider;
import unnamed.FcmTokenHandler;
import unnamed.MessageStore;
import com.valvazo.android.services.gta.components.PanicAlarmComponent.PanicAlarmManager;

/**
 * Queues a workshift state change for the shift the request names; "Finished" also clears local
 * shift data first.
 */
public final class SetWorkshiftStateAction extends ComponentAction {

    public final WorkshiftComponent component;

    public SetWorkshiftStateAction(WorkshiftComponent component) {
        super(component.handler, "set_workshift_state");

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent data) {

        // The shift the request names: a selected shift is not the active one until its orders
        // are down.
        String workshiftId = data.getStringExtra("extra_workshift_id");

        String state = data.getStringExtra("extra_workshift_status");

        Dto.SetWorkShiftState setWorkShiftState = new Dto.SetWorkShiftState();

        setWorkShiftState.setWorkShiftId(workshiftId);
        setWorkShiftState.setWorkShiftState(state);

        // The options setting is applied before any state-specific times are added.
        setWorkShiftState.setWorkshiftOptionsIgnored();

        // State names are compared ignoring case here, unlike the notification handling.
        if ("InProgress".equalsIgnoreCase(state)) {
            setWorkShiftState.setActualStart(Clock.now());
        }

        if ("Finished".equalsIgnoreCase(state)) {
            setWorkShiftState.setActualEnd(Clock.now());

            // A running timer alarm ends with the shift.
            if (PreferencesHelper.isTimerAlarmActive(component.context)) {
                new PanicAlarmManager(component.context).sendRequest(null, "pa_cancel_timer_alarm");
            }

            try {
                // If either clear fails the method returns and the state change is never stored.
                TableUtils.clearTable(DatabaseProvider.getHelper().getConnectionSource(), WorkShiftLogEntry.class);
            } catch (SQLException e) {
                FcmTokenHandler.throwRuntimeException(e);
                return;
            }

            // Called for its side effect of making sure the message store is set up before its dao
            // is used.
            MessageStore.getInstance();

            try {
                List messages = MessageStore.dao.queryBuilder().where().eq("type", "WORKOFFER").query();
                MessageStore.dao.delete(messages);
            } catch (SQLException e) {
                FcmTokenHandler.throwRuntimeException(e);
                return;
            }
        }

        // The change is stored for later sending rather than posted immediately.
        component.changesManager.storeChangeData(setWorkShiftState, "set_workshift_state", true);

        // A finished shift stops being the active one, and its end is reported, as when the
        // server ends it.
        if ("Finished".equalsIgnoreCase(state)) {
            AppSettings.getInstance().setActiveWorkshiftId(null);
            AppSettings.getInstance().setLatestWorkshiftEnded(Clock.now());
            component.workshiftManager.sendEndWorkshift(null, workshiftId, true);
        }
    }

}
