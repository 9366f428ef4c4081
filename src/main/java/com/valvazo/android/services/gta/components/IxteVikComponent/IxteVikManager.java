/*
 * Turns component responses into listener calls. onResponse first hands each message to the base
 * class, then switches on its name, reads the bundle under the Extra keys and calls the matching
 * IIxteVik method. IxteVikComponent writes those same keys, so a key or message name has to change
 * on both sides together. requestModeStatus and authenticate send their requests with no bundle.
 * Message names without a case reach only the base class.
 */
package com.valvazo.android.services.gta.components.IxteVikComponent;

import android.content.Context;
import android.os.Bundle;

import com.ixtevik.api.IxteVikAPI;
import com.valvazo.android.services.support.BaseManager;

import java.util.Date;

/**
 * Carries IxteVik state between the component and UI listeners: Request strings ask the
 * component to act, the protected message strings carry its results back to IIxteVik.
 */
public class IxteVikManager extends BaseManager<IxteVikManager.IIxteVik>
{

	/**
	 * Bundle keys written by IxteVikComponent and read in onResponse. EXTRA_QUEUE_CLOSED also
	 * travels with the queue state request the component sends on a queue-closed notification.
	 */
	public static class Extra
	{
		public static final String EXTRA_MODE = "extra_mode";
		public static final String EXTRA_PRESENCE = "extra_presence";
		public static final String EXTRA_CONNECTING = "extra_connecting";
		public static final String EXTRA_IP_TRIGGER = "extra_ip_trigger_status";
		public static final String EXTRA_SMS_TRIGGER = "extra_sms_trigger_status";
		public static final String EXTRA_DATE = "extra_date";
		public static final String EXTRA_QUEUE_CLOSED = "extra_queue_closed";
		public static final String EXTRA_CALL = "extra_has_ongoing_call";
		public static final String EXTRA_CALL_STARTED = "extra_call_started";
		public static final String EXTRA_QUEUE_RESULT = "extra_queue_result";
		public static final String EXTRA_HAS_EMERGENCY = "extra_has_emergency";
		public static final String EXTRA_HAS_PENDING_EMERGENCY = "extra_has_pending_emergency";
		public static final String EXTRA_HAS_ACTIVE_EMERGENCY = "extra_has_active_emergency";
	}

	/**
	 * MODE_STATUS and QUEUE_STATE exist here and again as message names, with different strings.
	 * Unqualified inside this class they mean the protected message constants, which is why
	 * requestModeStatus writes Request.MODE_STATUS.
	 */
	public static class Request
	{
		public static final String MODE_STATUS = "mode_status_req";
		public static final String QUEUE_STATE = "queue_state_req";
		public static final String AUTHENTICATE_REQ = "authenticate";
		public static final String ALARM_STATE = "alarm_state_req";
	}

	// component messages
	protected static final String MODE_STATUS = "mode_status";
	/**
	 * Protected, yet IxteVikComponent uses them, because protected also grants access within the
	 * same package.
	 */
	protected static final String PRESENCE_UPDATED = "presence_updated";
	protected static final String TALKBURST_UPDATED = "talkburst_updated";
	protected static final String CONNECTING_UPDATED = "connecting_updated";
	protected static final String QUEUE_STATE = "queue_state";
	protected static final String QUEUE_RESULT = "queue_result";
	protected static final String EMERGENCY_UPDATED = "emergency_updated";
	protected static final String CALL_STATUS = "call_status";

	public IxteVikManager(Context context)
	{
		super(context, "IxteVikManager");
	}

	// ########## UI calls ##########

	public void requestModeStatus()
	{
		// The request carries no bundle, only its name.
		sendRequest(null, Request.MODE_STATUS);
	}

	public void authenticate()
	{
		// IxteVikComponent.modeStatus calls this when OFFLINE follows a SUCCESS connecting result
		// and the permission flag is set.
		sendRequest(null, Request.AUTHENTICATE_REQ);
	}

