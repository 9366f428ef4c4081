/*
 * Connects a background component and its user interface through Android broadcasts that flow both
 * ways. One registered receiver catches incoming command broadcasts and hands each to the handler
 * currently installed for its area. Every area starts with a fallback handler that only broadcasts
 * a command error for that area. The owning code installs a real handler with a
 * set…CommandListener call and puts the fallback back with the matching release call. Outgoing
 * state goes out through the …Updated, …Refreshed and status methods, which pack model objects
 * into intent extras. Dialogs are queued so that only the head is announced for showing, and
 * action labels from several sources are merged with a capability set and rebroadcast whenever
 * either changes.
 */
package com.ixtevik.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.SparseArray;

import com.ixtevik.api.IxteVikAPI.Account;
import com.ixtevik.api.IxteVikAPI.Action;
import com.ixtevik.api.IxteVikAPI.ActionLabel;
import com.ixtevik.api.IxteVikAPI.ActionPerformResult;
import com.ixtevik.api.IxteVikAPI.ActionType;
import com.ixtevik.api.IxteVikAPI.AuthenticationMethod;
import com.ixtevik.api.IxteVikAPI.BluetoothInfo;
import com.ixtevik.api.IxteVikAPI.BluetoothLEButtonType;
import com.ixtevik.api.IxteVikAPI.BluetoothLEConnectionStatus;
import com.ixtevik.api.IxteVikAPI.ConnectingMode;
import com.ixtevik.api.IxteVikAPI.DeviceStatus;
import com.ixtevik.api.IxteVikAPI.DeviceType;
import com.ixtevik.api.IxteVikAPI.MediaType;
import com.ixtevik.api.IxteVikAPI.Mode;
import com.ixtevik.api.IxteVikAPI.Participant;
import com.ixtevik.api.IxteVikAPI.PerformResultAction;
import com.ixtevik.api.IxteVikAPI.Presence;
import com.ixtevik.api.IxteVikAPI.QueueInfo;
import com.ixtevik.api.IxteVikAPI.ResultType;
import com.ixtevik.api.IxteVikAPI.Session;
import com.ixtevik.api.IxteVikAPI.Status;
import com.ixtevik.api.IxteVikAPI.Talkburst;
import com.ixtevik.api.IxteVikAPI.Ticket;
import com.ixtevik.api.IxteVikAPI.TransmissionStatus;
import com.ixtevik.api.IxteVikAPI.TriggerStatus;
import com.ixtevik.api.IxteVikAPI.USBDeviceStatus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import unnamed.StringUtils;

/**
 * Holds all mutable state on one instance: the current handler per area, the dialog queue and id
 * counter, the action-label sources and the capability set. None of it is synchronized. The
 * receiver is registered without a Handler, so its deliveries run on the main thread, and other
 * callers should touch this object from that thread too.
 */
