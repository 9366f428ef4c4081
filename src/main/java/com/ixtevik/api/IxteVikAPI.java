package com.ixtevik.api;

import android.content.Context;
import android.net.Uri;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * User facing parts of IxteVik Mobile API. Here we find
 * interfaces and classes/objects relevant to 'app' development
 * (call activity and other activities, dialogs, etc.)
 */
public interface IxteVikAPI {
    /**
     * Content provider authority for this API; CHANNELS_URI is built from it, so changing it moves
     * every channel query.
     */
    String AUTHORITY = "com.ixtevik.android.contentprovider";

    /**
     * Column names of the channel table exposed at CHANNELS_URI; readers of the cursor look
     * columns up by these exact strings.
     */
    String CHANNEL_DESCRIPTION = "channel_description";
    /**
     * Uses the "_id" name so the cursor works with Android adapters that expect a row id column.
     */
    String CHANNEL_ID = "_id";
    String CHANNEL_IS_JOINED = "channel_is_joined";
    String CHANNEL_IS_LOCKED = "channel_is_locked";
    String CHANNEL_IS_SCANNED = "channel_is_scanned";
    String CHANNEL_JOIN_ACCESSTYPE = "channel_join_accesstype";
    String CHANNEL_MEDIATYPE = "channel_mediatype";
    String CHANNEL_NAME = "channel_name";
    String CHANNEL_OWNER = "channel_owner";
    String CHANNEL_QUICK_SELECT_NUMBER = "channel_quick_select_number";
    String CHANNEL_SCAN_ACCESSTYPE = "channel_scan_accesstype";
    String CHANNEL_SERVER_ID = "channel_server_id";
    /**
     * Whether this dialog is important.
     *
     * Type: boolean
     */
    String EXTRA_DIALOG_IS_IMPORTANT = "extra.DIALOG_IS_IMPORTANT";
    /**
     * Dialog index of a dialog.
     *
     * Type: int
     */
    String EXTRA_DIALOG_ID = "extra.DIALOG_ID";

    /**
     * Query this URI after ChannelStatus.channelUpdated() to read the current channel list.
     */
    Uri CHANNELS_URI = Uri.parse("content://" + AUTHORITY + "/channels");
    String TABLE_CHANNELS = "CHANNELS";

    // Sessions
    enum MediaType { PTT, TWILIO }

    /**
     * A session snapshot delivered through SessionStatus.sessionUpdated(); it is Serializable so
     * it can travel inside intents and bundles.
     */
    interface Session extends Serializable {
        /**
         * Get the list of actions.
         *
         * @return list of actions
         */
        List<Action> getActions();

        /**
         * Get group ID (if session is for a group call).
         *
         * @return group ID (null if call is not for a group)
         */
        String getGroupId();

        /**
         * Get group name.
         *
         * @return group name
         */
        String getGroupName();

        /**
         * Get media type currently used for the session
         *
         * @return media type currently used for the session
         */
        MediaType getMediaType();

        /**
         * Get peer user id (if session is for point-to-point session).
         *
         * @return peer user ID identifying the peer (null if session is not for a peer)
         */
        String getPeerUserId();

        /**
         * Whether the session currently has a live connection.
         */
        boolean isConnected();
    }
    /**
     * Callbacks for a session client; failures arrive as a message string, not as an exception.
     */
    interface SessionStatus {
        /**
         * A callback for updating the session state.
         *
         * @param session session information
         */
        void sessionUpdated(Session session);

        /**
         * Called if the command fails for some reason.
         * @param errorMessage the error message
         */
        void sessionCommandError(String errorMessage);
    }
    /**
     * Commands paired with SessionStatus; call release() once the client no longer needs updates.
     */
    interface SessionCommands {
        /**
         * Request session status. If any session information has changed, a SessionStatus.sessionUpdated()
         * callback will be invoked with new data.
         */
        void refreshSession();

