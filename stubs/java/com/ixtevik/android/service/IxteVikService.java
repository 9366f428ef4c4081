package com.ixtevik.android.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;

import com.ixtevik.api.IxteVikAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the IxteVik push-to-talk app, the outside program the IxteVik API talks to by
 * intents. It keeps the push-to-talk state it is given (mode, talk group, speaker, participants)
 * and answers the API's commands with the status broadcasts the API listens for: a mode refresh
 * with MODE_STATUS, presence refresh and subscribe with PRESENCE_STATUS, talkburst refresh and
 * start/stop transmission with TALKBURST_STATUS, alarm raise/clear/refresh with EMERGENCY_STATUS.
 * A token login is checked against the push-to-talk accounts it holds (token id to secret) and
 * needs a network: it answers with CONNECTING_STATUS and, once online, the account's action labels
 * (ACTIONLABEL_STATUS) and MODE_STATUS. A queue label's request joins the dispatch queue while
 * online and is answered with PERFORM_COMPLETED.
 */
public class IxteVikService extends Service {
    public static IxteVikAPI.Mode mode = IxteVikAPI.Mode.ONLINE;
    public static String groupName;
    public static String lastSpeakerName;
    public static boolean receiving;
    public static final List<IxteVikAPI.Participant> participants = new ArrayList<>();
    public static final Map<String, String> accounts = new HashMap<>();
    public static final ArrayList<IxteVikAPI.ActionLabel> actionLabels = new ArrayList<>();
    /** Token ids of the accounts that asked to join the dispatch queue, oldest first. */
    public static final List<String> queue = new ArrayList<>();
    private static Connecting connecting;

    private static boolean transmitting;
    private static boolean emergency;