@SuppressWarnings("unused")
public class ServiceAPI
{
    /**
     * Actions added to the constructor's filter are commands this class receives. The …_STATUS,
     * …_UPDATED, …_COMPLETED and …_COMMAND_ERROR actions are ones it broadcasts. The EXTRA_ keys
     * name the intent extras that both sides read and write, so a key must not change on one side
     * alone.
     */
    static final String EXTRA_IGNORE_EMERGENCY_RESTRICTION = "extra.IGNORE_EMERGENCY_RESTRICTION";
    static final String EXTRA_AUTOLOGIN_ID = "extra.EXTRA_AUTOLOGIN_ID";
    static final String EXTRA_TYPE = "extra.TYPE";
    /**
     * Private because it is only produced inside this class: showErrorDialog puts it on the
     * dialog's button, and the receiver turns it back into a dismiss for the id carried in the
     * extras.
     */
    private static final String ACTION_DIALOG_DISMISS_ERROR_DIALOG = "com.ixtevik.android.action.DIALOG_DISMISS_ERROR_DIALOG";
    static final String EXTRA_TALKBURST = "extra.TALKBURST";
    public static final String EXTRA_CALLSIGN_LABEL = "extra.CALLSIGN_LABEL";
    public static final String EXTRA_CALLSIGN_NEW = "extra.CALLSIGN_NEW";
    public static final String EXTRA_USER_TITLE = "extra.USER_TITLE";
    public static final String EXTRA_USER_DISPLAYNAME = "extra.USER_DISPLAYNAME";
    static final String EXTRA_PERFORM_RESULT_ID = "extra.PERFORM_RESULT_ID";
    static final String EXTRA_PERFORM_RESULT = "extra.PERFORM_RESULT";
    static final String ACTION_PERFORM_COMPLETED = "com.ixtevik.android.action.PERFORM_COMPLETED";
    static final String ACTION_ACCOUNTS_REFRESH = "com.ixtevik.android.action.ACCOUNTS_REFRESH";
    public static final String ACTION_ACCOUNTS_LOGIN = "com.ixtevik.android.action.ACCOUNTS_LOGIN";
    public static final String EXTRA_ACCOUNT_ID = "extra.ACCOUNT_ID";
    public static final String EXTRA_PURCHASE_LICENSE = "extra.PURCHASE_LICENSE";
    static final String ACTION_ACCOUNTS_REMOVE = "com.ixtevik.android.action.ACCOUNTS_REMOVE";
    static final String ACTION_CHANNELS_SUBSCRIBE = "com.ixtevik.android.action.CHANNELS_SUBSCRIBE";
    static final String EXTRA_CHANNELS_SUBSCRIPTION_ID = "extra.CHANNELS_SUBSCRIPTION_ID";
    static final String ACTION_CHANNELS_UNSUBSCRIBE = "com.ixtevik.android.action.CHANNELS_UNSUBSCRIBE";
    static final String ACTION_CHANNEL_JOIN = "com.ixtevik.android.action.CHANNEL_JOIN";
    static final String EXTRA_CHANNEL_ID = "extra.CHANNEL_ID";
    public static final String ACTION_CHANNEL_LEAVE = "com.ixtevik.android.action.CHANNEL_LEAVE";
    static final String ACTION_CHANNEL_START_SCAN = "com.ixtevik.android.action.CHANNEL_START_SCAN";
    static final String ACTION_CHANNEL_STOP_SCAN = "com.ixtevik.android.action.CHANNEL_STOP_SCAN";
    static final String ACTION_VERIFICATION_CODE = "com.ixtevik.android.action.VERIFICATION_CODE";
    static final String EXTRA_VERIFICATION_CODE = "extra.VERIFICATION_CODE";
    static final String ACTION_VERIFICATION_ABORT = "com.ixtevik.android.action.VERIFICATION_ABORT";
    static final String ACTION_VERIFICATION_REFRESH_AUTOMATIC_SMS = "com.ixtevik.android.action.VERIFICATION_REFRESH_AUTOMATIC_SMS";
    static final String ACTION_AUTHENTICATE = "com.ixtevik.android.action.AUTHENTICATE";
    static final String EXTRA_AUTHENTICATION_METHOD = "extra.AUTHENTICATION_METHOD";
    static final String EXTRA_AUTHENTICATION_STRING = "extra.AUTHENTICATION_STRING";
    static final String EXTRA_AUTHENTICATION_SERVER = "extra.AUTHENTICATION_SERVER";
    public static final String ACTION_AUTHENTICATION_GO_OFFLINE_OR_ABORT_CONNECTION = "com.ixtevik.android.action.AUTHENTICATION_GO_OFFLINE_OR_ABORT_CONNECTION";
    public static final String ACTION_AUTHENTICATION_LOGIN_WITH_TOKEN = "com.ixtevik.android.action.AUTHENTICATION_LOGIN_WITH_TOKEN";
    public static final String EXTRA_TOKEN_ID = "extra.TOKEN_ID";
    public static final String EXTRA_TOKEN_SECRET = "extra.TOKEN_SECRET";
    public static final String EXTRA_DEVICE_ID = "extra.DEVICE_ID";
    public static final String EXTRA_REALM = "extra.REALM";
    public static final String EXTRA_ORGNAME = "extra.ORGNAME";
    public static final String EXTRA_NAME = "extra.NAME";
    public static final String EXTRA_DOMAIN = "extra.DOMAIN";
    public static final String EXTRA_JWT = "extra.JWT";
    public static final String EXTRA_CUSTOM_ID = "extra.CUSTOM_ID";
    public static final String EXTRA_LOCAL_AUTH = "extra.LOCAL_AUTH";
    static final String ACTION_AUTHENTICATE_ONE_TIME_TOKEN_PAUSE = "com.ixtevik.android.action.AUTHENTICATE_ONE_TIME_TOKEN_PAUSE";
    static final String ACTION_AUTHENTICATE_ONE_TIME_TOKEN_RESUME = "com.ixtevik.android.action.AUTHENTICATE_ONE_TIME_TOKEN_RESUME";
    static final String ACTION_AUTHENTICATE_ONE_TIME_TOKEN_ABORT = "com.ixtevik.android.action.AUTHENTICATE_ONE_TIME_TOKEN_ABORT";
    static final String ACTION_PASSWORD_CHALLENGE_RESPONSE = "com.ixtevik.android.action.PASSWORD_CHALLENGE_RESPONSE";
    static final String EXTRA_AUTHENTICATION_PASSWORD_FINAL = "extra.AUTHENTICATE_PASSWORD";
    static final String ACTION_PRESENCE_REFRESH = "com.ixtevik.android.action.PRESENCE_REFRESH";
    static final String ACTION_PRESENCE_SUBSCRIBE = "com.ixtevik.android.action.PRESENCE_SUBSCRIBE";
    static final String EXTRA_PRESENCE_SUBSCRIPTION_ID = "extra.PRESENCE_SUBSCRIPTION_ID";
    static final String ACTION_PRESENCE_UNSUBSCRIBE = "com.ixtevik.android.action.PRESENCE_UNSUBSCRIBE";
    static final String EXTRA_PHONEBOOK_ENTRY = "extra.PHONEBOOK_ENTRY";
    static final String EXTRA_PHONEBOOK_ENTRY_SESSION_ID = "extra.PHONEBOOK_ENTRY_SESSION_ID";
    static final String EXTRA_PHONEBOOK_SUBSCRIPTION_ID = "extra.PHONEBOOK_SUBSCRIPTION_ID";
    static final String ACTION_SESSION_REFRESH = "com.ixtevik.android.action.SESSION_REFRESH";
    /**
     * Public keys such as this one are meant to be read by code outside this class. The
     * package-private keys are used only by code in this package.
     */
    public static final String EXTRA_SESSION_ID = "extra.SESSION_ID";
    static final String ACTION_TALKBURST_REFRESH = "com.ixtevik.android.action.TALKBURST_REFRESH";
    static final String ACTION_TALKBURST_START_TRANSMISSION = "com.ixtevik.android.action.START_TRANSMISSION";
    static final String ACTION_TALKBURST_STOP_TRANSMISSION = "com.ixtevik.android.action.STOP_TRANSMISSION";
    static final String EXTRA_BEEP = "extra.BEEP";
    static final String ACTION_GO_OFFLINE = "com.ixtevik.android.action.GO_OFFLINE";
    static final String ACTION_BLUETOOTH_REFRESH = "com.ixtevik.android.action.BLUETOOTH_REFRESH";
    static final String ACTION_BLUETOOTH_LE_REFRESH = "com.ixtevik.android.action.BLUETOOTH_LE_REFRESH";
    static final String ACTION_BLUETOOTH_LE_START_SCAN = "com.ixtevik.android.action.BLUETOOTH_LE_START_SCAN";
    static final String ACTION_BLUETOOTH_LE_STOP_SCAN = "com.ixtevik.android.action.BLUETOOTH_LE_STOP_SCAN";
    static final String ACTION_BLUETOOTH_LE_REQUEST_BUTTON_FUNCTION = "com.ixtevik.android.action.BLUETOOTH_LE_REQUEST_BUTTON_FUNCTION";
    static final String EXTRA_ADDRESS = "extra.ADDRESS";
    static final String ACTION_CONNECTING_REFRESH = "com.ixtevik.android.action.CONNECTING_REFRESH";
    static final String ACTION_ACTIONLABEL_REFRESH = "com.ixtevik.android.action.ACTIONLABEL_REFRESH";
    static final String ACTION_ACTIONLABEL_STATUS = "com.ixtevik.android.action.ACTIONLABEL_STATUS";
    static final String ACTION_ACTIONLABEL_COMMAND_ERROR = "com.ixtevik.android.action.ACTIONLABEL_COMMAND_ERROR";
    static final String EXTRA_ACTIONLABEL = "extra.ACTIONLABEL";
    static final String EXTRA_CAPABILITIES = "extra.CAPABILITIES";
    static final String ACTION_CONNECTING_DISMISS = "com.ixtevik.android.action.CONNECTING_DISMISS";
    static final String ACTION_EMERGENCY_REFRESH = "com.ixtevik.android.action.ACTION_EMERGENCY_REFRESH";
    static final String ACTION_STOP_SERVICE = "com.ixtevik.android.action.STOP_SERVICE";
    public static final String ACTION_DIALOG_SHOW = "com.ixtevik.android.action.DIALOG_SHOW";
    static final String EXTRA_DIALOG_OPTIONS = "extra.DIALOG_OPTIONS";
    static final String EXTRA_DIALOG_MESSAGE = "extra.DIALOG_MESSAGE";
    static final String EXTRA_DIALOG_TITLE = "extra.DIALOG_TITLE";
    static final String ACTION_DIALOG_UPDATE = "com.ixtevik.android.action.DIALOG_UPDATE";
    static final String ACTION_DIALOG_REFRESH = "com.ixtevik.android.action.DIALOG_REFRESH";
    static final String ACTION_DIALOG_REBUILD_DIALOGS = "com.ixtevik.android.action.DIALOG_REBUILD_DIALOGS";
    static final String ACTION_DIALOG_DISMISS = "com.ixtevik.android.action.DIALOG_DISMISS";
    static final String ACTION_DIALOG_BRING_TO_FRONT = "com.ixtevik.android.action.DIALOG_BRING_TO_FRONT";
    public static final String ACTION_RAISE_EMERGENCY_ALARM = "com.ixtevik.android.action.RAISE_ALARM";
    public static final String ACTION_CLEAR_EMERGENCY_ALARM = "com.ixtevik.android.action.CLEAR_ALARM";
    static final String ACTION_QUEUE_INFO_REFRESH = "com.ixtevik.android.action.QUEUE_INFO_REFRESH";
    static final String ACTION_QUEUE_TICKETS_REFRESH = "com.ixtevik.android.action.QUEUE_TICKETS_REFRESH";
    static final String ACTION_QUEUE_TICKETS_ACKNOWLEDGE = "com.ixtevik.android.action.QUEUE_TICKETS_ACKNOWLEDGE";
    public static final String EXTRA_QUEUE_ENTRY_ENTITYID = "extra.QUEUE_ENTRY_ENTITYID";
    static final String ACTION_PERMISSIONS_REFRESH = "com.ixtevik.android.action.PERMISSIONS_REFRESH";
    public static final String ACTION_REQUEST_PERMISSIONS = "com.ixtevik.android.service.REQUEST_PERMISSIONS";
    public static final String EXTRA_CALLSIGN_CONFIGURED = "extra.CALLSIGN_CONFIGURED";
    public static final String EXTRA_CALLSIGN_CURRENT = "extra.CALLSIGN_CURRENT";
    static final String ACTION_CALLSIGN_SET = "com.ixtevik.android.action.CALLSIGN_SET";
    static final String ACTION_CALLSIGN_REFRESH = "com.ixtevik.android.action.CALLSIGN_REFRESH";
    static final String ACTION_STATUS_SET = "com.ixtevik.android.action.STATUS_SET";
    static final String EXTRA_STATUS_UUID = "extra.STATUS_UUID";
    static final String ACTION_STATUS_REFRESH = "com.ixtevik.android.action.STATUS_REFRESH";
    /**
     * Unlike most actions here, the USB actions do not start with the BASE prefix. A receiver must
     * match these exact strings.
     */
    static final String ACTION_USB_REFRESH = "action.USB_REFRESH";
    static final String ACTION_AUTHENTICATION_PASSWORD_CHALLENGE = "com.ixtevik.android.action.AUTHENTICATION_PASSWORD_CHALLENGE";
    static final String EXTRA_AUTHENTICATION_PASSWORD_PREFIX = "extra.AUTHENTICATION_PASSWORD_PREFIX";
    static final String EXTRA_AUTHENTICATION_PASSWORD_SUFFIX = "extra.AUTHENTICATION_PASSWORD_SUFFIX";
    static final String ACTION_AUTHENTICATION_ONE_TIME_TOKEN = "com.ixtevik.android.action.AUTHENTICATION_ONE_TIME_TOKEN";
    static final String EXTRA_AUTHENTICATION_ONE_TIME_TOKEN = "extra.AUTHENTICATION_ONE_TIME_TOKEN";
    static final String ACTION_ACCOUNTS_STATUS = "com.ixtevik.android.action.ACCOUNTS_STATUS";
    static final String EXTRA_ACCOUNTS = "extra.ACCOUNTS";
    static final String ACTION_ACCOUNTS_COMMAND_ERROR = "com.ixtevik.android.action.ACCOUNTS_COMMAND_ERROR";
    static final String ACTION_AUTHENTICATION_COMMAND_ERROR = "com.ixtevik.android.action.AUTHENTICATION_COMMAND_ERROR";
    static final String EXTRA_COMMAND_ERROR = "extra.COMMAND_ERROR";
    static final String ACTION_PRESENCE_STATUS = "com.ixtevik.android.action.PRESENCE_STATUS";
    static final String EXTRA_PRESENCE = "extra.PRESENCE";
    static final String ACTION_PRESENCE_COMMAND_ERROR = "com.ixtevik.android.action.PRESENCE_COMMAND_ERROR";
    static final String ACTION_SESSION_STATUS = "com.ixtevik.android.action.SESSION_STATUS";
    static final String EXTRA_SESSION = "extra.SESSION";
    static final String ACTION_SESSION_COMMAND_ERROR = "com.ixtevik.android.action.SESSION_COMMAND_ERROR";
    static final String ACTION_TALKBURST_STATUS = "com.ixtevik.android.action.TALKBURST_STATUS";
    static final String ACTION_TALKBURST_COMMAND_ERROR = "com.ixtevik.android.action.TALKBURST_COMMAND_ERROR";
    static final String ACTION_ONLINE_COMMAND_ERROR = "com.ixtevik.android.action.ONLINE_COMMAND_ERROR";
    static final String ACTION_BLUETOOTH_STATUS = "com.ixtevik.android.action.BLUETOOTH_STATUS";
    static final String EXTRA_BLUETOOTH = "extra.BLUETOOTH";
    static final String ACTION_BLUETOOTH_COMMAND_ERROR = "com.ixtevik.android.action.BLUETOOTH_COMMAND_ERROR";
    static final String EXTRA_BLUETOOTH_LE = "extra.BLUETOOTH_LE";
    static final String ACTION_BLUETOOTH_LE_STATUS = "com.ixtevik.android.action.BLUETOOTH_LE_STATUS";
    static final String ACTION_BLUETOOTH_LE_COMMAND_ERROR = "com.ixtevik.android.action.BLUETOOTH_LE_COMMAND_ERROR";
    static final String ACTION_CONNECTING_COMMAND_ERROR = "com.ixtevik.android.action.CONNECTING_COMMAND_ERROR";
    static final String EXTRA_CONNECTING = "extra.CONNECTING";
    static final String ACTION_CONNECTING_STATUS = "com.ixtevik.android.action.CONNECTING_STATUS";
    static final String ACTION_EMERGENCY_COMMAND_ERROR = "com.ixtevik.android.action.EMERGENCY_COMMAND_ERROR";
    static final String ACTION_MODE_START_SERVICE_WITH_MODE_REFRESH = "com.ixtevik.android.action.MODE_START_SERVICE_WITH_MODE_REFRESH";
    static final String ACTION_MODE_STATUS = "com.ixtevik.android.action.MODE_STATUS";
    static final String ACTION_CHANNEL_UPDATED = "com.ixtevik.android.action.CHANNEL_UPDATED";
    static final String ACTION_CHANNEL_COMMAND_ERROR = "com.ixtevik.android.action.CHANNEL_COMMAND_ERROR";
    static final String ACTION_CHANNEL_JOIN_COMPLETED = "com.ixtevik.android.action.CHANNEL_JOIN_COMPLETED";
    static final String ACTION_CHANNEL_LEAVE_COMPLETED = "com.ixtevik.android.action.CHANNEL_LEAVE_COMPLETED";
    static final String ACTION_VERIFICATION_AUTOMATIC_SMS = "com.ixtevik.android.action.VERIFICATION_AUTOMATIC_SMS";
    static final String ACTION_VERIFICATION_COMMAND_ERROR = "com.ixtevik.android.action.VERIFICATION_COMMAND_ERROR";
    static final String ACTION_CHANNEL_START_SCAN_COMPLETED = "com.ixtevik.android.action.CHANNEL_START_SCAN_COMPLETED";
    static final String ACTION_CHANNEL_STOP_SCAN_COMPLETED = "com.ixtevik.android.action.CHANNEL_STOP_SCAN_COMPLETED";
    static final String ACTION_EMERGENCY_STATUS = "com.ixtevik.android.action.EMERGENCY_STATUS";
    static final String EXTRA_EMERGENCY = "extra.EMERGENCY";
    static final String EXTRA_PENDING_EMERGENCY_ACTIVE = "extra.PENDING_EMERGENCY_ACTIVE";
    static final String EXTRA_ACTIVE_EMERGENCY_ACTIVE = "extra.ACTIVE_EMERGENCY_ACTIVE";
    static final String EXTRA_EMERGENCY_ACTIVE = "extra.EMERGENCY_ACTIVE";
    static final String EXTRA_SMS_STATUS = "extra.SMS_STATUS";
    static final String EXTRA_IP_STATUS = "extra.IP_STATUS";
    static final String EXTRA_MODE = "extra.MODE";
    static final String EXTRA_TEMPORARY = "extra.TEMPORARY";
    static final String ACTION_QUEUE_INFO_STATUS = "com.ixtevik.android.action.QUEUE_INFO_STATUS";
    static final String EXTRA_QUEUE_INFO = "extra.QUEUE_INFO";
    static final String ACTION_QUEUE_MANAGEMENT_COMMAND_ERROR = "com.ixtevik.android.action.QUEUE_MANAGEMENT_COMMAND_ERROR";
    static final String ACTION_QUEUE_TICKETS_STATUS = "com.ixtevik.android.action.QUEUE_TICKETS_STATUS";
    static final String EXTRA_QUEUE_TICKETS = "extra.QUEUE_TICKETS";
    static final String ACTION_PERMISSIONS_STATUS = "com.ixtevik.android.action.PERMISSIONS_STATUS";
    static final String EXTRA_PERMISSIONS_GRANTED = "extra.PERMISSIONS";
    static final String ACTION_PERMISSIONS_COMMAND_ERROR = "com.ixtevik.android.action.PERMISSIONS_COMMAND_ERROR";
    static final String ACTION_CALLSIGN_UPDATED = "com.ixtevik.android.action.CALLSIGN_UPDATED";
    static final String ACTION_CALLSIGN_COMMAND_ERROR = "com.ixtevik.android.action.CALLSIGN_COMMAND_ERROR";
    static final String ACTION_STATUS_UPDATED= "com.ixtevik.android.action.STATUS_UPDATED";
    static final String EXTRA_STATUS_AVAILABLE = "extra.STATUS_AVAILABLE";
    static final String EXTRA_STATUS_CONFIGURED = "extra.STATUS_CONFIGURED";
    static final String EXTRA_STATUS_CURRENT = "extra.STATUS_CURRENT";
    static final String ACTION_STATUS_COMMAND_ERROR = "com.ixtevik.android.action.STATUS_COMMAND_ERROR";
    static final String ACTION_USB_COMMAND_ERROR = "action.USB_COMMAND_ERROR";
    static final String ACTION_USB_STATUS = "action.USB_STATUS";
    static final String EXTRA_USB = "extra.USB";
    /**
     * Used only where an action string is built at runtime. Joining it with the suffix gives
     * exactly the same text as the matching ACTION_ constant.
     */
    private static final String BASE = "com.ixtevik.android.";