        /**
         * Release resources occupied by this object.
         */
        void release();
    }

    // Talkbursts
    enum TransmissionStatus { IDLE, TRANSMITTING, TRANSMITTING_BEEP, IDLE_BEEP }

    /**
     * Snapshot of talkburst (push-to-talk) state, delivered through
     * TalkburstStatus.talkburstUpdated().
     */
    interface Talkburst extends Serializable {
        String getGroupName();
        DeviceType getLastSpeakerDeviceType();
        String getLastSpeakerName();
        String getLastSpeakerSourceId();
        /**
         * Elapsed time since the last talkburst, in seconds.
         */
        long getSecondsSinceLastTalkburst();
        TransmissionStatus getTransmissionStatus();
        boolean isConnected();
        boolean isCurrentlyReceiving();
        boolean isFullDuplex();
        boolean isMuted();
        boolean isPlayingTone();
        /**
         * Check this before calling startTransmission(false); mayTransmitTone() covers the tone
         * variant.
         */
        boolean mayTransmit();
        boolean mayTransmitTone();
    }
    /**
     * Commands paired with TalkburstStatus; call release() once the client is done.
     */
    interface TalkburstCommands {
        void refreshTalkburst();
        void release();
        /**
         * The tone flag chooses between voice and tone transmission; pass the same flag to
         * stopTransmission.
         */
        void startTransmission(boolean tone);
        void stopTransmission(boolean tone);
    }
    /**
     * Callbacks for talkburst state changes and for failed talkburst commands.
     */
    interface TalkburstStatus {
        void talkburstCommandError(String errorMessage);
        void talkburstUpdated(Talkburst talkburst);
    }

    // Tickets
    interface Ticket extends Serializable {
        /**
         * Get the list of actions.
         *
         * @return list of actions
         */
        List<Action> getActions();

        /**
         * Get creation time since the epoch (as UNIX timestamp)
         *
         * @return creation time as UNIX timestamp
         */
        long getCreationTime();

        /**
         * Get a possibly null ticket description
         *
         * @return possibly null ticket description
         */
        String getDescription();
        /**
         * Get logical name for the ticket
         *
         * @return logical name for the ticket
         */
        String getName();

        /**
         * Number of requests/interests on this ticket
         *
         * @return number of requests
         */
        int getNumRequests();

        /**
         * User ID of first user picking the ticket. May be null to
         * indicate the ticket is not picked.
         *
         * @return user ID of first user picking the ticket (or null if not picked by anyone yet)
         */
        String getPickedBy();

        /**
         * Queue reference for this ticket (ticket/queue link)
         *
         * @return Queue reference for this ticket
         */
        String getQueueReference();
    }
    /**
     * Describes one queue; tickets point to a queue through a matching queue reference.
     */
    interface QueueInfo extends Serializable {
        /**
         * Get queue 'additional info'.
         *
         * @return queue 'additional info'
         */
        String getInfo();
        /**
         * Get queue human readable descriptive name (not necessarily unique).
         *
         * @return queue human readable descriptive name
         */
        String getName();
        /**
         * Get queue reference.
         *
         * @return queue reference
         */
        String getQueueReference();
    }
    /**
     * Callbacks for ticket and queue lists; each update carries the whole list, not just the
     * changes.
     */
    interface QueueManagementStatus {
        /**
         * A callback for updating the ticket list
         * @param tickets ticket list
         */
        void ticketsUpdated(List<Ticket> tickets);
        /**
         * A callback for updating queue list
         * @param queues queue list
         */
        void queuesUpdated(List<QueueInfo> queues);

        /**
         * Called if the command fails for some reason.
         * @param errorMessage the error message
         */
        void queueManagementCommandError(String errorMessage);
    }
    /**
     * Commands paired with QueueManagementStatus.
     */
    interface QueueManagementCommands {
        /**
         * Acknowledge that all user visible ticket notifications have
         * been shown to the user.
         */
        void acknowledgeTickets();