	@Override
	public void onResponse(Bundle bundle, String action)
	{
		super.onResponse(bundle, action);

		Date date;
		String message;
		boolean hasEmergency, hasPendingEmergency, hasActiveEmergency, callOngoing;

		IxteVikAPI.ActionPerformResult queueResult;
		IxteVikAPI.TriggerStatus ipTriggerStatus, smsTriggerStatus;

		IxteVikAPI.Mode mode;
		IxteVikAPI.Presence presence;
		IxteVikAPI.Connecting connecting;
		IxteVikAPI.Talkburst talkburst;

		switch (action)
		{
			case CONNECTING_UPDATED:
				// Casting null also yields null, so a missing key reaches the listener as null.
				connecting = bundle.getSerializable(Extra.EXTRA_CONNECTING) != null ?
						(IxteVikAPI.Connecting) bundle.getSerializable(Extra.EXTRA_CONNECTING) : null;
				listener.connectingUpdated(connecting);
				break;

			case MODE_STATUS:
				mode = bundle.getSerializable(Extra.EXTRA_MODE) != null ? (IxteVikAPI.Mode) bundle.getSerializable(Extra.EXTRA_MODE) : null;
				listener.modeStatus(mode);
				break;

			case QUEUE_STATE:
				// Either value may be null; the component stores the message with putSerializable
				// as a String.
				date = bundle.getSerializable(Extra.EXTRA_DATE) != null ? (Date) bundle.getSerializable(Extra.EXTRA_DATE) : null;
				message = bundle.getSerializable(Extra.EXTRA_QUEUE_CLOSED) != null ? (String) bundle.getSerializable(Extra.EXTRA_QUEUE_CLOSED) : null;
				listener.queueState(message, date);
				break;

			case TALKBURST_UPDATED:
				talkburst = bundle.getSerializable(Extra.EXTRA_CONNECTING) != null ?
						(IxteVikAPI.Talkburst) bundle.getSerializable(Extra.EXTRA_CONNECTING) : null;
				listener.talkburstUpdated(talkburst);
				break;

			case EMERGENCY_UPDATED:
				// getBoolean falls back to false for a missing key. The triggers are read with get
				// and cast, so a missing one arrives as null.
				hasEmergency = bundle.getBoolean(Extra.EXTRA_HAS_EMERGENCY);
				hasPendingEmergency = bundle.getBoolean(Extra.EXTRA_HAS_PENDING_EMERGENCY);
				hasActiveEmergency = bundle.getBoolean(Extra.EXTRA_HAS_ACTIVE_EMERGENCY);
				ipTriggerStatus = (IxteVikAPI.TriggerStatus) bundle.get(Extra.EXTRA_IP_TRIGGER);
				smsTriggerStatus = (IxteVikAPI.TriggerStatus) bundle.get(Extra.EXTRA_SMS_TRIGGER);

				// The listener gets the IP trigger before the SMS trigger, the reverse of the
				// IxteVik callback order.
				listener.emergencyUpdated(hasEmergency, hasPendingEmergency, hasActiveEmergency, ipTriggerStatus, smsTriggerStatus);
				break;

			case PRESENCE_UPDATED:
				presence = bundle.getSerializable(Extra.EXTRA_PRESENCE) != null ?
						(IxteVikAPI.Presence) bundle.getSerializable(Extra.EXTRA_PRESENCE) : null;
				listener.presenceUpdated(presence);
				break;

			case QUEUE_RESULT:
				queueResult = bundle.getSerializable(Extra.EXTRA_QUEUE_RESULT) != null ?
						(IxteVikAPI.ActionPerformResult) bundle.getSerializable(Extra.EXTRA_QUEUE_RESULT) : null;

				listener.queueResult(queueResult);
				break;

			case CALL_STATUS:
				callOngoing = bundle.getBoolean(Extra.EXTRA_CALL);
				// The start date is null whenever the component reports no call.
				date = (Date) bundle.getSerializable(Extra.EXTRA_CALL_STARTED);

				listener.callStatus(date, callOngoing);
				break;
		}
	}

	/**
	 * Receiver of onResponse: each method matches one switch case above and gets the values as the
	 * component last cached and sent them.
	 */
	public interface IIxteVik
	{
		void connectingUpdated(IxteVikAPI.Connecting connecting);

		void modeStatus(IxteVikAPI.Mode mode);

		void queueState(String message, Date date);

		void talkburstUpdated(IxteVikAPI.Talkburst talkburst);

		void emergencyUpdated(boolean hasEmergency, boolean pendingEmergency, boolean activeEmergency, IxteVikAPI.TriggerStatus ipTriggerStatus, IxteVikAPI.TriggerStatus smsTriggerStatus);

		void presenceUpdated(IxteVikAPI.Presence presence);

		void queueResult(IxteVikAPI.ActionPerformResult queueResult);

		void callStatus(Date started, boolean ongoingCall);

	}

}