    /**
     * Used for everything that touches the platform: registering and unregistering the receiver,
     * sending every outgoing broadcast, and querying the package manager.
     */
    private final Context context;
    /**
     * Only stopService is ever called on it, when ACTION_STOP_SERVICE arrives.
     */
    private final ServiceListener serviceListener;

    /**
     * Starts at 0 and goes up by one for each dialog shown, so ids are unique for the life of this
     * object until the int overflows and wraps to negative values.
     */
    private int nextDialogId;
    /**
     * Maps a dialog id to the latest ACTION_DIALOG_UPDATE intent built for it. refreshDialog
     * resends this intent. An id with no entry here is treated as gone and dismissed.
     */
    private final SparseArray<Intent> dialogIntents = new SparseArray<>();
    /**
     * Dialogs in the order they were shown. Only the head has had its show broadcast sent; the
     * others wait until everything ahead of them is dismissed.
     */
    private final Queue<PendingDialog> dialogQueue = new LinkedList<>();

    /**
     * The single entry point for incoming commands. It reads each intent's extras and calls the
     * handler field for that area. Because each handler field always holds either a real handler
     * or the fallback, a command never goes unanswered.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver()
    {
        @SuppressWarnings("unchecked")
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // getAction can return null. This guard keeps the string switch below from throwing
            // NullPointerException.
            String action = intent.getAction();
            if (action == null)
                return;

            // The same broadcast either runs the command or produces that area's command error,
            // depending on which handler is installed when it arrives. Actions with no case here
            // fall through the switch and nothing happens.
            switch (action)
            {
            case ACTION_CHANNEL_JOIN:
                // A missing extra yields null, which is passed to the handler unchanged. The same
                // is true for every getStringExtra call below.
                channelCommands.joinChannel(intent.getStringExtra(EXTRA_CHANNEL_ID));
                break;

            case ACTION_CHANNEL_LEAVE:
                channelCommands.leaveChannel();
                break;

            case ACTION_CHANNELS_SUBSCRIBE:
                channelCommands.subscribeChannels(intent.getStringExtra(EXTRA_CHANNELS_SUBSCRIPTION_ID));
                break;

            case ACTION_CHANNELS_UNSUBSCRIBE:
                channelCommands.unsubscribeChannels(intent.getStringExtra(EXTRA_CHANNELS_SUBSCRIPTION_ID));
                break;

            case ACTION_CHANNEL_START_SCAN:
                channelCommands.scanChannel(intent.getStringExtra(EXTRA_CHANNEL_ID));
                break;

            case ACTION_CHANNEL_STOP_SCAN:
                channelCommands.stopScanChannel(intent.getStringExtra(EXTRA_CHANNEL_ID));
                break;

            case ACTION_ACCOUNTS_REFRESH:
                accountsCommands.refreshAccounts();
                break;

            case ACTION_ACCOUNTS_LOGIN:
                final String accountId = intent.getStringExtra(EXTRA_ACCOUNT_ID);
                // Both flags are false when the sender leaves them out.
                final boolean purchaseLicense = intent.getBooleanExtra(EXTRA_PURCHASE_LICENSE, false);
                final boolean localAuth = intent.getBooleanExtra(EXTRA_LOCAL_AUTH, false);
                accountsCommands.loginToAccount(accountId, purchaseLicense, localAuth);
                break;

            case ACTION_ACCOUNTS_REMOVE:
                accountsCommands.removeAccount(intent.getStringExtra(EXTRA_ACCOUNT_ID));
                break;

            case ACTION_VERIFICATION_CODE:
                verificationCommands.supplyVerificationCode(intent.getStringExtra(EXTRA_VERIFICATION_CODE));
                break;

            case ACTION_VERIFICATION_ABORT:
                verificationCommands.abortAuthentication();
                break;

            case ACTION_VERIFICATION_REFRESH_AUTOMATIC_SMS:
                verificationCommands.refreshAutomaticSMSRetrieval();
                break;

            case ACTION_AUTHENTICATE:
                // The method arrives as a Serializable extra. If it is missing, null is passed on;
                // if it holds some other type, this cast throws ClassCastException inside
                // onReceive.
                final AuthenticationMethod authenticationMethod = (AuthenticationMethod)intent.getSerializableExtra(EXTRA_AUTHENTICATION_METHOD);
                final String authenticationString = intent.getStringExtra(EXTRA_AUTHENTICATION_STRING);
                final String authenticationServer = intent.getStringExtra(EXTRA_AUTHENTICATION_SERVER);
                authenticationCommands.authenticate(authenticationMethod, authenticationString, authenticationServer);
                break;

            case ACTION_AUTHENTICATION_LOGIN_WITH_TOKEN:
                // Only these seven extras are read for token login, and they are passed in the
                // order the interface declares. EXTRA_NAME, EXTRA_ORGNAME and EXTRA_JWT are not
                // read here.
                final String tokenId = intent.getStringExtra(EXTRA_TOKEN_ID);
                final String tokenSecret = intent.getStringExtra(EXTRA_TOKEN_SECRET);
                final String deviceId = intent.getStringExtra(EXTRA_DEVICE_ID);
                final String realm = intent.getStringExtra(EXTRA_REALM);
                final String domain = intent.getStringExtra(EXTRA_DOMAIN);
                // This reuses the same extra key as ACTION_ACCOUNTS_LOGIN, so both commands read
                // the purchase flag from EXTRA_PURCHASE_LICENSE.
                final boolean purchaseAppkeyLicense = intent.getBooleanExtra(EXTRA_PURCHASE_LICENSE, false);
                final String customId = intent.getStringExtra(EXTRA_CUSTOM_ID);
                authenticationCommands.loginWithToken(tokenId, tokenSecret, deviceId, realm, domain, purchaseAppkeyLicense, customId);
                break;

            case ACTION_AUTHENTICATION_GO_OFFLINE_OR_ABORT_CONNECTION:
                // Defaults to false when the sender leaves it out. ACTION_GO_OFFLINE below reads
                // the same key with the same default.
                boolean ignoreEmergencyRestriction = intent.getBooleanExtra(EXTRA_IGNORE_EMERGENCY_RESTRICTION, false);
                authenticationCommands.goOfflineOrAbortConnection(ignoreEmergencyRestriction);
                break;

            case ACTION_AUTHENTICATE_ONE_TIME_TOKEN_PAUSE:
                authenticationCommands.pauseOneTimeTokenAuthentication();
                break;

            case ACTION_AUTHENTICATE_ONE_TIME_TOKEN_RESUME:
                authenticationCommands.resumeOneTimeTokenAuthentication();
                break;

            case ACTION_AUTHENTICATE_ONE_TIME_TOKEN_ABORT:
                authenticationCommands.abortOneTimeTokenAuthentication();
                break;

            case ACTION_PASSWORD_CHALLENGE_RESPONSE:
                // Will be null if the sender did not attach the byte array. The handler receives
                // that null as it is.
                final byte[] password = intent.getByteArrayExtra(EXTRA_AUTHENTICATION_PASSWORD_FINAL);
                authenticationCommands.passwordResponse(password);
                break;

            case ACTION_PRESENCE_REFRESH:
                presenceCommands.refreshPresence();
                break;

            case ACTION_PRESENCE_SUBSCRIBE:
                presenceSubscribeCommands.subscribePresence(intent.getStringExtra(EXTRA_PRESENCE_SUBSCRIPTION_ID));
                break;

            case ACTION_PRESENCE_UNSUBSCRIBE:
                presenceSubscribeCommands.unsubscribePresence(intent.getStringExtra(EXTRA_PRESENCE_SUBSCRIPTION_ID));
                break;

            case ACTION_SESSION_REFRESH:
                sessionCommands.refreshSession();
                break;

            case ACTION_TALKBURST_REFRESH:
                talkburstCommands.refreshTalkburst();
                break;

            case ACTION_TALKBURST_START_TRANSMISSION:
                // The beep flag defaults to false for both start and stop.
                talkburstCommands.startTransmission(intent.getBooleanExtra(EXTRA_BEEP, false));
                break;

            case ACTION_TALKBURST_STOP_TRANSMISSION:
                talkburstCommands.stopTransmission(intent.getBooleanExtra(EXTRA_BEEP, false));
                break;

            case ACTION_GO_OFFLINE:
                onlineCommands.goOffline(intent.getBooleanExtra(EXTRA_IGNORE_EMERGENCY_RESTRICTION, false));
                break;

            case ACTION_BLUETOOTH_REFRESH:
                bluetoothCommands.refreshBluetooth();
                break;

            case ACTION_BLUETOOTH_LE_REFRESH:
                bluetoothLECommands.refreshBluetoothLE();
                break;

            case ACTION_BLUETOOTH_LE_START_SCAN:
                bluetoothLECommands.startLEScan();
                break;

            case ACTION_BLUETOOTH_LE_STOP_SCAN:
                bluetoothLECommands.stopLEScan();
                break;

            case ACTION_BLUETOOTH_LE_REQUEST_BUTTON_FUNCTION:
                String address = intent.getStringExtra(EXTRA_ADDRESS);
                // Reads the button type from the shared EXTRA_TYPE key. A missing value reaches
                // requestButtonFunction as null.
                IxteVikAPI.BluetoothLEButtonType type = (IxteVikAPI.BluetoothLEButtonType)intent.getSerializableExtra(EXTRA_TYPE);
                bluetoothLECommands.requestButtonFunction(address, type);
                break;

            case ACTION_ACTIONLABEL_REFRESH:
                // Action labels have no swappable handler. This case always rebroadcasts the
                // merged labels and capabilities, and it never sends a command error.
                refreshActionLabels();
                break;

            case ACTION_CONNECTING_REFRESH:
                connectingCommands.refreshConnecting();
                break;

            case ACTION_CONNECTING_DISMISS:
                connectingCommands.dismiss();
                break;

            case ACTION_EMERGENCY_REFRESH:
                emergencyCommands.refresh();
                break;

            case ACTION_STOP_SERVICE:
                // Goes straight to the listener passed at construction, so this command works in
                // every state.
                serviceListener.stopService();
                break;

            case ACTION_DIALOG_REFRESH:
                // When the id extra is missing, -1 is used. showDialog never hands out -1 until
                // the counter overflows, so in that case refreshDialog falls through to a dismiss
                // broadcast for id -1.
                refreshDialog(intent.getIntExtra("extra.DIALOG_ID", -1));
                break;

            case ACTION_DIALOG_BRING_TO_FRONT:
                // Does not touch the queue. It only asks listeners to rebuild whatever dialogs
                // they show.
                bringAllDialogsToFront();
                break;

            case ACTION_RAISE_EMERGENCY_ALARM:
                emergencyCommands.raiseAlarm();
                break;

            case ACTION_CLEAR_EMERGENCY_ALARM:
                emergencyCommands.clearAlarm();
                break;

            case ACTION_QUEUE_INFO_REFRESH:
                queueManagementCommands.refreshQueues();
                break;

            case ACTION_QUEUE_TICKETS_REFRESH:
                queueManagementCommands.refreshTickets();
                break;

            case ACTION_QUEUE_TICKETS_ACKNOWLEDGE:
                queueManagementCommands.acknowledgeTickets();
                break;

            case ACTION_PERMISSIONS_REFRESH:
                permissionsCommands.refreshPermissions();
                break;

            case ACTION_CALLSIGN_SET:
                callsignCommands.setCallsign(intent.getStringExtra(EXTRA_CALLSIGN_NEW));
                break;

            case ACTION_CALLSIGN_REFRESH:
                callsignCommands.refreshCallsign();
                break;

            case ACTION_DIALOG_DISMISS_ERROR_DIALOG:
                // The error dialog's button sends this action with the id that showErrorDialog
                // placed in its extras, which closes that dialog and moves the queue forward.
                dismissDialog(intent.getIntExtra("extra.DIALOG_ID", -1));
                break;

            case ACTION_STATUS_SET:
                statusCommands.setStatus(intent.getStringExtra(EXTRA_STATUS_UUID));
                break;

            case ACTION_STATUS_REFRESH:
                statusCommands.refreshStatus();
                break;

            case ACTION_USB_REFRESH:
                usbCommands.refreshUSB();
                break;
            }
        }
    };
    /**
     * The handler currently installed for channel commands. It is set to the fallback in the
     * constructor and in releaseChannelCommandListener, and replaced in setChannelCommandListener.
     */
    private ChannelCommands channelCommands;
    /**
     * The fallback turns every channel command into a CHANNEL_COMMAND_ERROR broadcast whose text
     * names the rejected method, so a sender learns that nothing happened.
     */
    private final ChannelCommands defaultChannelCommands = new ChannelCommands()
    {
        @Override
        public void joinChannel(String channelId)
        {
            channelCommandError("joinChannel not available in this state");
        }

        @Override
        public void leaveChannel()
        {
            channelCommandError("leaveChannel not available in this state");
        }

        @Override
        public void subscribeChannels(String subscriptionId)
        {
            channelCommandError("subscribeChannels not available in this state");
        }

        @Override
        public void unsubscribeChannels(String subscriptionId)
        {
            channelCommandError("unsubscribeChannels not available in this state");
        }

        @Override
        public void scanChannel(String channelId)
        {
            channelCommandError("scanChannel not available in this state");
        }

        @Override
        public void stopScanChannel(String channelId)
        {
            channelCommandError("stopScanChannel not available in this state");
        }
    };
    /**
     * The accounts fallback follows the same pattern as the channels one. All three methods reply
     * with an ACCOUNTS_COMMAND_ERROR.
     */
    private AccountsCommands accountsCommands;
    private final AccountsCommands defaultAccountsCommands = new AccountsCommands()
    {
        @Override
        public void refreshAccounts()
        {
            accountsCommandError("refreshAccounts not available in this state");
        }

        @Override
        public void loginToAccount(String accountId, boolean purchaseLicense, boolean localAuth)
        {
            accountsCommandError("loginToAccount not available in this state");
        }

        @Override
        public void removeAccount(String accountId)
        {
            accountsCommandError("removeAccount not available in this state");
        }
    };
    /**
     * Verification commands received with no real handler installed are each answered on
     * VERIFICATION_COMMAND_ERROR.
     */
    private VerificationCommands verificationCommands;
    private final VerificationCommands defaultVerificationCommands = new VerificationCommands()
    {
        @Override
        public void supplyVerificationCode(String code)
        {
            verificationCommandError("supplyVerificationCode not available in this state");
        }

        @Override
        public void abortAuthentication()
        {
            verificationCommandError("abortAuthentication not available in this state");
        }

        @Override
        public void refreshAutomaticSMSRetrieval()
        {
            verificationCommandError("refreshAutomaticSMSRetrieval not available in this state");
        }
    };
    /**
     * The authentication fallback rejects all seven methods through AUTHENTICATION_COMMAND_ERROR,
     * and that includes the password response carrying a byte array.
     */
    private AuthenticationCommands authenticationCommands;
    private final AuthenticationCommands defaultAuthenticationCommands = new AuthenticationCommands()
    {
        @Override
        public void authenticate(AuthenticationMethod method, String authenticationString, String authenticationServer)
        {
            authenticationCommandError("authenticate not available in this state");
        }

        @Override
        public void loginWithToken(String tokenId, String tokenSecret, String deviceId, String realm, String domain, boolean purchaseLicense, String customId)
        {
            authenticationCommandError("loginWithToken not available in this state");
        }

        @Override
        public void goOfflineOrAbortConnection(boolean ignoreEmergencyRestriction)
        {
            authenticationCommandError("goOfflineOrAbortConnection not available in this state");
        }

        @Override
        public void pauseOneTimeTokenAuthentication()
        {
            authenticationCommandError("pauseOneTimeTokenAuthentication not available in this state");
        }

        @Override
        public void resumeOneTimeTokenAuthentication()
        {
            authenticationCommandError("resumeOneTimeTokenAuthenticationnot available in this state");
        }

        @Override
        public void abortOneTimeTokenAuthentication()
        {
            authenticationCommandError("abortOneTimeTokenAuthenticationavailable in this state");
        }

        @Override
        public void passwordResponse(byte[] password)
        {
            authenticationCommandError("passwordResponse not available in this state");
        }
    };
    /**
     * Presence refresh and the two presence subscription commands use separate handler fields, but
     * their fallbacks all report on the same PRESENCE_COMMAND_ERROR action.
     */
    private PresenceCommands presenceCommands;
    private final PresenceCommands defaultPresenceCommands = new PresenceCommands()
    {
        @Override
        public void refreshPresence()
        {
            presenceCommandError("refreshPresence not available in this state");
        }
    };
    private PresenceSubscribeCommands presenceSubscribeCommands;
    private final PresenceSubscribeCommands defaultPresenceSubscribeCommands = new PresenceSubscribeCommands()
    {
        @Override
        public void subscribePresence(String subscriptionId)
        {
            presenceCommandError("subscribePresence not available in this state");
        }

        @Override
        public void unsubscribePresence(String subscriptionId)
        {
            presenceCommandError("unsubscribePresence not available in this state");
        }
    };
    /**
     * A lambda is enough here because SessionCommands has a single method. The same applies to the
     * online, Bluetooth, permissions and USB fallbacks below.
     */
    private SessionCommands sessionCommands;
    private final SessionCommands defaultSessionCommands = () -> sessionCommandError("refreshSession not available in this state");
    private TalkburstCommands talkburstCommands;
    private final TalkburstCommands defaultTalkburstCommands = new TalkburstCommands()
    {

        @Override
        public void refreshTalkburst()
        {
            talkburstCommandError("refreshTalkburst not available in this state");
        }

        @Override
        public void startTransmission(boolean beep)
        {
            talkburstCommandError("startTransmission not available in this state");
        }

        @Override
        public void stopTransmission(boolean beep)
        {
            talkburstCommandError("stopTransmission not available in this state");
        }
    };
    private OnlineCommands onlineCommands;
    /**
     * The restriction flag is ignored. The fallback always reports that goOffline is unavailable.
     */
    private final OnlineCommands defaultOnlineCommands = ignoreEmergencyRestrictions -> onlineCommandError("goOffline not available in this state");
    private BluetoothCommands bluetoothCommands;
    private final BluetoothCommands defaultBluetoothCommands = () -> bluetoothCommandError("refreshBlueetooth not available in this state");
    private BluetoothLECommands bluetoothLECommands;
    /**
     * All four BLE commands, including scan start and stop and the button-function request, are
     * rejected through BLUETOOTH_LE_COMMAND_ERROR.
     */
    private final BluetoothLECommands defaultBluetoothLECommands = new BluetoothLECommands()
    {
        @Override
        public void refreshBluetoothLE()
        {
            bluetoothLECommandError("refreshBluetoothLE not available in this state");
        }

        @Override
        public void startLEScan()
        {
            bluetoothLECommandError("startLEScan not available in this state");
        }

        @Override
        public void stopLEScan()
        {
            bluetoothLECommandError("stopLEScan not available in this state");
        }

        @Override
        public void requestButtonFunction(String address, IxteVikAPI.BluetoothLEButtonType type)
        {
            bluetoothLECommandError("requestButtonFunction not available in this state");
        }
    };
    private ConnectingCommands connectingCommands;
    /**
     * Both connecting commands, refresh and dismiss, fail on CONNECTING_COMMAND_ERROR until a
     * handler is installed.
     */
    private final ConnectingCommands defaultConnectingCommands = new ConnectingCommands()
    {

        @Override
        public void refreshConnecting()
        {
            connectingCommandError("refreshConnecting not available in this state");
        }

        @Override
        public void dismiss()
        {
            connectingCommandError("dismiss not available in this state");
        }
    };
    private EmergencyCommands emergencyCommands;
    /**
     * Refreshing, raising and clearing an emergency alarm all fail with EMERGENCY_COMMAND_ERROR
     * while this fallback is in place.
     */
    private final EmergencyCommands defaultEmergencyCommands = new EmergencyCommands()
    {
        @Override
        public void refresh()
        {
            emergencyCommandError("refresh not available in this state");
        }

        @Override
        public void raiseAlarm()
        {
            emergencyCommandError("raiseAlarm not available in this state");
        }

        @Override
        public void clearAlarm()
        {
            emergencyCommandError("clearAlarm not available in this state");
        }
    };
    private QueueManagementCommands queueManagementCommands;
    /**
     * Queue and ticket commands are answered on QUEUE_MANAGEMENT_COMMAND_ERROR.
     */
    private final QueueManagementCommands defaultQueueManagementCommands = new QueueManagementCommands()
    {
        @Override
        public void refreshQueues()
        {
            queueManagementCommandError("refreshQueues not available in this state");
        }

        @Override
        public void refreshTickets()
        {
            queueManagementCommandError("refreshTickets not available in this state");
        }

        @Override
        public void acknowledgeTickets()
        {
            queueManagementCommandError("acknowledgeTickets not available in this state");
        }
    };
    private PermissionsCommands permissionsCommands;
    private final PermissionsCommands defaultPermissionsCommands = () -> permissionsCommandError("refreshPermissions not available in this state");
    private CallsignCommands callsignCommands;
    /**
     * The callsign fallback rejects both set and refresh, so a new callsign sent with
     * ACTION_CALLSIGN_SET is dropped, not stored.
     */
    private final CallsignCommands defaultCallsignCommands = new CallsignCommands()
    {
        @Override
        public void setCallsign(String value)
        {
            callsignCommandError("setCallsign not available in this state");
        }

        @Override
        public void refreshCallsign()
        {
            callsignCommandError("refreshCallsign not available in this state");
        }
    };
    private StatusCommands statusCommands;
    /**
     * A status set with a uuid is rejected in the same way as a status refresh.
     */
    private final StatusCommands defaultStatusCommands = new StatusCommands()
    {
        @Override
        public void refreshStatus()
        {
            statusCommandError("refreshStatus not available in this state");
        }

        @Override
        public void setStatus(String uuid)
        {
            statusCommandError("setStatus not available in this state");
        }

    };
    private USBCommands usbCommands;
    private final USBCommands defaultUSBCommands = () -> usbCommandError("refreshUSB not available in this state");
    /**
     * Action-label sources in the order they were created. The merged label list keeps this order.
     */
    private final List<ActionLabelSourceImpl> sources = new ArrayList<>();
    /**
     * Capabilities are sent alongside the labels on every refresh. The set holds no duplicates, so
     * adding the same ActionType twice has no effect.
     */
    private final HashSet<ActionType> capabilities = new HashSet<>();