        /**
         * Request queue list. If the list has changed, queuesUpdated callback will be invoked.
         */
        void refreshQueues();
        /**
         * Request ticket list. If the list has changed, ticketsUpdated callback will be invoked.
         */
        void refreshTickets();
        /**
         * Release resources occupied by this object.
         */
        void release();
    }

    // Statuses
    interface Status extends Serializable {
        /**
         * Get background color for the status (hex color code).
         *
         * @return background color for the status (hex color code)
         */
        String getBgColor();

        /**
         * Get foreground color for the status (hex color code). The foreground
         * color is for text drawn on top of the background.
         *
         * @return foreground color for the status (hex color code)
         */
        String getFgColor();

        /**
         * Get human readable name for the status (presented to the user).
         *
         * @return human readable name
         */
        String getName();

        /**
         * Get status unique ID (UUID).
         *
         * @return status UUID
         */
        String getUuid();
    }
    /**
     * Delivers the current status together with the selectable list, so a client needs no separate
     * lookup.
     */
    interface StatusStatus {
        /**
         * Status callback.
         *
         * @param statusSetAllowed user is allowed to change status
         * @param currentStatus current user status
         * @param statusList status list
         */
        void statusUpdated(boolean statusSetAllowed, Status currentStatus, List<Status> statusList);

        /**
         * Called if the command fails for some reason.
         * @param errorMessage the error message
         */
        void statusCommandError(String errorMessage);
    }
    /**
     * Commands paired with StatusStatus; setStatus takes a UUID from the Status list.
     */
    interface StatusCommands {
        /**
         * Request current status.
         */
        void refreshStatus();

        /**
         * Release resources occupied by this object.
         */
        void release();

        /**
         * Set the new current status.
         *
         * @param uuid UUID to be set
         */
        void setStatus(String uuid);
    }

    // Participants
    enum DeviceType { MOBILE, DISPATCHER, DIALED, RADIO, GROUP }
    /**
     * One presence participant; several getters may return null as their own docs state.
     */
    interface Participant extends Serializable {
        /**
         * Get assigned actions (such as 'call') for this participant
         *
         * @return list of actions
         */
        List<Action> getActions();

        /**
         * The underlying device type for this participant
         *
         * @return device type for this participant
         */
        DeviceType getDeviceType();

        /**
         * Get human readable name for the participant - not guaranteed to be unique
         *
         * @return participant name
         */
        String getName();

        /**
         * Get optional IxteVik source ID for the participant.
         *
         * @return IxteVik source ID or null if not known
         */
        String getSourceId();

        /**
         * Get participant's status (can be null).
         *
         * @return participant status or null if status not available
         */
        Status getStatus();

        /**
         * Get participant's title.
         *
         * @return title or null if user does not have a title
         */
        String getTitle();

        /**
         * Get user entity ID.
         *
         * @return user entity ID or null if unknown
         */
        String getUserEntityId();

        /**
         * Get alarm state of the participant.
         *
         * @return true if participant's alarm is active
         */
        boolean isAlarmActive();

        /**
         * Check if entity is marked 'unavailable'.
         *
         * @return true if entity is marked unavailable
         */
        boolean isUnavailable();
    }
    /**
     * Returned by subscribePresence(); updates keep coming until unsubscribePresence() is called.
     */
    interface PresenceSubscriptionHandle {
        /**
         * Explicitly unsubscribe a presence subscription.
         *
         * @see PresenceCommands
         */
        void unsubscribePresence();
    }
    /**
     * Commands paired with PresenceStatus.
     */
    interface PresenceCommands {
        /**
         * Refresh presence - call this if you want a presence update.
         */
        void refreshPresence();

        /**
         * Release resources occupied by this object.
         */
        void release();

