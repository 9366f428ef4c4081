/*
 * Mirrors the state of the IxteVik API inside the service. IxteVik status callbacks land in the
 * listener methods below. Each caches its value in public fields that the registered actions also
 * read, then hands the value to IxteVikManager as a response so listeners receive it. Mode and
 * connecting results also drive the connection: they flip connectPending and connected, ask the
 * service to refresh or broadcast its PTT state, and may start authentication or open a dialog.
 * registerActions must run before onStop, because onStop reads statusListener. onStop then
 * releases the mode, presence, connecting and other command objects and clears their fields.
 */
package com.valvazo.android.services.gta.components.IxteVikComponent;

import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.telecom.TelecomManager;

import com.ixtevik.api.IxteVikAPI;
import com.ixtevik.api.IxteVikAPIFactory;
import com.valvazo.android.data.repository.notification.model.RemoteNotificationContainer;
import com.valvazo.android.data.repository.notification.model.WorkShiftQueueRequestClosed;
import com.valvazo.android.helpers.PreferencesHelper;
import com.valvazo.android.services.gta.GTAService;
import com.valvazo.android.services.gta.components.BaseServiceComponent;
import com.valvazo.android.services.support.event.EventManager;
import com.valvazo.android.services.support.event.events.QueueEvent;
import com.valvazo.android.ui.activities.GTADialogActivity;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.Set;

import unnamed.AppSettings;
import unnamed.CallEndHelper;
import unnamed.Clock;
import unnamed.CommandCallback;

/**
 * Bridges IxteVik API status callbacks into this service: it caches the latest state in public
 * fields and forwards each change through the manager to UI listeners.
 */