    /**
     * The constructor is private, and this factory is the only way to get an instance.
     * Construction registers the receiver immediately, so each instance must later be paired with
     * shutDown.
     */
    public static ServiceAPI createServiceAPI(Context context, ServiceListener serviceListener)
    {
        return new ServiceAPI(context, serviceListener);
    }

    /**
     * Builds the account model that accountsRefreshed sends in its list.
     */
    public static Account createAccount(String id, String name, String realm, String domain, List<String> channels, String orgName, String jwt, boolean isLocal)
    {
        return new AccountImpl(id, name, realm, domain, channels, orgName, jwt, isLocal);
    }

    public static USBDeviceStatus createUSBDeviceStatus(String obtainDeviceName, String obtainProductName, boolean hasPermission)
    {
        return new USBDeviceStatusImpl(obtainDeviceName, obtainProductName, hasPermission);
    }

    /**
     * Builds the same kind of object as createUSBDeviceStatus with the same arguments. The two
     * factories can be used interchangeably.
     */
    public static USBDeviceStatus createDeviceStatus(String deviceName, String productName, boolean hasPermission)
    {
        return new USBDeviceStatusImpl(deviceName, productName, hasPermission);
    }

    /**
     * An instance method, though it uses no instance state.
     */
    public Ticket createTicket(String id, long timestamp, String name, String queueName, String callsign, int status, List<Action> actions)
    {
        return new TicketImpl(id, timestamp, name, queueName, callsign, status, actions);
    }