        /**
         * Create a PresenceSubscriptionHandle for receiving presence updates
         * until the handle is unsubscribed.
         *
         * @return handle for the presence subscription
         * @see PresenceSubscriptionHandle
         */
        PresenceSubscriptionHandle subscribePresence();
    }
    /**
     * Callbacks for presence updates and for failed presence commands.
     */
    interface PresenceStatus {
        /**
         * A callback for updating the presence.
         *
         * @param presence presence information
         */
        void presenceUpdated(Presence presence);

        /**
         * Called if the command fails for some reason.
         * @param errorMessage the error message
         */
        void presenceCommandError(String errorMessage);
    }
    // Immutable presence returned on presence callbacks
    interface Presence extends Serializable {
        /**
         * Get number of participants
         *
         * @return number of participants
         */
        int getCount();


        /**
         * Get list of participants.
         *
         * @return list of participants
         */
        List<Participant> getParticipants();
    }

    /**
     * Only failures are reported here; there is no success callback for going offline.
     */
    interface OnlineStatus {
        void onlineCommandError(String errorMessage);
    }
    /**
     * Commands for leaving the online state.
     */
    interface OnlineCommands {
        /**
         * Request the service to go offline.
         *
         * @param keepProcessAlive whether the service process is to be kept alive
         */
        void goOffline(boolean keepProcessAlive);

        /**
         * Release resources occupied by this object.
         */
        void release();
    }

    // Modes (ONLINE/OFFLINE/CONNECTING)
    enum Mode { ONLINE,
        /** Waiting for one time verification code */
        WAIT_VERIFICATION,
        /**
         * STOPPED is a separate value from OFFLINE.
         */
        OFFLINE, CONNECTING, STOPPED }
    /**
     * Commands paired with ModeStatus; call release() once the client is done.
     */
    interface ModeCommands {
        /**
         * Try starting service and refresh current mode.
         */
        void startServiceWithModeRefresh();
        /**
         * Release resources occupied by this object.
         */
        void release();
    }
    /**
     * Receives the new mode on each change.
     */
    interface ModeStatus {
        /**
         * A callback for mode status.
         *
         * @param mode the new mode
         */
        void modeStatus(Mode mode);
    }

    // Emergency alarm
    enum TriggerStatus { NOT_ENABLED, NOT_ACTIVE, PENDING, RESULT_OK, RESULT_FAILED }
    /**
     * Commands for raising and clearing the emergency alarm; results arrive through
     * EmergencyStatus.
     */
    interface EmergencyCommands {
        /**
         * Clear alarm
         */
        void clearAlarm();
        /**
         * Raise alarm
         */
        void raiseAlarm();
        /**
         * Update alarm status
         */
        void refreshEmergency();
        /**
         * Release resources occupied by this object.
         */
        void release();
    }
    /**
     * Raise and clear each report their own TriggerStatus, so they are tracked separately.
     */
    interface EmergencyStatus {
        /**
         * Callback for updating alarm status.
         * @param alarmAllowed alarm allowed
         * @param raiseAllowed raise allowed
         * @param clearAllowed clear allowed
         * @param raiseStatus current raise status
         * @param clearStatus current clear status
         */
        void emergencyUpdated(boolean alarmAllowed, boolean raiseAllowed, boolean clearAllowed, TriggerStatus raiseStatus, TriggerStatus clearStatus);
        /**
         * Called if the command fails for some reason.
         * @param errorMessage the error message
         */
        void emergencyCommandError(String errorMessage);
    }

    // Dialogs
    interface DialogCommands {
        /**
         * Bring all dialogs to the front.
         */
        public void bringAllDialogsToFront();

