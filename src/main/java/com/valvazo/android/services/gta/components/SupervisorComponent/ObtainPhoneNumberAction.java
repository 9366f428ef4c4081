/*
 * Answers a request for the device's phone number. A non-empty number already held by the
 * supervisor is sent back at once with extra_success true. Otherwise an SMS command with code 23
 * is serialized to JSON, split into parts by SmsManager.divideMessage and sent to the heartbeat
 * number from the settings, and the supervisor is marked as awaiting a phone number. No response
 * is sent on that SMS path.
 */
package com.valvazo.android.services.gta.components.SupervisorComponent;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;

import com.valvazo.android.model.entities.BuildFlavours;
import com.valvazo.android.services.gta.components.ComponentAction;
import com.valvazo.android.services.support.BaseManager;
import com.valvazo.android.services.support.GsonHelper;

import java.util.ArrayList;

import unnamed.SmsCommand;
import unnamed.AppSettings;

public final class ObtainPhoneNumberAction
    extends ComponentAction {

  public final SupervisorComponent supervisor;

  public ObtainPhoneNumberAction(final SupervisorComponent supervisor) {
    super(supervisor.handler, "supervisor_obtain_phone_number");
    this.supervisor = supervisor;
  }

  @Override
  public final void handleIntent(final Intent intent) {
    if (supervisor.phoneNumber != null && !supervisor.phoneNumber.isEmpty()) {
      final BaseManager manager;
      final Bundle extras;

      manager = supervisor.manager;
      extras = new Bundle();
      extras.putBoolean("extra_success", true);
      extras.putString("extra_phone_number", supervisor.phoneNumber);
      manager.sendResponse(extras, "supervisor_obtain_phone_number");
    } else {
      final BuildFlavours flavours;
      final SmsManager smsManager;
      final SmsCommand heartbeatRequest;

      flavours = BuildFlavours.INSTANCE;

      AppSettings.getInstance().getHeartbeatNumber();

      try {
        final AppSettings settings_;

        smsManager = SmsManager.getDefault();
        settings_ = AppSettings.getInstance();

        if (settings_.getLoggedInUserId() != null) {
          settings_.getLoggedInUserId().replace(" ", "");
        }
        settings_.getDeviceKey();

        heartbeatRequest = new SmsCommand(23);
        final ArrayList<String> divideMessage =
            smsManager.divideMessage(GsonHelper.toJson(heartbeatRequest));

        smsManager.sendMultipartTextMessage(
            AppSettings.getInstance().getHeartbeatNumber(), null, divideMessage, null, null
        );

        // The flag is set only after the send call returns without throwing. Any exception clears
        // it and is logged through the supervisor.
        supervisor.awaitingPhoneNumber = true;
      } catch (Exception ex) {
        supervisor.awaitingPhoneNumber = false;
        supervisor.logError(ex);

      }
    }
  }
}