    public static Participant createParticipant(DeviceType type, String participantUuid, String name, String mcrypt, Boolean echo, List<Action> actions, Boolean closed, Status status, String statusTitle)
    {
        return new ParticipantImpl(type, participantUuid, name, mcrypt, echo, actions, closed, status, statusTitle);
    }

    public Session createSession(String sessionUuid, List<Action> participants, String name, String mcrypt, MediaType callType, boolean open)
    {
        return new SessionImpl(sessionUuid, participants, name, mcrypt, callType, open);
    }

    public static Status createStatus(String uuid, String usertitle, String name, String label)
    {
        return new StatusImpl(uuid, usertitle, name, label);
    }

    /**
     * Builds the per-device entries that bluetoothLEUpdated wraps together with the adapter flags.
     */
    public static DeviceStatus createDeviceStatus(String deviceName, String macAddress, BluetoothLEButtonType deviceType, BluetoothLEConnectionStatus connectionStatus, boolean transparent, boolean autoconnect, int signal, int battery)
    {
        return new DeviceStatusImpl(deviceName, macAddress, deviceType, connectionStatus, transparent, autoconnect, signal, battery);
    }

    /**
     * The fallback handlers are installed before the receiver is registered. That way a broadcast
     * delivered right after registration finds a non-null handler in every field.
     */
    private ServiceAPI(Context context, ServiceListener serviceListener)
    {
        this.context = context;
        this.serviceListener = serviceListener;
        channelCommands = defaultChannelCommands;
        accountsCommands = defaultAccountsCommands;
        verificationCommands = defaultVerificationCommands;
        authenticationCommands = defaultAuthenticationCommands;
        presenceCommands = defaultPresenceCommands;
        presenceSubscribeCommands = defaultPresenceSubscribeCommands;
        sessionCommands = defaultSessionCommands;
        talkburstCommands = defaultTalkburstCommands;
        connectingCommands = defaultConnectingCommands;
        onlineCommands = defaultOnlineCommands;
        bluetoothCommands = defaultBluetoothCommands;
        bluetoothLECommands = defaultBluetoothLECommands;
        emergencyCommands = defaultEmergencyCommands;
        queueManagementCommands = defaultQueueManagementCommands;
        permissionsCommands = defaultPermissionsCommands;
        callsignCommands = defaultCallsignCommands;
        statusCommands = defaultStatusCommands;
        usbCommands = defaultUSBCommands;

        // Listen for all the actions handled by the receiver
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CHANNELS_SUBSCRIBE);
        filter.addAction(ACTION_CHANNELS_UNSUBSCRIBE);
        filter.addAction(ACTION_CHANNEL_JOIN);
        filter.addAction(ACTION_CHANNEL_LEAVE);
        filter.addAction(ACTION_CHANNEL_START_SCAN);
        filter.addAction(ACTION_CHANNEL_STOP_SCAN);
        filter.addAction(ACTION_ACCOUNTS_REFRESH);
        filter.addAction(ACTION_ACCOUNTS_LOGIN);
        filter.addAction(ACTION_ACCOUNTS_REMOVE);
        filter.addAction(ACTION_VERIFICATION_CODE);
        filter.addAction(ACTION_VERIFICATION_ABORT);
        filter.addAction(ACTION_VERIFICATION_REFRESH_AUTOMATIC_SMS);
        filter.addAction(ACTION_AUTHENTICATE);
        filter.addAction(ACTION_AUTHENTICATION_LOGIN_WITH_TOKEN);
        filter.addAction(ACTION_AUTHENTICATE_ONE_TIME_TOKEN_PAUSE);
        filter.addAction(ACTION_AUTHENTICATE_ONE_TIME_TOKEN_RESUME);
        filter.addAction(ACTION_AUTHENTICATE_ONE_TIME_TOKEN_ABORT);
        filter.addAction(ACTION_AUTHENTICATION_GO_OFFLINE_OR_ABORT_CONNECTION);
        filter.addAction(ACTION_PASSWORD_CHALLENGE_RESPONSE);
        filter.addAction(ACTION_PRESENCE_REFRESH);
        filter.addAction(ACTION_PRESENCE_SUBSCRIBE);
        filter.addAction(ACTION_PRESENCE_UNSUBSCRIBE);
        filter.addAction(ACTION_SESSION_REFRESH);
        filter.addAction(ACTION_TALKBURST_REFRESH);
        filter.addAction(ACTION_TALKBURST_START_TRANSMISSION);
        filter.addAction(ACTION_TALKBURST_STOP_TRANSMISSION);
        filter.addAction(ACTION_BLUETOOTH_REFRESH);
        filter.addAction(ACTION_BLUETOOTH_LE_REFRESH);
        filter.addAction(ACTION_BLUETOOTH_LE_START_SCAN);
        filter.addAction(ACTION_BLUETOOTH_LE_STOP_SCAN);
        filter.addAction(ACTION_BLUETOOTH_LE_REQUEST_BUTTON_FUNCTION);
        filter.addAction(ACTION_ACTIONLABEL_REFRESH);
        filter.addAction(ACTION_CONNECTING_REFRESH);
        filter.addAction(ACTION_CONNECTING_DISMISS);
        filter.addAction(ACTION_EMERGENCY_REFRESH);
        filter.addAction(ACTION_GO_OFFLINE);
        filter.addAction(ACTION_STOP_SERVICE);
        filter.addAction(ACTION_DIALOG_REFRESH);
        filter.addAction(ACTION_DIALOG_BRING_TO_FRONT);
        filter.addAction(ACTION_DIALOG_DISMISS_ERROR_DIALOG);
        filter.addAction(ACTION_RAISE_EMERGENCY_ALARM);
        filter.addAction(ACTION_CLEAR_EMERGENCY_ALARM);
        filter.addAction(ACTION_QUEUE_INFO_REFRESH);
        filter.addAction(ACTION_QUEUE_TICKETS_REFRESH);
        filter.addAction(ACTION_QUEUE_TICKETS_ACKNOWLEDGE);
        filter.addAction(ACTION_PERMISSIONS_REFRESH);
        filter.addAction(ACTION_CALLSIGN_SET);
        filter.addAction(ACTION_CALLSIGN_REFRESH);
        filter.addAction(ACTION_STATUS_SET);
        filter.addAction(ACTION_STATUS_REFRESH);
        filter.addAction(ACTION_USB_REFRESH);
        // From API 33 registerReceiver takes an export flag. RECEIVER_EXPORTED lets broadcasts
        // sent by other applications reach this receiver too. Older versions use the two-argument
        // form, which has no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            context.registerReceiver(broadcastReceiver, filter, Context.RECEIVER_EXPORTED);
        else
            context.registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Every error helper uses the same EXTRA_COMMAND_ERROR key for the message. Only the action
     * differs, and that is how listeners tell which area rejected a command.
     */
    private void channelCommandError(String message)
    {
        StringUtils.sendErrorBroadcast(ACTION_CHANNEL_COMMAND_ERROR, EXTRA_COMMAND_ERROR, message, context);
    }

    private void accountsCommandError(String message)
    {
        StringUtils.sendErrorBroadcast(ACTION_ACCOUNTS_COMMAND_ERROR, EXTRA_COMMAND_ERROR, message, context);
    }

    private void verificationCommandError(String message)
    {
        StringUtils.sendErrorBroadcast(ACTION_VERIFICATION_COMMAND_ERROR, EXTRA_COMMAND_ERROR, message, context);
    }

    private void authenticationCommandError(String message)
    {
        StringUtils.sendErrorBroadcast(ACTION_AUTHENTICATION_COMMAND_ERROR, EXTRA_COMMAND_ERROR, message, context);
    }

    /**
     * Shared by the presence and presence-subscription fallbacks, so listeners cannot tell from
     * the action alone which of the two rejected a command.
     */
    private void presenceCommandError(String message)
    {
        StringUtils.sendErrorBroadcast(ACTION_PRESENCE_COMMAND_ERROR, EXTRA_COMMAND_ERROR, message, context);
    }

    private void sessionCommandError(String message)
    {
        StringUtils.sendErrorBroadcast(ACTION_SESSION_COMMAND_ERROR, EXTRA_COMMAND_ERROR, message, context);
    }

    private void talkburstCommandError(String message)
    {
        StringUtils.sendErrorBroadcast(ACTION_TALKBURST_COMMAND_ERROR, EXTRA_COMMAND_ERROR, message, context);
    }

    private void onlineCommandError(String message)
    {
        StringUtils.sendErrorBroadcast(ACTION_ONLINE_COMMAND_ERROR, EXTRA_COMMAND_ERROR, message, context);
    }

    private void bluetoothCommandError(String message)
    {
        StringUtils.sendErrorBroadcast(ACTION_BLUETOOTH_COMMAND_ERROR, EXTRA_COMMAND_ERROR, message, context);
    }

    private void bluetoothLECommandError(String message)
    {
        StringUtils.sendErrorBroadcast(ACTION_BLUETOOTH_LE_COMMAND_ERROR, EXTRA_COMMAND_ERROR, message, context);
    }

    private void connectingCommandError(String message)
    {
        StringUtils.sendErrorBroadcast(ACTION_CONNECTING_COMMAND_ERROR, EXTRA_COMMAND_ERROR, message, context);
    }