        /**
         * Request dialog status. If the dialog has changed,
         * dialogUpdated callback will be invoked.
         *
         * @param dialogId dialog index for which the update is wanted
         */
        void refreshDialog(int dialogId);
        /**
         * Release resources occupied by this object.
         */
        void release();
    }
    /**
     * Dialogs are keyed by an int dialog index, the same value carried in EXTRA_DIALOG_ID.
     */
    interface DialogStatus {
        /**
         * A callback for updating a dialog.
         *
         * @param dialogId dialog identifier
         * @param reason reason identifier for the dialog
         * @param title user viewable title for the dialog
         * @param actions user viewable actions (such as buttons) for the dialog as {@code List<Action>}
         */
        void dialogUpdated(int dialogId, String reason, String title, List<Action> actions);
        /**
         * Removes the dialog with this index.
         */
        void dismissDialog(int dialogId);
        /**
         * Asks the client to build all dialogs again from scratch.
         */
        void rebuildDialogs();
    }

    /**
     * Phases of the connecting flow.
     */
    enum ConnectingMode { IDLE, ACTIVE, FINISH }
    /**
     * Outcome of a connection attempt; more detail is in Connecting.getErrorResultMessage().
     */
    enum ResultType { SUCCESS, GENERAL_ERROR, PAYMENT_REQUIRED, FULL_VERSION_NEEDED, NO_NETWORK, CONNECTED_TWICE, MISSING_PERMISSION, TERMINATED_INACTIVITY, REDO_AUTH, UNAUTHORIZED}

    /**
     * Snapshot of the connecting state, delivered through ConnectingStatus.connectingUpdated().
     */
    interface Connecting extends Serializable {
        /**
         * Identifies the account being connected.
         */
        String getAccountId();
        ConnectingMode getConnectingMode();
        String getCustomId();
        String getErrorResultMessage();
        /**
         * Dismiss the connecting state.
         *
         * @param context context to be used
         */
        void dismiss(Context context);

        /**
         * Get result type for the connecting mode
         *
         * @return result type of the connecting mode
         */
        ResultType getResultType();
        /**
         * Get current server URL
         *
         * @return server url for the current server
         */
        Uri getServer();

        /**
         * Get the status message.
         *
         * @return status message to user
         */
        String getStatusMessage();
    }
    /**
     * Commands paired with ConnectingStatus.
     */
    interface ConnectingCommands {
        /**
         * Dismisses the connecting state without needing a Context.
         */
        void dismiss();

        /**
         * Request connecting status. If it has changed,
         * connectingUpdated callback will be invoked.
         */
        void refreshConnecting();
        /**
         * Release resources occupied by this object.
         */
        void release();
    }
    /**
     * Callbacks for connecting state changes and for failed connecting commands.
     */
    interface ConnectingStatus {
        /**
         * A callback for updating connecting status
         * @param connecting connectingInfo
         */
        void connectingUpdated(Connecting connecting);
        /**
         * Called if the command fails for some reason.
         * @param errorMessage the error message
         */
        void connectingCommandError(String errorMessage);
    }

    /**
     * Describes how a channel can be joined or scanned; used by the accesstype columns.
     */
    enum ChannelAccessType { NONE, MANUAL, DEFAULT, MANDATORY }
    /**
     * Channel subscription handle, returned by ChannelCommands.subscribeChannels().
     */
    interface ChannelSubscriptionHandle {
        /**
         * Ends a channel subscription started by ChannelCommands.subscribeChannels().
         */
        void unsubscribeChannels();
    }
    /**
     * Channel ids passed here match the CHANNEL_ID column; leaveChannel takes no id.
     */
    interface ChannelCommands {
        void joinChannel(String channelId);
        void leaveChannel();
        void release();
        void scanChannel(String channelId);
        void stopScanChannel(String channelId);
        ChannelSubscriptionHandle subscribeChannels();
    }
    /**
     * Each command has its own completion callback; failures go to channelCommandError.
     */
    interface ChannelStatus {
        void channelCommandError(String errorMessage);
        void channelJoinCompleted();
        void channelLeaveCompleted();
        void channelStartScanCompleted();
        void channelStopScanCompleted();
        /**
         * The list of channels has changed. Query CHANNELS_URI to get
         * the current channels.
         */
        void channelUpdated();
    }