public class IxteVikComponent extends BaseServiceComponent implements IxteVikAPI.PresenceStatus, IxteVikAPI.ModeStatus,
		IxteVikAPI.ConnectingStatus, IxteVikAPI.EmergencyStatus, IxteVikAPI.TalkburstStatus, IxteVikAPI.ActionLabelStatus,
		IxteVikAPI.AuthenticationStatus, IxteVikAPI.SessionStatus
{

	/**
	 * Created in the constructor. Responses sent through it reach the listener, and modeStatus
	 * also uses it to send the authenticate request.
	 */
	public final IxteVikManager manager;

	/**
	 * Reposts itself every minute while its checking flag is set; onStop removes pending posts and
	 * clears the flag.
	 */
	public final IxteVikServiceCheckRunnable serviceCheckRunnable = new IxteVikServiceCheckRunnable();
	/**
	 * Read by connectingUpdated: only while it is true do connect results set connected, clear it
	 * or open a dialog. ONLINE mode also clears it.
	 */
	public boolean connectPending = false;
	/**
	 * Tracks whether the latest mode is ONLINE; any other mode clears it.
	 */
	public boolean onlineMode = false;

	/**
	 * Recomputed on every action label update: true when any label in the latest list has the
	 * ALARM action type.
	 */
	public boolean alarmActive = false;
	/**
	 * Last values from emergencyUpdated. emergencyActive holds its first argument; the other two
	 * hold the arguments of the same name.
	 */
	public boolean pendingEmergency, activeEmergency, emergencyActive;



	public IxteVikAPI.TriggerStatus ipTriggerStatus,smsTriggerStatus;

	public IxteVikAPI.ModeCommands initialModeCommands;
	public GTAService service;
	public IxteVikAPI.Mode mode;
	public IxteVikAPI.ModeCommands modeCommands;
	public IxteVikAPI.Presence presence;
	public IxteVikAPI.PresenceCommands presenceCommands;
	public IxteVikAPI.OnlineCommands onlineCommands;
	public IxteVikAPI.ActionLabel actionLabel;
	public IxteVikAPI.Connecting connecting;
	public IxteVikAPI.ConnectingCommands connectingCommands;
	public IxteVikAPI.Talkburst talkburst;
	public IxteVikAPI.TalkburstCommands talkburstCommands;
	public IxteVikAPI.ActionLabelCommands actionLabelCommands;
	public String queueClosedMessage;
	public Date queueDate, callStartedDate;
	/**
	 * connected is only ever set to true in this class. callOngoing follows the latest session
	 * update.
	 */
	public boolean connected, callOngoing;
	public IxteVikAPI.EmergencyCommands emergencyCommands;
	public IxteVikAPI.AuthenticationCommands authenticationCommands;
	public IxteVikAPI.SessionCommands sessionCommands;

	/**
	 * Created in registerActions; onStop reads its component and resets its pendingRequest and
	 * performing flags, so it must exist before onStop runs.
	 */
	public QueueRequestAction statusListener;
	/**
	 * Unsubscribed and cleared in onStop before presenceCommands is released.
	 */
	public IxteVikAPI.PresenceSubscriptionHandle presenceSubscriptionHandle;

	public IxteVikComponent(Context context, Handler serviceHandler)
	{
		super(context, serviceHandler, "IxteVikComponent");
		manager = new IxteVikManager(context);
	}

	@Override
	public void registerActions()
	{
		super.registerActions();

		// init listener
		statusListener = new QueueRequestAction(this);

		addAction2(new AuthenticateAction(this));
		addAction2(new ClearIsAuthenticatingAction(this));
		addAction2(new ExecuteAlarmAction(this));
		addAction2(new ClearAlarmAction(this));
		addAction2(new AlarmStateAction(this));
		addAction2(new PresenceSubscribeAction(this));

		addAction2(new PresenceUnsubscribeAction(this));
		addAction2(new ModeStatusRequestAction(this));
		addAction2(new PresenceStatusRequestAction(this));

		addAction2(new ConnectingStatusRequestAction(this));
		addAction2(new TalkburstStatusRequestAction(this));
		addAction2(new TalkburstStartTransmissionAction(this));
		addAction2(new TalkburstStopTransmissionAction(this));

		// The queue listener is registered like the other actions but is also kept in a field so
		// onStop can reach it.
		addAction2(statusListener);

		addAction2(new QueueStateRequestAction(this));

		addAction2(new CallStatusAction(this));

	}

	@Override
	public void onStart()
	{
		super.onStart();

		// create MODE_COMMANDS
		initialModeCommands = IxteVikAPIFactory.createModeCommands(context, "com.ixtevik.android", true,
				new CommandCallback(this, 10));
		// Without IxteVik permission the service is not started, so no mode callbacks arrive
		// until a later start.
		if (PreferencesHelper.getInstance().hasIxteVikPermissions(context))
		{
			initialModeCommands.startServiceWithModeRefresh();
		}
	}

	@Override
	public void onStop()
	{
		super.onStop();

		IxteVikComponent queueComponent = statusListener.component;
		// Unhooks the perform-result listener from the cached queue label before the label is
		// dropped below; the label is cast to PerformResultAction for that call.
		if (queueComponent.actionLabel != null)
		{
			queueComponent.actionLabelCommands.setActionPerformResultListener((IxteVikAPI.PerformResultAction) queueComponent.actionLabel, null);
		}

		// Resets the queue listener's request flags together with the label, so neither carries
		// into the next run.
		statusListener.pendingRequest = false;
		statusListener.performing = false;

		// Clearing the label lets the next actionLabelsUpdated adopt the first QUEUE label it sees
		// again.
		actionLabel = null;

		// go offline or abort a pending connection, then release all commands
		try
		{
			// Any exception in this block skips every release after the point where it was thrown;
			// the catch only reads and discards its message.
			authenticationCommands.goOfflineOrAbortConnection(true);

			// cancel the next service mode refresh runnable
			if (serviceCheckRunnable.checking)
			{
				// A run that finds checking false neither refreshes nor reposts, and removing the
				// callback also drops a run already queued.
				handler.removeCallbacks(serviceCheckRunnable);
				serviceCheckRunnable.checking = false;
			}

			// release emergency commands
			if (emergencyCommands != null)
			{
				emergencyCommands.release();
				// Each release is followed by nulling the field, and each block checks for null
				// first, so a field that is already null is skipped.
				emergencyCommands = null;
			}

			// release mode commands
			if (modeCommands != null)
			{
				modeCommands.release();
				modeCommands = null;
			}

			// release presence commands
			if (presenceCommands != null)
			{
				if (presenceSubscriptionHandle != null)
				{
					presenceSubscriptionHandle.unsubscribePresence();
					presenceSubscriptionHandle = null;
				}

				presenceCommands.release();
				presenceCommands = null;
			}

			if (onlineCommands != null)
			{
				onlineCommands.release();
				onlineCommands = null;
			}

			// release connecting commands
			if (connectingCommands != null)
			{
				connectingCommands.release();
				connectingCommands = null;
			}

			// release talkburst commands
			if (talkburstCommands != null)
			{
				talkburstCommands.release();
				talkburstCommands = null;
			}

			//release action label commands
			if(actionLabelCommands != null)
			{
				actionLabelCommands.release();
				actionLabelCommands = null;
			}

			//release authentication commands
			if(authenticationCommands != null)
			{
				authenticationCommands.release();
				authenticationCommands = null;
			}

			//release session commands
			if(sessionCommands != null)
			{
				sessionCommands.release();
				sessionCommands = null;
			}

		}
		catch (Exception ex)
		{
			ex.getMessage();
			// ignore
		}
	}

	@Override
	public void onNotification(RemoteNotificationContainer notification)
	{
		// Only queue-closed notifications matter, the same test accepts applies. The root id is
		// then compared, ignoring case, with the active work shift id, and a null active id drops
		// the notification.
		if (notification.getWorkShiftQueueRequestClosed() != null)
		{
			String workShiftId = notification.getRootId();
			WorkShiftQueueRequestClosed wsQueueClosed = notification.getWorkShiftQueueRequestClosed();

			String activeWorkShiftId = AppSettings.getInstance().getActiveWorkshiftId();

			if (activeWorkShiftId != null && activeWorkShiftId.equalsIgnoreCase(workShiftId))
			{
				String closedReason = wsQueueClosed.getMessage();

				//update queue status
				Bundle bundle = new Bundle();
				bundle.putString(IxteVikManager.Extra.EXTRA_QUEUE_CLOSED, closedReason);
				// The reason goes out as the queue state request, not as a response; the
				// QueueEvent below carries the same text separately.
				manager.sendRequest(bundle, IxteVikManager.Request.QUEUE_STATE);

				//broadcast event to UI
				(new EventManager()).post(new QueueEvent(closedReason));
			}
		}
	}

	@Override
	public boolean accepts(RemoteNotificationContainer container)
	{
		// Same test as the first check in onNotification; the work shift match is applied only
		// there.
		return container.getWorkShiftQueueRequestClosed() != null;
	}

	/**
	 * Each send method packs cached fields into a bundle under IxteVikManager's Extra keys and
	 * sends it with the matching message name, which IxteVikManager.onResponse unpacks.
	 */
	public void sendModeStatus()
	{
		Bundle bundle = new Bundle();
		bundle.putSerializable(IxteVikManager.Extra.EXTRA_MODE, mode);
		manager.sendResponse(bundle, IxteVikManager.MODE_STATUS);
	}

	public void sendCallStatus()
	{
		Bundle bundle = new Bundle();
		bundle.putBoolean(IxteVikManager.Extra.EXTRA_CALL, callOngoing);
		bundle.putSerializable(IxteVikManager.Extra.EXTRA_CALL_STARTED, callStartedDate);
		manager.sendResponse(bundle, IxteVikManager.CALL_STATUS);
	}

	public void sendQueueState()
	{
		Bundle bundle = new Bundle();
		bundle.putSerializable(IxteVikManager.Extra.EXTRA_DATE, queueDate);
		bundle.putSerializable(IxteVikManager.Extra.EXTRA_QUEUE_CLOSED, queueClosedMessage);
		manager.sendResponse(bundle, IxteVikManager.QUEUE_STATE);
	}

	/**
	 * Keeps the mode fresh while checking is true. Each run asks for a service start with mode
	 * refresh when the permission flag is set, then reposts itself one minute later.
	 */
	public class IxteVikServiceCheckRunnable implements Runnable
	{

		public boolean checking = false;

		@Override
		public void run()
		{
			// refresh service mode
			if (checking)
			{
				if (PreferencesHelper.getInstance().hasIxteVikPermissions(context))
				{
					modeCommands.startServiceWithModeRefresh();
				}

				// check again in a minute
				handler.postDelayed(this, 60000L);
			}
		}

	}

	/*
	 * listener callbacks from IxteVik
	 */

	@Override
	public void presenceCommandError(String errorMessage)
	{
		logMessage("presenceCommandError() " + errorMessage);
	}

	/*
     * notifies listeners about changes in current presence status
     */
	@Override
	public void presenceUpdated(IxteVikAPI.Presence newStatus)
	{
		presence = newStatus;

		Bundle bundle = new Bundle();
		bundle.putSerializable(IxteVikManager.Extra.EXTRA_PRESENCE, presence);
		manager.sendResponse(bundle, IxteVikManager.PRESENCE_UPDATED);
	}

	/**
	 * A token login that could not be started is logged; the pending flag was already cleared.
	 */
	public final void onLoginError(Exception e)
	{
		logError(e);
	}

	@Override
	public void modeStatus(IxteVikAPI.Mode newStatus)
	{
		// ONLINE completes any pending connect and refreshes presence and PTT state. OFFLINE may
		// start authentication, and STOPPED may restart the service. Every mode, null included,
		// ends in a mode status response.
		mode = newStatus;
		if (mode == IxteVikAPI.Mode.ONLINE)
		{
			connected = true;
			connectPending = false;
			onlineMode = true;

			if (presenceCommands != null)
				presenceCommands.refreshPresence();
			service.refreshPttState();
		}
		else
		{
			onlineMode = false;

			if (mode == IxteVikAPI.Mode.OFFLINE)
			{
				// Authentication is requested only when the permission flag is set and the last
				// connecting update reported SUCCESS. With no connecting update yet the result
				// stays null and nothing is sent.
				IxteVikAPI.ResultType resultType = null;
				if (connecting != null)
					resultType = connecting.getResultType();
				if (PreferencesHelper.getInstance().hasIxteVikPermissions(context) &&
						(IxteVikAPI.ResultType.SUCCESS.equals(resultType)))
					manager.authenticate();
			}
            else if (mode == IxteVikAPI.Mode.STOPPED)
            {

                if (PreferencesHelper.getInstance().hasIxteVikPermissions(context))
                {
                    modeCommands.startServiceWithModeRefresh();
                    // The permission flag is cleared right after the restart, so a second STOPPED
                    // in a row does not restart the service unless the flag is set again.
                    PreferencesHelper.getInstance().setIxteVikPermissions(false, context);
                }

			}
		}

		// Because connected is never reset here, after the first ONLINE or successful connect
		// every later mode change, OFFLINE and STOPPED included, broadcasts PTT state.
		if (connected)
		{
			service.broadcastPttState();
		}

		sendModeStatus();

	}

	/*
	 * Callback from ConnectingCommands
	 */
	@Override
	public void connectingCommandError(String s)
	{
		logMessage("connectingCommandError() " + s);
	}

	@Override
	public void connectingUpdated(IxteVikAPI.Connecting connecting)
	{
		// Cached before the checks so modeStatus can later read its result type when deciding
		// whether to authenticate.
		this.connecting = connecting;

		IxteVikAPI.ResultType resultType = connecting.getResultType();
		// A null result type skips every check, but the response below is still sent.
		if (resultType != null)
		{
			//Check if we lack permission from IxteVik
			if (IxteVikAPI.ResultType.MISSING_PERMISSION.equals(resultType))
			{
				// Cleared whether or not a connect is pending, so the permission checks in
				// onStart, modeStatus and the refresh runnable fail until the flag is set again.
				PreferencesHelper.getInstance().setIxteVikPermissions(false, context);
			}

			if (connectPending)
			{
				if (IxteVikAPI.ResultType.SUCCESS.equals(resultType))
				{
					connected = true;
					connectPending = false;

					service.refreshPttState();

				}
				else if (IxteVikAPI.ResultType.CONNECTED_TWICE.equals(resultType) ||
						IxteVikAPI.ResultType.PAYMENT_REQUIRED.equals(resultType) ||
						IxteVikAPI.ResultType.UNAUTHORIZED.equals(resultType) ||
						IxteVikAPI.ResultType.GENERAL_ERROR.equals(resultType))
				{
					// These four failures open dialog mode 4 and NO_NETWORK opens mode 5. In both
					// cases connectPending stays true, and results not listed change nothing.
					GTADialogActivity.startDialogWithMode(context, 4);
				}
				else if (IxteVikAPI.ResultType.NO_NETWORK.equals(resultType))
				{
					GTADialogActivity.startDialogWithMode(context, 5);
				}
			}
		}

		Bundle bundle = new Bundle();
		bundle.putSerializable(IxteVikManager.Extra.EXTRA_CONNECTING, this.connecting);
		manager.sendResponse(bundle, IxteVikManager.CONNECTING_UPDATED);
	}

	/*
	 * Callbacks from TalkburstCommands
	 */
	@Override
	public void talkburstCommandError(String errorMessage)
	{
		logMessage("talkburstCommandError() " + errorMessage);
	}

	/*
     * notifies listeners about changes in current talkburst status
     */
	@Override
	public void talkburstUpdated(IxteVikAPI.Talkburst talkburst)
	{
		this.talkburst = talkburst;

		Bundle bundle = new Bundle();
		// The talkburst travels under the EXTRA_CONNECTING key, and IxteVikManager reads
		// TALKBURST_UPDATED from that same key, so both sides must change together.
		bundle.putSerializable(IxteVikManager.Extra.EXTRA_CONNECTING, this.talkburst);
		manager.sendResponse(bundle, IxteVikManager.TALKBURST_UPDATED);
	}

	// ########## EMERGENCY ##########
	@Override
	public void emergencyCommandError(String errorMessage)
	{
		logMessage("emergencyCommandError() error: " + errorMessage);
	}

	@Override
	public void emergencyUpdated(boolean emergency, boolean pendingEmergency, boolean activeEmergency, final IxteVikAPI.TriggerStatus smsTriggerStatus, final IxteVikAPI.TriggerStatus ipTriggerStatus)
	{
		// The IxteVik callback passes the SMS trigger before the IP trigger. Each is stored and
		// sent under its own key, so IxteVikManager hands them on in IP-then-SMS order.
		this.emergencyActive = emergency;
		this.pendingEmergency = pendingEmergency;
		this.activeEmergency = activeEmergency;
		this.ipTriggerStatus = ipTriggerStatus;
		this.smsTriggerStatus = smsTriggerStatus;

		// Only the active flag is persisted, under the EmergencyAlarmActive key in AppSettings.
		AppSettings.getInstance().putBoolean("EmergencyAlarmActive", activeEmergency);

		//If we have a pending emergency, stop the ongoing call
		if (pendingEmergency)
		{
			if (Build.VERSION.SDK_INT >= 28)
			{
				//API 28 and higher end the call through TelecomManager
				TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
				if (telecomManager != null)
				{
					try
					{
						CallEndHelper.endCall(telecomManager);
					}
					catch (SecurityException e)
					{
						// missing permission to end the call
					}
				}
			}
			else
			{
				try
				{
					// Below API 28 the call is ended by reflection into hidden telephony classes.
					// The first nested class of ITelephony is used as its stub, and a service
					// manager is obtained through ServiceManagerNative from a local Binder. The
					// telephony binder is looked up from that manager, and endCall is invoked on
					// the resulting interface. Any failure along the chain is caught and logged.
					Class<?> classTelephony = Class.forName("com.android.internal.telephony.ITelephony");
					Class<?> classTelephonyStub = classTelephony.getClasses()[0];

					Method methodEndCall = classTelephony.getMethod("endCall");

					Binder fakeBinder = new Binder();
					fakeBinder.attachInterface(null, "fake");

					Object telephonyObject = classTelephonyStub.getMethod("asInterface", IBinder.class).invoke(null, (IBinder) Class.forName("android.os.ServiceManager").getMethod("getService", String.class).invoke(Class.forName("android.os.ServiceManagerNative").getMethod("asInterface", IBinder.class).invoke(null, fakeBinder), Context.TELEPHONY_SERVICE));

					methodEndCall.invoke(telephonyObject);

				}
				catch (Exception error)
				{
					logError(error);
				}
			}
		}

		// Sent for every update, pending or not, after any attempt to end the call.
		Bundle bundle = new Bundle();
		bundle.putBoolean(IxteVikManager.Extra.EXTRA_HAS_EMERGENCY, emergencyActive);
		bundle.putBoolean(IxteVikManager.Extra.EXTRA_HAS_PENDING_EMERGENCY, this.pendingEmergency);
		bundle.putBoolean(IxteVikManager.Extra.EXTRA_HAS_ACTIVE_EMERGENCY, this.activeEmergency);
		bundle.putSerializable(IxteVikManager.Extra.EXTRA_IP_TRIGGER, this.ipTriggerStatus);
		bundle.putSerializable(IxteVikManager.Extra.EXTRA_SMS_TRIGGER, this.smsTriggerStatus);
		manager.sendResponse(bundle, IxteVikManager.EMERGENCY_UPDATED);
	}

	// ########## ActionLabelStatus callbacks ##########

	@Override
	public void actionLabelCommandError(String errorMessage)
	{
		logMessage("actionLabelCommandError() " + errorMessage);
	}

	@Override
	public void actionLabelsUpdated(List actionLabels, Set directConnections)
	{
		alarmActive = false;
		// The raw list is cast to ActionLabel elements. A QUEUE label is adopted only while
		// actionLabel is null, so the first one seen stays until onStop clears it, even if later
		// lists drop it.
		for (IxteVikAPI.ActionLabel actionLabelItem : (List<IxteVikAPI.ActionLabel>) actionLabels)
		{
			if (actionLabelItem.getActionType() == IxteVikAPI.ActionType.QUEUE && actionLabel == null)
			{
				actionLabel = actionLabelItem;
			}
			if(actionLabelItem.getActionType() == IxteVikAPI.ActionType.ALARM)
			{
				alarmActive = true;
			}
		}
		// No manager response is sent here; the new alarm state is pushed only through the
		// service's PTT state broadcast.
		service.broadcastPttState();
	}

	// ########## AuthenticationStatus callbacks ##########

	@Override
	public void authenticationCommandError(String s)
	{

	}

	@Override
	public void authenticationOneTimeToken(String s)
	{

	}

	@Override
	public void authenticationPasswordChallenge(IxteVikAPI.PasswordChallenge passwordChallenge)
	{

	}

	// ########## SessionStatus Callbacks ##########
	@Override
	public void sessionCommandError(String s)
	{

	}

	@Override
	public void sessionUpdated(IxteVikAPI.Session session)
	{
		// A call counts as ongoing when any action in the session has the END_CALL type; a null
		// session counts as no call.
		boolean hasCall = false;
		if (session != null)
		{
			for (IxteVikAPI.Action action : session.getActions())
			{
				if (IxteVikAPI.ActionType.END_CALL.equals(action.getActionType()))
				{
					hasCall = true;
				}
			}
		}

		// The start time is stamped only on the change from no call to a call. For updates no
		// call, call, call, no call, it is set on the second, kept on the third and cleared on the
		// fourth.
		if (!callOngoing && hasCall && callStartedDate == null)
		{
			callStartedDate = Clock.now();
			PreferencesHelper.putDate(context, "prefs_call_started", callStartedDate);
		}

		callOngoing = hasCall;
		// Every update without a call writes null to prefs_call_started again, not only the first
		// one after a call ends.
		if (!callOngoing)
		{
			callStartedDate = null;
			PreferencesHelper.putDate(context, "prefs_call_started", callStartedDate);
		}

		sendCallStatus();
	}
}