    private void emergencyCommandError(String message)
    {
        StringUtils.sendErrorBroadcast(ACTION_EMERGENCY_COMMAND_ERROR, EXTRA_COMMAND_ERROR, message, context);
    }

    private void queueManagementCommandError(String message)
    {
        StringUtils.sendErrorBroadcast(ACTION_QUEUE_MANAGEMENT_COMMAND_ERROR, EXTRA_COMMAND_ERROR, message, context);
    }

    private void permissionsCommandError(String message)
    {
        StringUtils.sendErrorBroadcast(ACTION_PERMISSIONS_COMMAND_ERROR, EXTRA_COMMAND_ERROR, message, context);
    }

    private void callsignCommandError(String message)
    {
        StringUtils.sendErrorBroadcast(ACTION_CALLSIGN_COMMAND_ERROR, EXTRA_COMMAND_ERROR, message, context);
    }

    private void statusCommandError(String message)
    {
        StringUtils.sendErrorBroadcast(ACTION_STATUS_COMMAND_ERROR, EXTRA_COMMAND_ERROR, message, context);
    }

    /**
     * Unlike the other helpers, this one sends on an action without the BASE prefix,
     * ACTION_USB_COMMAND_ERROR.
     */
    private void usbCommandError(String warning)
    {
        StringUtils.sendErrorBroadcast(ACTION_USB_COMMAND_ERROR, EXTRA_COMMAND_ERROR, warning, context);

    }

    // The default command set (unnamed.DefaultCommands) answers each command with its error.
    public static void a(ServiceAPI api) { api.defaultPermissionsCommands.refreshPermissions(); }
    /**
     * Like its neighbours, this calls the fallback directly, not the currently installed handler.
     * It therefore always produces the error broadcast, even while a real handler is set. The flag
     * passed in is ignored by that fallback.
     */
    public static void b(ServiceAPI api, boolean goOffline) { api.defaultOnlineCommands.goOffline(goOffline); }
    public static void c(ServiceAPI api) { api.defaultUSBCommands.refreshUSB(); }
    public static void d(ServiceAPI api) { api.defaultBluetoothCommands.refreshBluetooth(); }
    public static void e(ServiceAPI api) { api.defaultSessionCommands.refreshSession(); }

    /**
     * Sends the two password parts as separate byte-array extras. The action string built here is
     * identical to ACTION_AUTHENTICATION_PASSWORD_CHALLENGE. The reply comes back as
     * ACTION_PASSWORD_CHALLENGE_RESPONSE through the receiver.
     */
    public void authenticationPasswordChallenge(byte[] prempass, byte[] postpass)
   {
        Intent i = new Intent(BASE + "action.AUTHENTICATION_PASSWORD_CHALLENGE");
        i.putExtra(EXTRA_AUTHENTICATION_PASSWORD_SUFFIX, postpass);
        i.putExtra(EXTRA_AUTHENTICATION_PASSWORD_PREFIX, prempass);
        context.sendBroadcast(i);
    }

    /**
     * The token goes out under EXTRA_AUTHENTICATION_ONE_TIME_TOKEN. Pause, resume and abort for
     * this flow come back as separate incoming commands.
     */
    public void authenticationOneTimeToken(String token)
    {
        Intent i = new Intent (BASE + "action.AUTHENTICATION_ONE_TIME_TOKEN");
        i.putExtra(EXTRA_AUTHENTICATION_ONE_TIME_TOKEN, token);
        context.sendBroadcast(i);
    }

    public void accountsRefreshed(List<Account> accounts, String autoLoginId)
    {
        Intent i = new Intent(ACTION_ACCOUNTS_STATUS);
        // The list is copied into an ArrayList so it can go into the Serializable extra, which
        // also keeps later changes to the caller's list out of the broadcast. A null list throws
        // NullPointerException here.
        i.putExtra(EXTRA_ACCOUNTS, new ArrayList<>(accounts));
        // May be null. A listener should treat a missing id as meaning no automatic login.
        i.putExtra(EXTRA_AUTOLOGIN_ID, autoLoginId);
        context.sendBroadcast(i);
    }

    /**
     * These completion broadcasts carry no extras. Only the action tells a listener which channel
     * step finished.
     */
    public void channelJoinCompleted()
    {
        StringUtils.sendBroadcastAction(context, ACTION_CHANNEL_JOIN_COMPLETED);
    }

    public void channelLeaveCompleted()
    {
        StringUtils.sendBroadcastAction(context, ACTION_CHANNEL_LEAVE_COMPLETED);
    }

    public void channelHasUpdated() { StringUtils.sendBroadcastAction(context, ACTION_CHANNEL_UPDATED); }

    public void channelStartScanCompleted() { StringUtils.sendBroadcastAction(context, ACTION_CHANNEL_START_SCAN_COMPLETED); }

    public void channelStopScanCompleted() { StringUtils.sendBroadcastAction(context, ACTION_CHANNEL_STOP_SCAN_COMPLETED); }

    public void usbUpdated(ArrayList<USBDeviceStatus> usbDeviceStatuses, boolean enabled) {
        // Wraps the device list and the enabled flag in one object so a listener gets a consistent
        // snapshot from a single extra.
        USBInfoImpl usbInfo = new USBInfoImpl(usbDeviceStatuses, enabled);

        context.sendBroadcast(new Intent(ACTION_USB_STATUS)
                .putExtra(EXTRA_USB, usbInfo));
    }

    /**
     * Tests if there is an activity which can handle the supplied intent.
     * @param context Context which has access to the correct package manager
     * @param intent Intent to test for
     *
     * @return {@code true} if there is an application which is willing to handle the supplied Intent
     */
    public static boolean intentIsHandled(Context context, Intent intent)
    {
        // Returns true when at least one activity resolves the intent with no match flags. From
        // API 30 the result also depends on which packages are visible to the caller.
        final PackageManager packageManager = context.getPackageManager();
        final List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
        return list.size() > 0;
    }

    private boolean isHandledBySomeApplication(IntentAction action, Context context)
    {
        // makeIntent can return null. In that case the action counts as unhandled, and
        // intentIsHandled is never called.
        final Intent intent = action.makeIntent(context);
        return intent != null && ServiceAPI.intentIsHandled(context, intent);
    }

    /**
     * One independent contributor of action labels. Its list only ever changes through
     * updateActionLabels, and each change rebroadcasts the merged result from every source.
     */
    public final class ActionLabelSourceImpl implements ActionLabelSource
    {
        private final List<ActionLabel> labels = new ArrayList<>();

        /**
         * Private so that instances come only from createActionLabelSource, which also registers
         * them in sources.
         */
        private ActionLabelSourceImpl()
        {
        }

        @Override
        public void updateActionLabels(List<ActionLabel> routines)
        {
            // Replaces the stored labels with the new ones instead of appending. If the argument
            // is null, addAll throws after clear has already emptied the list, and no broadcast
            // goes out.
            this.labels.clear();
            this.labels.addAll(routines);
            refreshActionLabels();
        }

        @Override
        public void release()
        {
            // After release, this source's labels drop out of the merged list. Calling release
            // again removes nothing but still sends a broadcast. Calling updateActionLabels after
            // release still triggers broadcasts, but its labels are no longer included.
            sources.remove(this);
            refreshActionLabels();
        }

    }

    /**
     * Concatenates the labels of all sources in creation order, keeping duplicates. For example, a
     * source holding [x, y] followed by one holding [z] produces [x, y, z], which is sent together
     * with the whole capability set.
     */
    private void refreshActionLabels()
    {
        ArrayList<ActionLabel> actionLabels = new ArrayList<>();
        for (ActionLabelSourceImpl source : sources)
        {
            actionLabels.addAll(source.labels);
        }

        Intent i = new Intent(ACTION_ACTIONLABEL_STATUS);
        i.putExtra(EXTRA_ACTIONLABEL, actionLabels);
        i.putExtra(EXTRA_CAPABILITIES, capabilities);
        context.sendBroadcast(i);
    }

    /**
     * A new source starts empty, and creating it sends no broadcast. Its labels appear after its
     * first updateActionLabels call.
     */
    public ServiceAPI.ActionLabelSource createActionLabelSource()
    {
        ActionLabelSourceImpl impl = new ActionLabelSourceImpl();
        sources.add(impl);
        return impl;
    }

    /**
     * Stops incoming commands. Outgoing methods keep sending through the context. A second call
     * throws IllegalArgumentException because the receiver is no longer registered.
     */
    public void shutDown()
    {
        context.unregisterReceiver(broadcastReceiver);
    }

    public Context getContext()
    {
        return context;
    }

    /**
     * Returns null when no installed activity would handle the resulting intent, so callers must
     * check the result before offering the action.
     */
    public Action createActivityAction(Context context, String action, Uri uri, Map<String, Serializable> extras, int flags, ActionType type, String title, String description)
    {
        StartActivityAction startActivityAction = new StartActivityAction(action, uri, extras, flags, type, title, description);
        if (isHandledBySomeApplication(startActivityAction, context))
            return startActivityAction;
        return null;
    }

    /**
     * Unlike the overload above, this one does no resolvability check and always returns the
     * action. It also has no URI.
     */
    public Action createActivityAction(String action, Map<String, Serializable> extras, int flags, ActionType type, String title, String description)
    {
        return new StartActivityAction(action, null, extras, flags, type, title, description);
    }

    /**
     * Static because it needs no instance state. showErrorDialog uses it to build the dismiss
     * button.
     */
    public static Action createBroadcastAction(String action, Map<String, Serializable> extras, int flags, ActionType type, String title)
    {
        return new BroadcastAction(action, null, extras, flags, type, title);
    }

    /**
     * The returned action has a complete method, through which a result can be reported once the
     * action has been performed.
     */
    public ServicePerformResultAction createResultBroadcastAction(String action, Map<String, Serializable> extras, int flags, ActionType type, String title)
    {
        return new PerformResultIntentAction(action, null, extras, flags, type, title);
    }

    public BluetoothInfo createBluetoothInfo(boolean available, boolean scanning, boolean pairing, boolean connected)
    {
        return new BluetoothInfoImpl(available, scanning, pairing, connected);
    }

    public ActionLabel createFolderAction(ActionType type, String label, List<ActionLabel> actions)
    {
        return new ActionGroupImpl(type, label, actions);
    }

    public Presence createPresence(List<Participant> participants)
    {
        return new PresenceImpl(participants);
    }

    public QueueInfo createQueueInfo(String id, String name, String description)
    {
        return new QueueInfoImpl(id, name, description);
    }

    public Talkburst createTalkburst(String participantUuid, String name, String title, DeviceType deviceType, boolean incoming, boolean outgoing, TransmissionStatus transmissionStatus, boolean emergency, long timestamp, boolean beep, boolean paused, boolean muted, boolean locked)
    {
        return new TalkburstImpl(participantUuid, name, title, deviceType, incoming, outgoing, transmissionStatus, emergency, timestamp, beep, paused, muted, locked);
    }

    /**
     * Each set/release pair follows the same rule: set replaces the current handler, and release
     * puts the fallback back. r must not be null, because the receiver calls the field without
     * checking it.
     */
    public void setChannelCommandListener(ChannelCommands r)
    {
        channelCommands = r;
    }

    /**
     * Releasing does not check which handler is installed. It restores the fallback even if
     * another owner has set its own handler in the meantime.
     */
    public void releaseChannelCommandListener()
    {
        channelCommands = defaultChannelCommands;
    }

    public void setAccountsCommandListener(AccountsCommands r)
    {
        accountsCommands = r;
    }