    /**
     * Commands paired with CallsignStatus.
     */
    interface CallsignCommands {
        /**
         * Request the latest callsign status. If it has changed,
         * CallsignStatus.callsignUpdated() is called.
         */
        void refreshCallsign();

        /**
         * Release resources occupied by this object.
         */
        void release();

        /**
         * Change the callsign.
         *
         * @param name      New callsign name to use
         */
        void setCallsign(String name);
    }

    /**
     * Callbacks for callsign changes and for failed callsign commands.
     */
    interface CallsignStatus {
        void callsignCommandError(String errorMessage);
        /**
         * Called to update callsign.
         *
         * @param enabled enable status
         * @param callsign callsign
         * @param name name
         * @param rest device type
         * @param id device ID
         */
        void callsignUpdated(boolean enabled, String callsign, String name, String rest, String id);
    }

    /**
     * Bluetooth LE button types
     */
    enum BluetoothLEButtonType { PTT, ALARM, MULTI, NONE, FN_1, FN_2, FN_3, FN_4 }
    /**
     * Connection phases of a Bluetooth LE device.
     */
    enum BluetoothLEConnectionStatus { NOT_CONNECTED, CONNECTING, WAITING_FOR_SERVICES, CONNECTED }
    /**
     * Bluetooth LE state, with one DeviceStatus for each known device.
     */
    interface BluetoothLEInfo extends Serializable {
        List<DeviceStatus> getDeviceStatus();
        boolean hasEmergencyButton();
        boolean isEnabled();
    }
    /**
     * State of one LE device; getAddress() is the key used by requestButtonFunction.
     */
    interface DeviceStatus extends Serializable {
        String getAddress();
        int getBatteryLevel();
        BluetoothLEButtonType getButtonType();
        BluetoothLEConnectionStatus getConnectionStatus();
        String getName();
        int getRssi();
        boolean hasMultipleButtons();
        boolean isSupported();
    }
    /**
     * Scanning must be started and stopped explicitly with startLEScan and stopLEScan.
     */
    interface BluetoothLECommands {
        void refreshBluetoothLE();
        void release();
        void requestButtonFunction(String address, BluetoothLEButtonType buttonType);
        void startLEScan();
        void stopLEScan();
    }
    /**
     * Callbacks for Bluetooth LE state changes and for failed Bluetooth LE commands.
     */
    interface BluetoothLEStatus {
        void bluetoothLECommandError(String errorMessage);
        void bluetoothLEUpdated(BluetoothLEInfo info);
    }
    /**
     * Classic Bluetooth state, kept apart from the LE info.
     */
    interface BluetoothInfo extends Serializable {
        boolean connectedToBluetoothPTT();
        boolean connectedToEmergencyButton();
        boolean hasEmergencyButton();
        boolean isEnabled();
    }
    /**
     * Commands paired with BluetoothStatus.
     */
    interface BluetoothCommands {
        void refreshBluetooth();
        void release();
    }
    /**
     * Callbacks for classic Bluetooth state changes and for failed commands.
     */
    interface BluetoothStatus {
        void bluetoothCommandError(String errorMessage);
        void bluetoothUpdated(BluetoothInfo info);
    }

    /**
     * State of one USB device.
     */
    interface USBDeviceStatus extends Serializable  {
        String getId();
        String getName();
        boolean isConnected();
    }
    /**
     * USB state, with one USBDeviceStatus for each device.
     */
    interface USBInfo extends Serializable {
        boolean isEnabled();
        List<USBDeviceStatus> getDeviceStatus();
    }
    /**
     * Commands paired with USBStatus.
     */
    interface USBCommands {
        void refreshUSB();
        void release();
    }
    /**
     * Callbacks for USB state changes and for failed USB commands.
     */
    interface USBStatus {
        void usbCommandError(String errorMessage);
        void usbUpdated(USBInfo info);
    }

