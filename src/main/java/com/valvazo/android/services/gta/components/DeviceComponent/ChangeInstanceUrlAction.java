/*
 * Handles the "change_instance_url" intent. It saves the new service URL in app settings, reloads
 * the component's cached pairing state, and queues a change record through ChangesManager. The
 * record is an exception report whose text holds the device key and the new URL.
 * CheckServiceRestTask requests this action through DeviceManager when a service check returns a
 * replacement URL.
 */
package com.valvazo.android.services.gta.components.DeviceComponent;

import android.content.Intent;

import com.valvazo.android.services.Dto;
import com.valvazo.android.services.gta.components.ChangesComponent.ChangesManager;
import com.valvazo.android.services.gta.components.ComponentAction;

import unnamed.AppSettings;
import unnamed.Clock;
import unnamed.PairingState;

public final class ChangeInstanceUrlAction extends ComponentAction {

    public final DeviceComponent component;

    public ChangeInstanceUrlAction(DeviceComponent component) {
        super(component.handler, "change_instance_url");
        this.component = component;
    }

    @Override
    public final void handleIntent(Intent intent) {
        // This is null when the extra is absent, and it is passed on unchanged to the setting and
        // to the report text.
        String serviceUrl = intent.getStringExtra("service_url");

        AppSettings.getInstance().setString("ServiceUrl", serviceUrl);

        DeviceComponent component = this.component;

        PairingState pairingState = component.pairingState;
        // Runs after the URL is written, so a load that reads settings sees the new value.
        pairingState.current = pairingState.load();

        String deviceKey = AppSettings.getInstance().getDeviceKey();

        StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append("DeviceKey: ");
        messageBuilder.append(deviceKey);
        messageBuilder.append(" New serviceUrl: ");
        messageBuilder.append(serviceUrl);
        String message = messageBuilder.toString();

        Dto.ExceptionReport exceptionReport = new Dto.ExceptionReport();
        exceptionReport.setTimeStamp(Clock.now());
        exceptionReport.setDescription(message);
        exceptionReport.setStackTraceHash("");
        exceptionReport.setStackTrace(message);

        ChangesManager changesManager = new ChangesManager(component.context);
        changesManager.storeChangeData(exceptionReport, "exception_report", false);
    }
}