    public void releaseAccountsCommandListener()
    {
        accountsCommands = defaultAccountsCommands;
    }

    public void verificationAutomaticFromSMS(String code)
    {
        // Reuses the error helper only as a sender of one string extra. The code goes out under
        // EXTRA_VERIFICATION_CODE on the automatic-SMS action, not under EXTRA_COMMAND_ERROR.
        StringUtils.sendErrorBroadcast(ACTION_VERIFICATION_AUTOMATIC_SMS, EXTRA_VERIFICATION_CODE, code, context);
    }

    public void setVerificationCommandListener(VerificationCommands l)
    {
        verificationCommands = l;
    }

    public void releaseVerificationCommandListener()
    {
        verificationCommands = defaultVerificationCommands;
    }

    public void setAuthenticationCommandListener(AuthenticationCommands r)
    {
        authenticationCommands = r;
    }

    public void releaseAuthenticationCommandListener()
    {
        authenticationCommands = defaultAuthenticationCommands;
    }

    /**
     * The presence object is attached as a single extra, and listeners replace their whole view
     * with it rather than merging.
     */
    public void presenceUpdated(Presence presence)
    {
        Intent i = new Intent(ACTION_PRESENCE_STATUS);
        i.putExtra(EXTRA_PRESENCE, presence);
        context.sendBroadcast(i);
    }

    public void setPresenceCommandListener(PresenceCommands r)
    {
        presenceCommands = r;
    }

    public void releasePresenceCommandListener()
    {
        presenceCommands = defaultPresenceCommands;
    }

    public void setPresenceSubscribeCommandListener(PresenceSubscribeCommands r)
    {
        presenceSubscribeCommands = r;
    }

    public void releasePresenceSubscribeCommandListener()
    {
        presenceSubscribeCommands = defaultPresenceSubscribeCommands;
    }

    public void sessionUpdated(Session session)
    {
        // Sends the whole session under EXTRA_SESSION. A listener asks for this again with
        // ACTION_SESSION_REFRESH.
        Intent i = new Intent(ACTION_SESSION_STATUS);
        i.putExtra(EXTRA_SESSION, session);
        context.sendBroadcast(i);
    }

    public void setSessionCommandListener(SessionCommands r)
    {
        sessionCommands = r;
    }

    public void releaseSessionCommandListener()
    {
        sessionCommands = defaultSessionCommands;
    }

    public void setTalkburstCommandListener(TalkburstCommands r)
    {
        talkburstCommands = r;
    }

    public void releaseTalkburstCommandListener()
    {
        talkburstCommands = defaultTalkburstCommands;
    }

    public void talkburstUpdated(Talkburst talkburst)
    {
        // Each talkburst change goes out as one full object under EXTRA_TALKBURST, which a
        // listener can also request with ACTION_TALKBURST_REFRESH.
        Intent i = new Intent(ACTION_TALKBURST_STATUS);
        i.putExtra(EXTRA_TALKBURST, talkburst);
        context.sendBroadcast(i);
    }

    public void setOnlineCommandListener(OnlineCommands r)
    {
        onlineCommands = r;
    }

    public void releaseOnlineCommandListener()
    {
        onlineCommands = defaultOnlineCommands;
    }

    public void bluetoothUpdated(com.ixtevik.api.IxteVikAPI.BluetoothInfo info)
    {
        // The Bluetooth info is passed as built by the caller, for example through
        // createBluetoothInfo.
        context.sendBroadcast(new Intent(ACTION_BLUETOOTH_STATUS)
                .putExtra(EXTRA_BLUETOOTH, info));
    }

    public void setBluetoothCommandListener(BluetoothCommands r)
    {
        bluetoothCommands = r;
    }

    public void releaseBluetoothCommandListener()
    {
        bluetoothCommands = defaultBluetoothCommands;
    }

    public void bluetoothLEUpdated(ArrayList<com.ixtevik.api.IxteVikAPI.DeviceStatus> devices, boolean available, boolean scanning)
    {
        // Combines the device list and the two adapter flags, so one extra describes the whole BLE
        // state.
        BluetoothLEInfoImpl bluetoothLEInfo = new BluetoothLEInfoImpl(devices, available, scanning);

        context.sendBroadcast(new Intent(ACTION_BLUETOOTH_LE_STATUS)
                .putExtra(EXTRA_BLUETOOTH_LE, bluetoothLEInfo));
    }

    public void setBluetoothLECommandListener(BluetoothLECommands r)
    {
        bluetoothLECommands = r;
    }

    public void releaseBluetoothLECommandListener()
    {
        bluetoothLECommands = defaultBluetoothLECommands;
    }

    public void connectingUpdated(ConnectingMode mode, String url, String username, ResultType result, String errortext, String debugtext, Uri uri)
    {
        // Every field of the connecting state goes into one object. Any of the strings or the URI
        // may be null if the caller passes null.
        ConnectingImpl connecting = new ConnectingImpl(mode, url, username, result, errortext, debugtext, uri);

        context.sendBroadcast(new Intent(ACTION_CONNECTING_STATUS)
                .putExtra(EXTRA_CONNECTING, connecting));
    }

    public void setConnectingCommandListener(ConnectingCommands r)
    {
        connectingCommands = r;
    }

    public void releaseConnectingCommandListener()
    {
        connectingCommands = defaultConnectingCommands;
    }

    public void setEmergencyCommandListener(EmergencyCommands r)
    {
        emergencyCommands = r;
    }

    public void releaseEmergencyCommandListener()
    {
        emergencyCommands = defaultEmergencyCommands;
    }

    public void modeStatus(Mode mode)
    {
        // Sends the mode as the EXTRA_MODE extra on ACTION_MODE_STATUS. No incoming command in the
        // receiver triggers this method.
        context.sendBroadcast(new Intent(ACTION_MODE_STATUS)
                .putExtra(EXTRA_MODE, mode));
    }

    public void emergencyUpdated(boolean pending, boolean activePending, boolean active, TriggerStatus sms, TriggerStatus ip)
    {
        // EXTRA_EMERGENCY_ACTIVE is true when the emergency is either still pending activation or
        // already active. For example, pending=true with activePending=false and active=false
        // gives false, while activePending=true alone gives true.
        boolean isActive = activePending || active;
        context.sendBroadcast(new Intent(ACTION_EMERGENCY_STATUS)
                .putExtra(EXTRA_EMERGENCY, pending)
                .putExtra(EXTRA_PENDING_EMERGENCY_ACTIVE, activePending)
                .putExtra(EXTRA_ACTIVE_EMERGENCY_ACTIVE, active)
                .putExtra(EXTRA_EMERGENCY_ACTIVE, isActive)
                .putExtra(EXTRA_SMS_STATUS, sms)
                .putExtra(EXTRA_IP_STATUS, ip));
    }

    /**
     * A queue entry that holds only the id and importance. The dialog's content lives separately
     * in dialogIntents.
     */
    public static class PendingDialog
    {
        private final int id;
        private final boolean isImportant;

        public PendingDialog(int id, boolean isImportant)
        {
            this.isImportant = isImportant;
            this.id = id;
        }

        public void show(Context context)
        {
            Intent i = new Intent(ACTION_DIALOG_SHOW);
            i.putExtra("extra.DIALOG_ID", id);
            i.putExtra("extra.DIALOG_IS_IMPORTANT", isImportant);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Sent as an ordered broadcast with no permission, so receivers get it one at a time
            // in priority order, and any of them can abort it. The intent carries only the id and
            // importance, not the content.
            context.sendOrderedBroadcast(i, null);
        }
    }

    /**
     * Ordinary and important dialogs share one queue, and importance only travels as an extra on
     * the show broadcast.
     */
    public DialogHandle showDialog(String title, String message, List<Action> options)
    {
        return showDialog(title, message, options, false);
    }

    public DialogHandle showImportantDialog(String title, String message, List<Action> options)
    {
        return showDialog(title, message, options, true);
    }

    private DialogHandle showDialog(String title, String message, List<Action> options, boolean isImportant)
    {
        // Takes the current counter value and then advances it. For example, with the counter at 4
        // this dialog gets id 4 and the next gets 5.
        final int id = nextDialogId++;

        // The show broadcast is sent only when this entry becomes the head of the queue. For
        // example, with dialog 0 showing, dialog 1 waits until 0 is dismissed.
        dialogQueue.add(new PendingDialog(id, isImportant));
        // If it is the only dialog in the queue, send message to show it
        if (dialogQueue.size() == 1)
        {
            PendingDialog p = dialogQueue.peek();
            if(p != null)
                p.show(context);
        }

        // The initial content is only stored here, not broadcast. A listener gets it by sending
        // ACTION_DIALOG_REFRESH with this id.
        Intent i = new Intent(ACTION_DIALOG_UPDATE);
        i.putExtra("extra.DIALOG_ID", id);
        i.putExtra(EXTRA_DIALOG_TITLE, title);
        i.putExtra(EXTRA_DIALOG_MESSAGE, message);
        // Copies the options into an ArrayList so they travel as a Serializable extra. A null
        // options list throws NullPointerException here.
        ArrayList<Action> modelActionArrayList = new ArrayList<>(options);
        i.putExtra(EXTRA_DIALOG_OPTIONS, modelActionArrayList);
        dialogIntents.put(id, i);
        // The handle captures the id, so dismiss and updateDialog always target this dialog even
        // after newer dialogs have been shown.
        return new DialogHandle()
        {
            @Override
            public void dismiss()
            {
                ServiceAPI.this.dismissDialog(id);

            }

            @Override
            public void updateDialog(String title, String message, List<Action> options)
            {
                // Unlike the first content, an update is both stored and broadcast right away. It
                // replaces the stored intent, so a later refresh returns the newest content.
                Intent i = new Intent(ACTION_DIALOG_UPDATE);
                i.putExtra("extra.DIALOG_ID", id);
                i.putExtra(EXTRA_DIALOG_MESSAGE, message);
                i.putExtra(EXTRA_DIALOG_TITLE, title);
                ArrayList<Action> modelActionArrayList = new ArrayList<>(options);
                i.putExtra(EXTRA_DIALOG_OPTIONS, modelActionArrayList);
                dialogIntents.put(id, i);
                context.sendBroadcast(i);
            }
        };
    }

    /**
     * Works for ids that are unknown or already dismissed. The dismiss broadcast is always sent,
     * and the queue only moves forward if the removed entry was the one on show.
     */
    private void dismissDialog(int id)
    {
        // Dropping the stored content first means that a later refresh for this id ends in a
        // dismiss instead of bringing the dialog back.
        dialogIntents.remove(id);

        Intent i = new Intent(ACTION_DIALOG_DISMISS);
        i.putExtra("extra.DIALOG_ID", id);
        context.sendBroadcast(i);

        boolean wasShown = false;
        for (PendingDialog d : dialogQueue)
        {
            if (d.id == id)
            {
                // Only the head has had its show broadcast sent. For example, with queue [3, 7],
                // dismissing 3 sets wasShown and announces 7, while dismissing 7 leaves 3 on show.
                wasShown = d == dialogQueue.peek();
                dialogQueue.remove(d);
                // Leaving the loop right after removal matters, because continuing a for-each over
                // a LinkedList that was just changed would throw ConcurrentModificationException.
                break;
            }
        }

        // If the shown dialog was dismissed, send message to show the next one
        if (wasShown)
        {
            PendingDialog p = dialogQueue.peek();
            if(p != null)
                p.show(context);
        }
    }

    /**
     * Only sends the rebuild action. Neither the queue nor the stored content changes.
     */
    private void bringAllDialogsToFront()
    {
        StringUtils.sendBroadcastAction(context, ACTION_DIALOG_REBUILD_DIALOGS);
    }