    private final BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleCommand(context, intent);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        for (String action : new String[] {"PRESENCE_REFRESH", "PRESENCE_SUBSCRIBE", "TALKBURST_REFRESH",
                "START_TRANSMISSION", "STOP_TRANSMISSION", "RAISE_ALARM", "CLEAR_ALARM", "ACTION_EMERGENCY_REFRESH", "AUTHENTICATION_LOGIN_WITH_TOKEN", "CONNECTING_REFRESH", "QUEUE_REQUEST"}) {
            filter.addAction("com.ixtevik.android.action." + action);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(commandReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(commandReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(commandReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            handleCommand(this, intent);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    static void handleCommand(Context context, Intent intent) {
        String action = intent.getAction();
        String command = action == null ? "" : action.substring(action.lastIndexOf('.') + 1);
        switch (command) {
            case "MODE_START_SERVICE_WITH_MODE_REFRESH":
                context.sendBroadcast(status("MODE_STATUS").putExtra("extra.MODE", mode));
                break;
            case "PRESENCE_REFRESH":
            case "PRESENCE_SUBSCRIBE":
                context.sendBroadcast(status("PRESENCE_STATUS").putExtra("extra.PRESENCE", new Presence(participants)));
                break;
            case "START_TRANSMISSION":
            case "STOP_TRANSMISSION":
                transmitting = command.equals("START_TRANSMISSION") && mode == IxteVikAPI.Mode.ONLINE;
                // fall through: a transmission change is reported like a refresh
            case "TALKBURST_REFRESH":
                context.sendBroadcast(status("TALKBURST_STATUS").putExtra("extra.TALKBURST", new Talkburst()));
                break;
            case "RAISE_ALARM":
            case "CLEAR_ALARM":
                emergency = command.equals("RAISE_ALARM");
                // fall through
            case "ACTION_EMERGENCY_REFRESH":
                IxteVikAPI.TriggerStatus trigger = emergency ? IxteVikAPI.TriggerStatus.RESULT_OK : IxteVikAPI.TriggerStatus.NOT_ACTIVE;
                context.sendBroadcast(status("EMERGENCY_STATUS")
                        .putExtra("extra.EMERGENCY", emergency)
                        .putExtra("extra.PENDING_EMERGENCY_ACTIVE", false)
                        .putExtra("extra.ACTIVE_EMERGENCY_ACTIVE", emergency)
                        .putExtra("extra.SMS_STATUS", IxteVikAPI.TriggerStatus.NOT_ENABLED)
                        .putExtra("extra.IP_STATUS", trigger));
                break;
            case "AUTHENTICATION_LOGIN_WITH_TOKEN":
                NetworkInfo network = context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
                String tokenId = intent.getStringExtra("extra.TOKEN_ID");
                IxteVikAPI.ResultType result = network == null || !network.isConnected() ? IxteVikAPI.ResultType.NO_NETWORK
                        : tokenId != null && accounts.containsKey(tokenId)
                        && accounts.get(tokenId).equals(intent.getStringExtra("extra.TOKEN_SECRET")) ? IxteVikAPI.ResultType.SUCCESS : IxteVikAPI.ResultType.UNAUTHORIZED;
                connecting = new Connecting(result, tokenId, intent.getStringExtra("extra.CUSTOM_ID"));
                context.sendBroadcast(status("CONNECTING_STATUS").putExtra("extra.CONNECTING", connecting));
                if (result == IxteVikAPI.ResultType.SUCCESS) {
                    mode = IxteVikAPI.Mode.ONLINE;
                    context.sendBroadcast(status("ACTIONLABEL_STATUS").putExtra("extra.ACTIONLABEL", new ArrayList<>(actionLabels))
                            .putExtra("extra.CAPABILITIES", new HashSet<IxteVikAPI.ActionType>()));
                    context.sendBroadcast(status("MODE_STATUS").putExtra("extra.MODE", mode));
                }
                break;
            case "CONNECTING_REFRESH":
                if (connecting != null) {
                    context.sendBroadcast(status("CONNECTING_STATUS").putExtra("extra.CONNECTING", connecting));
                }
                break;
            case "QUEUE_REQUEST":
                boolean queued = mode == IxteVikAPI.Mode.ONLINE && connecting != null;
                if (queued) queue.add(connecting.getAccountId());
                context.sendBroadcast(status("PERFORM_COMPLETED").putExtra("extra.PERFORM_RESULT_ID", intent.getIntExtra("extra.PERFORM_RESULT_ID", -1))
                        .putExtra("extra.PERFORM_RESULT", queued ? IxteVikAPI.ActionPerformResult.SUCCESS : IxteVikAPI.ActionPerformResult.FAILURE));
                break;
            default:
                break;
        }
    }

    /** Forgets what earlier runs gave it: offline, no accounts, labels, group, speaker or participants. */
    public static void reset() {
        mode = IxteVikAPI.Mode.OFFLINE;
        groupName = null;
        lastSpeakerName = null;
        receiving = false;
        transmitting = false;
        emergency = false;
        connecting = null;
        participants.clear();
        accounts.clear();
        actionLabels.clear();
        queue.clear();
    }

    /** An action label of the account, shown by type and title. */
    public static final class Label implements IxteVikAPI.ActionLabel, Serializable {
        private static final long serialVersionUID = 1L;
        private final IxteVikAPI.ActionType type;
        private final String title;

        public Label(IxteVikAPI.ActionType type, String title) {
            this.type = type;
            this.title = title;
        }

        @Override public IxteVikAPI.ActionType getActionType() { return type; }
        @Override public String getTitle() { return title; }
    }

    /** The account's queue label: performing it asks to join the dispatch queue. */
    public static final class QueueAction implements IxteVikAPI.PerformResultAction, Serializable {
        private static final long serialVersionUID = 1L;
        private static int nextId;
        private final int id = nextId++;
        private final String title;

        public QueueAction(String title) {
            this.title = title;
        }

        @Override public IxteVikAPI.ActionType getActionType() { return IxteVikAPI.ActionType.QUEUE; }
        @Override public String getTitle() { return title; }
        @Override public int getPerformActionId() { return id; }

        @Override
        public void perform(Context context) {
            context.sendBroadcast(status("QUEUE_REQUEST").putExtra("extra.PERFORM_RESULT_ID", id));
        }
    }

    static final class Connecting implements IxteVikAPI.Connecting {
        private static final long serialVersionUID = 1L;
        private final IxteVikAPI.ResultType result;
        private final String accountId;
        private final String customId;

        Connecting(IxteVikAPI.ResultType result, String accountId, String customId) {
            this.result = result;
            this.accountId = accountId;
            this.customId = customId;
        }

        @Override public void dismiss(Context context) { context.sendBroadcast(status("CONNECTING_DISMISS")); }
        @Override public String getAccountId() { return accountId; }
        @Override public IxteVikAPI.ConnectingMode getConnectingMode() { return IxteVikAPI.ConnectingMode.FINISH; }
        @Override public String getCustomId() { return customId; }
        @Override public String getErrorResultMessage() { return result == IxteVikAPI.ResultType.SUCCESS ? null : result.name(); }
        @Override public IxteVikAPI.ResultType getResultType() { return result; }
        @Override public Uri getServer() { return null; }
        @Override public String getStatusMessage() { return null; }
    }

    private static Intent status(String name) {
        return new Intent("com.ixtevik.android.action." + name);
    }

    static final class Presence implements IxteVikAPI.Presence {
        private static final long serialVersionUID = 1L;
        private final List<IxteVikAPI.Participant> participants;

        Presence(List<IxteVikAPI.Participant> participants) {
            this.participants = new ArrayList<>(participants);
        }

        @Override
        public int getCount() {
            return participants.size();
        }

        @Override
        public List<IxteVikAPI.Participant> getParticipants() {
            return participants;
        }
    }

    static final class Talkburst implements IxteVikAPI.Talkburst {
        private static final long serialVersionUID = 1L;
        private final String group = groupName;
        private final String speaker = transmitting ? null : lastSpeakerName;
        private final boolean isReceiving = receiving && !transmitting;
        private final IxteVikAPI.TransmissionStatus transmission =
                transmitting ? IxteVikAPI.TransmissionStatus.TRANSMITTING : IxteVikAPI.TransmissionStatus.IDLE;
        private final boolean online = mode == IxteVikAPI.Mode.ONLINE;

        @Override public String getGroupName() { return group; }
        @Override public IxteVikAPI.DeviceType getLastSpeakerDeviceType() { return speaker == null ? null : IxteVikAPI.DeviceType.MOBILE; }
        @Override public String getLastSpeakerName() { return speaker; }
        @Override public String getLastSpeakerSourceId() { return speaker; }
        @Override public long getSecondsSinceLastTalkburst() { return 0; }
        @Override public IxteVikAPI.TransmissionStatus getTransmissionStatus() { return transmission; }
        @Override public boolean isConnected() { return online; }
        @Override public boolean isCurrentlyReceiving() { return isReceiving; }
        @Override public boolean isFullDuplex() { return false; }
        @Override public boolean isMuted() { return false; }
        @Override public boolean isPlayingTone() { return false; }
        @Override public boolean mayTransmit() { return online && !isReceiving; }
        @Override public boolean mayTransmitTone() { return online && !isReceiving; }
    }
}