    /**
     * Used while Mode is WAIT_VERIFICATION; the code can be typed in or read from an SMS.
     */
    interface VerificationCommands {
        /**
         * Abort authentication.
         */
        void abortAuthentication();
        void refreshAutomaticSMSRetrieval();
        void release();
        void supplyVerificationCode(String code);
    }
    /**
     * verificationAutomaticFromSMS passes along a code read from an SMS.
     */
    interface VerificationStatus {
        void verificationCommandError(String errorMessage);
        void verificationAutomaticFromSMS(String code);
    }

    /**
     * How the login id passed to authenticate() is read.
     */
    enum AuthenticationMethod { PHONENUMBER, EMAIL, USERNAME, ONE_TIME_TOKEN, AZURE_AD }

    /**
     * Given to authenticationPasswordChallenge; answer it with the user's password.
     */
    interface PasswordChallenge {
        void respondWithPassword(String password);
    }

    /**
     * Commands paired with AuthenticationStatus.
     */
    interface AuthenticationCommands {
        /**
         * Abort current one time token authentication request.
         */
        void abortOneTimeTokenAuthentication();
        /**
         * Start authentication.
         *
         * @param loginMethod login method
         * @param loginId login id
         * @param loginServer server url to log in
         */
        void authenticate(AuthenticationMethod loginMethod, String loginId, Uri loginServer);

        /**
         * Go offline or abort the connection.
         *
         * @param keepAuthenticationAlive true if authentication credentials are to be kept
         */
        void goOfflineOrAbortConnection(boolean keepAuthenticationAlive);

        /**
         * Log in using a session token.
         *
         * @param sessionToken session token
         * @param userId user id
         * @param password password for the session
         * @param origin origin of the server
         * @param displayName display name
         * @param persistSession should the session be re-used in the future (true) or just once (false)
         * @param phoneNumber phone number
         */
        void loginWithToken(String sessionToken, String userId, String password, String origin, String displayName,
                            boolean persistSession, String phoneNumber);

        /**
         * Pause current one time token authentication request.
         *
         * @see #abortOneTimeTokenAuthentication()
         * @see #resumeOneTimeTokenAuthentication()
         */
        void pauseOneTimeTokenAuthentication();
        /**
         * Release resources occupied by this object.
         */
        void release();
        /**
         * Resume a paused one time token authentication request.
         *
         * @see #abortOneTimeTokenAuthentication()
         * @see #pauseOneTimeTokenAuthentication()
         */
        void resumeOneTimeTokenAuthentication();
    }

    /**
     * Callbacks for authentication errors, password challenges and one-time tokens.
     */
    interface AuthenticationStatus {
        /**
         * Called upon authentication errors
         * @param errorMessage the error message
         */
        void authenticationCommandError(String errorMessage);
        /**
         * Called when a password is needed; reply through the given challenge.
         */
        void authenticationPasswordChallenge(PasswordChallenge challenge);
        /**
         * Called with the one time token of the authentication.
         *
         * @param verificationCode verification code / one time password
         */
        void authenticationOneTimeToken(String verificationCode);
    }

    /**
     * Type and title of an action, without the means to perform it.
     */
    interface ActionLabel {
        ActionType getActionType();
        String getTitle();
    }

    /** An action that can be performed */
    interface Action extends ActionLabel {
        /**
         * Perform an action in context context
         *
         * @param context context to perform the action in
         */
        void perform(Context context);
    }

    /**
     * An action with display colors and a border flag.
     */
    interface ColoredAction extends Action {
        String getBackgroundColor();
        String getForegroundColor();
        boolean hasBorder();
    }

    /** An action interface that allows performing an action and passing a perform result to a listener */
    interface PerformResultAction extends Action {
        /**
         * Get the "perform action ID" identifying the perform result.
         *
         * @return "perform action ID"
         */
        int getPerformActionId();
    }

    /**
     * Result passed to a PerformResultActionListener.
     */
    enum ActionPerformResult { SUCCESS, FAILURE, CANCELLED }