    private void refreshDialog(int id)
    {
        // indexOfKey separates a stored id from a missing one. A missing id is dismissed, so a
        // listener holding a stale id is told to drop it.
        if (dialogIntents.indexOfKey(id) >= 0)
            context.sendBroadcast(dialogIntents.get(id));
        else
            dismissDialog(id);
    }

    public void setQueueManagementCommandListener(QueueManagementCommands r)
    {
        queueManagementCommands = r;
    }

    public void releaseQueueManagementCommandListener()
    {
        queueManagementCommands = defaultQueueManagementCommands;
    }

    public void queuesUpdated(List<QueueInfo> queues)
    {
        // The list is copied into an ArrayList for the Serializable extra, and the ticket method
        // below does the same.
        context.sendBroadcast(new Intent(ACTION_QUEUE_INFO_STATUS)
                .putExtra(EXTRA_QUEUE_INFO, new ArrayList<>(queues)));
    }

    public void ticketsUpdated(List<Ticket> tickets)
    {
        context.sendBroadcast(new Intent(ACTION_QUEUE_TICKETS_STATUS)
                .putExtra(EXTRA_QUEUE_TICKETS, new ArrayList<>(tickets)));
    }

    public void setPermissionsCommandListener(PermissionsCommands r)
    {
        permissionsCommands = r;
    }

    public void releasePermissionsCommandListener()
    {
        permissionsCommands = defaultPermissionsCommands;
    }

    public void permissionsRefreshed(boolean permissionsGranted)
    {
        // This builds the same action string as ACTION_PERMISSIONS_STATUS. The single flag goes
        // under the EXTRA_PERMISSIONS_GRANTED key.
        Intent i = new Intent(BASE + "action.PERMISSIONS_STATUS");
        i.putExtra(EXTRA_PERMISSIONS_GRANTED, permissionsGranted);
        context.sendBroadcast(i);
    }

    public void showErrorDialog(String title, String summary)
    {
        // With a null title, no dialog is created and nothing is broadcast.
        if (title != null)
        {
            List<Action> actions = new ArrayList<>();
            Map<String, Serializable> extras = new HashMap<>();

            // Stores the id that the following showDialog call will take, because showDialog reads
            // nextDialogId before incrementing it. For example, with the counter at 9 the button
            // carries 9 and the dialog is given 9.
            extras.put("extra.DIALOG_ID", nextDialogId);
            // The summary becomes the button title, and pressing it sends
            // ACTION_DIALOG_DISMISS_ERROR_DIALOG back to this object's receiver.
            Action action = createBroadcastAction(ACTION_DIALOG_DISMISS_ERROR_DIALOG,
                    extras,
                    0,
                    ActionType.GENERIC,
                    summary);

            actions.add(action);

            // The message is null, so the title and the one dismiss button are all the dialog
            // carries. It uses the ordinary, not the important, queue entry.
            showDialog(title, null, actions);
        }
    }

    public void setCallsignCommandListener(CallsignCommands r)
    {
        callsignCommands = r;
    }

    public void releaseCallsignCommandListener()
    {
        callsignCommands = defaultCallsignCommands;
    }

    public void callsignUpdated(boolean callsignConfigured, String callsignLabel, String callsignCurrent, String userDisplayName, String userTitle)
    {
        // The configured flag and all four strings go out together on one action. The callsign and
        // user keys used here are public so outside listeners can read them.
        context.sendBroadcast(new Intent(ACTION_CALLSIGN_UPDATED)
                .putExtra(EXTRA_CALLSIGN_CONFIGURED, callsignConfigured)
                .putExtra(EXTRA_CALLSIGN_LABEL, callsignLabel)
                .putExtra(EXTRA_CALLSIGN_CURRENT, callsignCurrent)
                .putExtra(EXTRA_USER_DISPLAYNAME, userDisplayName)
                .putExtra(EXTRA_USER_TITLE, userTitle));
    }

    public void setStatusCommandListener(StatusCommands r)
    {
        statusCommands = r;
    }

    public void releaseStatusCommandListener()
    {
        statusCommands = defaultStatusCommands;
    }

    public void setUSBCommandListener(USBCommands r)
    {
        usbCommands = r;
    }

    public void releaseUSBCommandListener()
    {
        usbCommands = defaultUSBCommands;
    }

    public void statusUpdated(boolean configured, Status current, List<Status> available)
    {
        Intent i = new Intent(ACTION_STATUS_UPDATED);
        i.putExtra(EXTRA_STATUS_CONFIGURED, configured);
        i.putExtra(EXTRA_STATUS_CURRENT, current);
        // The available list is copied into an ArrayList for the Serializable extra. A null list
        // throws NullPointerException here.
        i.putExtra(EXTRA_STATUS_AVAILABLE, new ArrayList<>(available));

        context.sendBroadcast(i);
    }

    /**
     * Invoked for ACTION_USB_REFRESH. A real handler would normally answer through usbUpdated.
     */
    public interface USBCommands
    {
        void refreshUSB();
    }

    /**
     * setStatus receives the EXTRA_STATUS_UUID string from ACTION_STATUS_SET, and the result goes
     * out through statusUpdated.
     */
    public interface StatusCommands
    {
        void refreshStatus();
        void setStatus(String uuid);
    }

    /**
     * setCallsign receives the value of EXTRA_CALLSIGN_NEW, which may be null, and results go out
     * through callsignUpdated.
     */
    public interface CallsignCommands
    {
        void refreshCallsign();
        void setCallsign(String value);
    }

    /**
     * Invoked for ACTION_PERMISSIONS_REFRESH. The answer goes out through permissionsRefreshed.
     */
    public interface PermissionsCommands
    {
        void refreshPermissions();
    }

    /**
     * Merges into the existing set, then rebroadcasts the labels. For example, {A} plus {A, B}
     * gives {A, B}.
     */
    public void addCapabilities(Set<ActionType> capabilities)
    {
        this.capabilities.addAll(capabilities);
        refreshActionLabels();
    }

    /**
     * Replaces the whole set. For example, {A, B} followed by a call with {C} leaves only {C}, and
     * the labels are rebroadcast with it.
     */
    public void clearAndAddCapabilities(Set<ActionType> capabilities)
    {
        this.capabilities.clear();
        this.capabilities.addAll(capabilities);
        refreshActionLabels();
    }

    /**
     * Called for the queue-info refresh and the ticket refresh and acknowledge actions. Results go
     * out through queuesUpdated and ticketsUpdated.
     */
    public interface QueueManagementCommands
    {
        void refreshQueues();
        void refreshTickets();
        void acknowledgeTickets();
    }

    /**
     * Called for ACTION_EMERGENCY_REFRESH and for the public raise and clear alarm actions. State
     * goes out through emergencyUpdated.
     */
    public interface EmergencyCommands
    {
        void refresh();
        void raiseAlarm();
        void clearAlarm();
    }

    /**
     * Created by createResultBroadcastAction. complete receives the context and the result.
     */
    public interface ServicePerformResultAction extends PerformResultAction
    {
        void complete(Context context, ActionPerformResult result);
    }


    /**
     * Returned by createActionLabelSource. Each update or release makes the whole merged list be
     * broadcast again.
     */
    public interface ActionLabelSource
    {
        void release();

        void updateActionLabels(List<ActionLabel> actionLabels);
    }

    /**
     * Returned by showDialog. Both methods address the dialog by the id captured when it was
     * created.
     */
    public interface DialogHandle
    {
        void dismiss();

        void updateDialog(String title, String message, List<Action> options);
    }

    /**
     * dismiss is reached through ACTION_CONNECTING_DISMISS, which is a different action from the
     * dialog dismiss, and state goes out through connectingUpdated.
     */
    public interface ConnectingCommands
    {
        void refreshConnecting();
        void dismiss();
    }


    public interface BluetoothCommands
    {
        void refreshBluetooth();
    }

    /**
     * Receives the scan start and stop commands and button-function requests.
     * requestButtonFunction gets the address and type read from EXTRA_ADDRESS and EXTRA_TYPE,
     * either of which may be null.
     */
    public interface BluetoothLECommands
    {
        void refreshBluetoothLE();
        void startLEScan();
        void stopLEScan();
        void requestButtonFunction(String address, BluetoothLEButtonType type);
    }

    /**
     * Reached through ACTION_GO_OFFLINE. The flag is read from EXTRA_IGNORE_EMERGENCY_RESTRICTION
     * and defaults to false.
     */
    public interface OnlineCommands
    {
        void goOffline(boolean ignoreEmergencyRestrictions);
    }

    /**
     * The beep flag comes from EXTRA_BEEP for both start and stop. State goes out through
     * talkburstUpdated.
     */
    public interface TalkburstCommands
    {
        void refreshTalkburst();
        void startTransmission(boolean beep);
        void stopTransmission(boolean beep);
    }

    public interface SessionCommands
    {
        void refreshSession();
    }

    /**
     * Both methods receive the id from EXTRA_PRESENCE_SUBSCRIPTION_ID, which may be null.
     */
    public interface PresenceSubscribeCommands
    {
        void subscribePresence(String subscriptionId);
        void unsubscribePresence(String subscriptionId);
    }


    public interface PresenceCommands
    {
        void refreshPresence();
    }

    /**
     * Interface for incoming commands regarding authentication
     */
    public interface AuthenticationCommands
    {
        /**
         * Called with the method, string and server read from the ACTION_AUTHENTICATE extras, any
         * of which may be null.
         */
        void authenticate(AuthenticationMethod type, String authString, String server);

        void loginWithToken(String tokenId, String tokenSecret, String deviceId, String realm, String domain, boolean purchaseAppkeyLicense, String customId);

        void goOfflineOrAbortConnection(boolean ignoreEmergencyRestriction);

        void pauseOneTimeTokenAuthentication();

        void resumeOneTimeTokenAuthentication();

        void abortOneTimeTokenAuthentication();

        /**
         * Receives the byte array from ACTION_PASSWORD_CHALLENGE_RESPONSE, which answers an
         * earlier authenticationPasswordChallenge broadcast.
         */
        void passwordResponse(byte[] password);
    }

    public interface VerificationCommands
    {
        /**
         * Receives the code from EXTRA_VERIFICATION_CODE. Automatically retrieved codes go the
         * other way, through verificationAutomaticFromSMS.
         */
        void supplyVerificationCode(String verificationCode);

        void abortAuthentication();

        void refreshAutomaticSMSRetrieval();
    }

    public interface AccountsCommands
    {
        /**
         * The two flags arrive as false unless the ACTION_ACCOUNTS_LOGIN sender set them. The
         * account list itself goes out through accountsRefreshed.
         */
        void loginToAccount(String accountId, boolean purchaseLicense, boolean localAuth);

        void removeAccount(String accountId);

        void refreshAccounts();
    }

    /**
     * The scan methods receive the id from EXTRA_CHANNEL_ID, and the subscription methods receive
     * it from EXTRA_CHANNELS_SUBSCRIPTION_ID. Completion is reported through the channel…Completed
     * methods.
     */
    public interface ChannelCommands
    {
        void joinChannel(String channelId);

        void leaveChannel();

        void subscribeChannels(String channelSubscriptionId);

        void unsubscribeChannels(String channelSubscriptionId);

        void scanChannel(String scanChannelId);

        void stopScanChannel(String scanChannelId);
    }

    /**
     * Supplied at construction. It is the only callback that has no fallback and is never swapped.
     */
    public interface ServiceListener
    {
        void stopService();
    }
}
