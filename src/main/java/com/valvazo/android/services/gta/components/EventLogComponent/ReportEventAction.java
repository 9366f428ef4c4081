/*
 * Handles "report_event" intents by filtering an event against settings and login state and then
 * queuing it as an event_log change. Control passes through three gates (the EnableEventLog
 * setting, a non-null type, and the device or login status). The type is then checked against a
 * list from EventLogTypes. A matching event becomes a Dto.EventLog that is stamped with the
 * logged-in user id and device key and handed to ChangesManager for storage.
 */
package com.valvazo.android.services.gta.components.EventLogComponent;

import android.content.Intent;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.ComponentAction;

import java.util.Date;

import unnamed.AppSettings;

public final class ReportEventAction extends ComponentAction {

    public final EventLogComponent component;

    public ReportEventAction(EventLogComponent component) {
        super(component.handler, "report_event");

        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {

        // The extras are read before any gate. The date and message may be null and are copied
        // into the DTO unchanged.
        Date eventDate = (Date) intent.getSerializableExtra("extra_event_date");
        String eventType = intent.getStringExtra("extra_event_type");
        String eventMessage = intent.getStringExtra("extra_event_message");

        Boolean isEnabled = AppSettings.getInstance().getBoolean("EnableEventLog");
        // A missing setting (null) counts as disabled, so logging is off until EnableEventLog is
        // explicitly true.
        if (isEnabled == null || !isEnabled) {
            return;
        }

        if (eventType == null) {
            return;
        }

        // Company phones log every event type, other logged-in devices only connectivity changes
        String[] events;
        if (AppSettings.getInstance().isCompanyPhone()) {
            events = EventLogTypes.eventTypes;
        } else if (AppSettings.getInstance().isLoggedIn()) {
            events = EventLogTypes.connectivityEventTypes;
        } else {
            return;
        }

        // This is a linear search. On a non-company logged-in device, "screen_on" matches nothing
        // and is dropped, while "wifi_enabled" matches and is stored.
        for (String s : events) {
            if (eventType.equals(s)) {
                Dto.EventLog dto = new Dto.EventLog();
                dto.setEventDate(eventDate);
                dto.setEventType(eventType);
                dto.setEventMessage(eventMessage);
                dto.setUserId(AppSettings.getInstance().getLoggedInUserId());
                dto.setDeviceId(AppSettings.getInstance().getDeviceKey());

                ChangesManager manager = new ChangesManager(component.context);
                manager.storeChangeData(
                        dto,
                        "event_log",
                        false);
                // The loop stops at the first match, so one event is stored at most once even if
                // the type appeared twice in the array.
                break;
            }
        }
    }
}