    /** A group of action labels (without their corresponding actions) */
    interface ActionGroup extends ActionLabel, Serializable {
        /** Returns the contained action labels */
        List<ActionLabel> getActionLabels();
    }

    /** Type of action */
    enum ActionType {
        /**
         * Values are listed in a fixed order; adding new ones at the end keeps the existing
         * ordinal values unchanged.
         */
        GENERIC,                    // A generic action
        CALL,                       // Call an another participant
        SELECT_GROUP,               // Select a specific group
        END_CALL,                   // End the current call
        SCAN_GROUPS,                // Scan other groups
        SETTINGS,                   // Change settings
        MESSAGING,                  // Send a message
        SEND_PHOTO,
        POSITIONS,                  // Show participant locations
        GO_OFFLINE,
        DENY_CALL,                  // Decline an incoming private call
        ACCEPT_CALL,                // Accept an incoming private call
        EMAIL,                      // Send an e-mail
        PTT_CALL,
        SMS,                        // Send an SMS
        CONTACTS,
        END_SCAN,                   // Stop scanning
        CANCEL,
        ALARM,
        LOCATION,
        BLUETOOTH,
        DISMISS,
        QUEUE,
        CLEAR_ALARM,
        PURCHASE,                   // Purchases
        INSTALL,                    // Install something
        RADIO,
        CALLSIGN,                   // Change callsign information
        UPDATE,
        REPEAT,                     // Repeat last talkburst
        STATUS,                     // This used for statuses
        SILENT_MODE,
        SPEAKER,
        PHONE,
        QR_CODE
    }

    /**
     * Commands paired with AccountsStatus.
     */
    interface AccountsCommands {
        /**
         * Log in to the selected account.
         *
         * @param accountId account ID of the account to log in to
         * @param remember remember login for the account
         * @param newActivity start a new activity
         */
        void loginToAccount(String accountId, boolean remember, boolean newActivity);
        void refreshAccounts();
        void release();
        /**
         * Remove an account.
         *
         * @param accountId account ID of the account to be removed
         */
        void removeAccount(String accountId);
    }

    /**
     * currentAccountId identifies which account in the list is in use.
     */
    interface AccountsStatus {
        void accountsCommandError(String errorMessage);
        void accountsRefreshed(List<IxteVikAPI.Account> accounts, String currentAccountId);
    }
    /**
     * A saved account; isRemovalPrevented() tells whether removeAccount may be used on it.
     */
    interface Account extends Serializable {
        String getAccountId();
        String getEmail();
        String getLoginId();
        String getName();
        String getOrganization();
        List<String> getPhoneNumbers();
        String getServer();
        boolean isRemovalPrevented();
    }

    /**
     * Commands paired with PermissionsStatus.
     */
    interface PermissionsCommands {
        void refreshPermissions();
        void release();
    }
    /**
     * permissionsRefreshed tells whether any permission changed.
     */
    interface PermissionsStatus {
        void permissionsCommandError(String errorMessage);
        void permissionsRefreshed(boolean permissionsChanged);
    }

    /**
     * Receives the result of a PerformResultAction.
     */
    interface PerformResultActionListener {
        void onActionPerformResult(ActionPerformResult performResult);
    }

    /**
     * Commands paired with ActionLabelStatus.
     */
    interface ActionLabelCommands {
        void refreshActionLabels();
        void release();
        /**
         * Set an action perform result listener for an action.
         *
         * @param action the action for which the listener is set
         * @param listener the listener for action perform results
         */
        void setActionPerformResultListener(PerformResultAction action, PerformResultActionListener listener);
    }
    /**
     * Delivers the labels together with the set of action types that have labels.
     */
    interface ActionLabelStatus {
        void actionLabelCommandError(String errorMessage);
        void actionLabelsUpdated(List<ActionLabel> actionLabels, Set<ActionType> actionTypesWithLabels);
    }
}
