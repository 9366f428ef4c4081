/*
 * Turns method calls on small command handles into broadcast intents, and routes broadcasts that
 * come back to the caller's status listener. Each static create method follows the same pattern.
 * It builds a BroadcastReceiver that matches incoming action strings and forwards their extras to
 * the listener. It registers that receiver on the given context only when the listener is
 * non-null. It then returns an anonymous handle whose methods broadcast command actions and whose
 * release() undoes the registration. The handle and receiver share the captured context and
 * listener, and the ActionLabel factory also shares a listener map. release() must be called at
 * most once per handle, after which the handle should not expect further callbacks.
 */
package com.ixtevik.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.Set;

import unnamed.StringUtils;

/**
 * A static-only factory. Every public method returns an independent handle with its own receiver,
 * so two handles created for the same listener register two receivers and deliver each status
 * broadcast twice.
 */
public class IxteVikAPIFactory {
    /**
     * Log tag used by the password-challenge failure path and the service-start failure path;
     * derived from the class name so it follows a rename.
     */
    private final static String TAG = IxteVikAPIFactory.class.getSimpleName();

    /**
     * Private so the class cannot be instantiated; all entry points are static.
     */
    private IxteVikAPIFactory() {
    }

    /**
     * Returns IxteVikAPI Accounts command handle corresponding to the calling context
     *
     * @param context A context from which to send commands and status
     * @param accountsStatus Interface to get status messages through, null to skip status updates
     */
    public static IxteVikAPI.AccountsCommands createAccountsCommands(Context context,
                                                                       final IxteVikAPI.AccountsStatus accountsStatus) {
        // Built even when accountsStatus is null, but only registered when it is non-null;
        // onReceive dereferences accountsStatus without a null check and relies on that gating. It
        // handles only the two actions added to the filter below, and any other action falls
        // through silently.
        BroadcastReceiver commandReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if ("com.ixtevik.android.action.ACCOUNTS_COMMAND_ERROR".equals(action)) {
                    accountsStatus.accountsCommandError(intent
                        .getStringExtra("extra.COMMAND_ERROR"));
                } else if ("com.ixtevik.android.action.ACCOUNTS_STATUS".equals(action)) {
                    // Raw List read from a Serializable extra; it is null if the extra is absent,
                    // and a ClassCastException is thrown if the sender stored a different
                    // Serializable type under that key.
                    List ret = (List) intent
                        .getSerializableExtra("extra.ACCOUNTS");
                    // Passed through unchanged; getStringExtra yields null when the sender omitted
                    // the extra, so accountsRefreshed must accept a null auto-login id.
                    String autoLoginID = intent
                        .getStringExtra("extra.EXTRA_AUTOLOGIN_ID");
                    accountsStatus.accountsRefreshed(ret, autoLoginID);
                }
            }
        };

        // Registration is tied to a non-null listener. release() checks the same condition, so
        // register and unregister stay paired; with a null listener the handle can still send
        // commands but never receives anything.
        if (accountsStatus != null) {
            IntentFilter commandFilter = new IntentFilter();
            commandFilter.addAction("com.ixtevik.android.action.ACCOUNTS_COMMAND_ERROR");
            commandFilter.addAction("com.ixtevik.android.action.ACCOUNTS_STATUS");
            // From Android 13 (API 33) a runtime-registered receiver for non-system broadcasts
            // must declare whether other apps may reach it. RECEIVER_EXPORTED lets broadcasts from
            // the other package arrive. Older releases only have the two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(commandReceiver, commandFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(commandReceiver, commandFilter);
            }
        }

        // The handle captures context and commandReceiver from the enclosing call, so it keeps the
        // context reachable until the handle itself is dropped.
        return new IxteVikAPI.AccountsCommands() {
            @Override
            public void loginToAccount(String accountID, boolean asPTT, boolean asDialer) {
                // Sent without setPackage, so any receiver registered for this action can see the
                // account id.
                Intent intent = new Intent("com.ixtevik.android.action.ACCOUNTS_LOGIN");
                intent.putExtra("extra.ACCOUNT_ID", accountID);
                // asPTT travels under extra.PURCHASE_LICENSE and asDialer under extra.LOCAL_AUTH.
                // The key names do not follow the parameter names, so the receiving side must read
                // those exact keys.
                intent.putExtra("extra.PURCHASE_LICENSE", asPTT);
                intent.putExtra("extra.LOCAL_AUTH", asDialer);
                context.sendBroadcast(intent);
            }

            @Override
            public void release() {
                // Mirrors the registration condition. Calling release twice would make
                // Context.unregisterReceiver throw IllegalArgumentException for an
                // already-unregistered receiver.
                if (accountsStatus != null) {
                    context.unregisterReceiver(commandReceiver);
                }
            }

            @Override
            public void refreshAccounts() {
                // Carries no extras; the reply, if any, comes back as ACCOUNTS_STATUS to the
                // receiver above.
                StringUtils.sendAction(context, "com.ixtevik.android.action.ACCOUNTS_REFRESH");
            }

            @Override
            public void removeAccount(String accountID) {
                // Note the argument order of sendActionWithExtra: action, extra key, extra value,
                // then context last. This differs from sendAction, where the context comes first.
                StringUtils.sendActionWithExtra("com.ixtevik.android.action.ACCOUNTS_REMOVE", "extra.ACCOUNT_ID",
                    accountID, context);
            }
        };
    }

    /**
     * Returns IxteVikAPI action label command handle corresponding to the calling context
     *
     * @param context A context from which to send commands and status
     * @param actionLabelListener Interface to get status messages through, null to skip status updates
     */
    public static IxteVikAPI.ActionLabelCommands createActionLabelCommands(Context context,
                                                                             final IxteVikAPI.ActionLabelStatus actionLabelListener) {
        // Shared between the receiver and the returned handle; it maps a perform-action id to the
        // single listener waiting for that action's result. SparseArray is not synchronized.
        // Receiver callbacks on a main-thread-registered receiver run on the main thread, so
        // handle calls from other threads would race with it.
        final SparseArray<IxteVikAPI.PerformResultActionListener> performActionListenerMap =
            new SparseArray<>();
        BroadcastReceiver commandReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // Required because a switch on a null String throws NullPointerException. An
                // intent with no action simply does nothing here.
                if (action != null) {
                    switch (action) {
                        case "com.ixtevik.android.action.ACTIONLABEL_COMMAND_ERROR":
                            actionLabelListener.actionLabelCommandError(intent
                                .getStringExtra("extra.COMMAND_ERROR"));
                            break;
                        case "com.ixtevik.android.action.ACTIONLABEL_STATUS":
                            // A fresh label list invalidates every pending result listener. They
                            // are dropped without being told, unlike the CANCELLED notification
                            // given when a listener is replaced.
                            performActionListenerMap.clear();
                            // Both extras are cast without checks; null arrives when an extra is
                            // missing, and a different Serializable type causes a
                            // ClassCastException.
                            List actionLabels = (List) intent
                                    .getSerializableExtra("extra.ACTIONLABEL");
                            Set capabilities = (Set) intent
                                            .getSerializableExtra("extra.CAPABILITIES");

                            actionLabelListener.actionLabelsUpdated(actionLabels, capabilities);
                            break;
                        case "com.ixtevik.android.action.PERFORM_COMPLETED":
                            // A missing id yields -1. That only matches a listener if some
                            // PerformResultAction reported -1 as its id, otherwise the lookup
                            // below returns null.
                            int id = intent.getIntExtra("extra.PERFORM_RESULT_ID", -1);
                            IxteVikAPI.ActionPerformResult result =
                                (IxteVikAPI.ActionPerformResult) intent
                                    .getSerializableExtra("extra.PERFORM_RESULT");
                            // The listener stays in the map after it fires, so a second
                            // PERFORM_COMPLETED with the same id invokes it again. It is removed
                            // only by a null registration or by the clear on a status update.
                            IxteVikAPI.PerformResultActionListener performResultActionListener =
                                performActionListenerMap.get(id);
                            // Results for ids with no registered listener are ignored rather than
                            // queued.
                            if (performResultActionListener != null) {
                                performResultActionListener.onActionPerformResult(result);
                            }
                            break;
                    }
                }
            }
        };

        if (actionLabelListener != null) {
            IntentFilter commandFilter = new IntentFilter();
            commandFilter.addAction("com.ixtevik.android.action.ACTIONLABEL_COMMAND_ERROR");
            commandFilter.addAction("com.ixtevik.android.action.ACTIONLABEL_STATUS");
            commandFilter.addAction("com.ixtevik.android.action.PERFORM_COMPLETED");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(commandReceiver, commandFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(commandReceiver, commandFilter);
            }
        }

        return new IxteVikAPI.ActionLabelCommands() {
            @Override
            public void refreshActionLabels() {
                StringUtils.sendAction(context, "com.ixtevik.android.action.ACTIONLABEL_REFRESH");
            }

            // Keys the map by action.getPerformActionId(), so action must be non-null even when
            // clearing. At most one listener exists per id.
            @Override
            public void setActionPerformResultListener(final IxteVikAPI.PerformResultAction
                                                           action, IxteVikAPI.PerformResultActionListener
                                                           performResultActionListener) {
                // Passing null unregisters quietly; no CANCELLED is delivered to the removed
                // listener.
                if (performResultActionListener == null) {
                    performActionListenerMap.remove(action.getPerformActionId());
                } else {
                    // indexOfKey >= 0 means a listener is already waiting for this id. For
                    // example, registering B for id 7 while A holds id 7 first calls A with
                    // CANCELLED, then stores B. A therefore learns it will not receive the real
                    // result.
                    if (performActionListenerMap.indexOfKey(action.getPerformActionId()) >= 0) {
                        performActionListenerMap.get(action.getPerformActionId())
                                .onActionPerformResult(IxteVikAPI.ActionPerformResult.CANCELLED);
                    }
                    // put replaces any existing entry for the key, so the CANCELLED call above
                    // must happen before this line while the old listener can still be fetched.
                    performActionListenerMap.put(
                        action.getPerformActionId(),
                        performResultActionListener);
                }
            }

            @Override
            public void release() {
                // The ActionLabel handle has no refresh-on-release step. Unregistering stops all
                // three actions, including PERFORM_COMPLETED, so listeners still in the map will
                // never fire afterwards.
                if (actionLabelListener != null) {
                    context.unregisterReceiver(commandReceiver);
                }
            }
        };
    }

    /**
     * Returns IxteVikAPI authentication command handle corresponding to the calling context
     * @param context A context from which to send commands and status
     * @param authenticationStatus Interface to get status messages through, null to skip status updates
     */

    public static IxteVikAPI.AuthenticationCommands createAuthenticationCommands(Context context,
                                                                                   final IxteVikAPI.AuthenticationStatus authenticationStatus) {
        // Handles three actions: a command error, a password challenge that needs a reply computed
        // on this side, and a one-time-token notification. Only the challenge path sends anything
        // back.
        BroadcastReceiver commandReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if ("com.ixtevik.android.action.AUTHENTICATION_COMMAND_ERROR".equals(action)) {
                    authenticationStatus
                        .authenticationCommandError(intent
                            .getStringExtra("extra.COMMAND_ERROR"));
                } else if ("com.ixtevik.android.action.AUTHENTICATION_PASSWORD_CHALLENGE".equals(action)) {
                    // Both salt arrays must be present. If either extra is missing, the challenge
                    // is dropped without any callback to authenticationStatus.
                    final byte[] challengePrefix = intent
                        .getByteArrayExtra("extra.AUTHENTICATION_PASSWORD_PREFIX");
                    final byte[] challengeSuffix = intent
                        .getByteArrayExtra("extra.AUTHENTICATION_PASSWORD_SUFFIX");
                    if (challengePrefix != null && challengeSuffix != null) {
                        // The challenge is delivered as a callback object rather than as raw
                        // bytes. The listener supplies the password later, and the digest and
                        // reply are produced inside this lambda using the captured prefix, suffix
                        // and context.
                        IxteVikAPI.PasswordChallenge pc = password -> {
                            try {
                                // MessageDigest.getInstance creates a fresh instance for each
                                // answer, so concurrent answers do not share digest state.
                                MessageDigest digest = MessageDigest.getInstance("MD5");
                                digest.update(challengePrefix);

                                // String.getBytes() with no charset uses the platform default
                                // encoding. The other side must encode the password the same way
                                // for the hashes to match.
                                digest.update(password.getBytes());
                                // The inner digest() runs first. It returns MD5(prefix ‖ password)
                                // and resets the digest, and that 16-byte result is then fed back
                                // in. After the suffix is added, the final value is MD5(MD5(prefix
                                // ‖ password) ‖ suffix), so the password itself never leaves this
                                // process.
                                digest.update(digest.digest());

                                digest.update(challengeSuffix);

                                // Always 16 bytes, since that is the MD5 output length.
                                byte[] authenticatePassword = digest.digest();

                                // Unlike most commands here, this reply is restricted with
                                // setPackage, so only components in that package receive the
                                // hashed response.
                                context.sendBroadcast(new Intent(
                                    "com.ixtevik.android.action.PASSWORD_CHALLENGE_RESPONSE")
                                    .setPackage("com.ixtevik.android")
                                    .putExtra(
                                        "extra.AUTHENTICATE_PASSWORD",
                                        authenticatePassword));
                            } catch (NoSuchAlgorithmException e) {
                                // MD5 is a required MessageDigest algorithm on Android, so this
                                // branch is not expected. If it runs, no reply is sent and the
                                // other side gets no response to its challenge.
                                Log.e(TAG, "No such algorithm: ", e);
                            }
                        };

                        // The listener decides when to call the challenge. Nothing times out here,
                        // and the lambda may be invoked more than once, sending one reply per
                        // call.
                        authenticationStatus.authenticationPasswordChallenge(pc);
                    }
                } else if ("com.ixtevik.android.action.AUTHENTICATION_ONE_TIME_TOKEN".equals(action)) {
                    // The value is read from the ONE_TIME_TOKEN extra and handed on as-is; it is
                    // null if the sender omitted it.
                    String authenticationUrl = intent
                        .getStringExtra("extra.AUTHENTICATION_ONE_TIME_TOKEN");
                    authenticationStatus.authenticationOneTimeToken(authenticationUrl);
                }
            }
        };

        if (authenticationStatus != null) {
            IntentFilter commandFilter = new IntentFilter();
            commandFilter.addAction("com.ixtevik.android.action.AUTHENTICATION_COMMAND_ERROR");
            commandFilter.addAction("com.ixtevik.android.action.AUTHENTICATION_PASSWORD_CHALLENGE");
            commandFilter.addAction("com.ixtevik.android.action.AUTHENTICATION_ONE_TIME_TOKEN");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(commandReceiver, commandFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(commandReceiver, commandFilter);
            }
        }

        return new IxteVikAPI.AuthenticationCommands() {
            @Override
            public void abortOneTimeTokenAuthentication() {
                // Abort, pause and resume each send a bare action with no extras; they refer to
                // whichever one-time-token flow is currently running on the other side.
                StringUtils.sendAction(context, "com.ixtevik.android.action.AUTHENTICATE_ONE_TIME_TOKEN_ABORT");
            }

            @Override
            public void authenticate(IxteVikAPI.AuthenticationMethod authenticationMethod,
                                     String user,
                                     Uri server) {
                // server.toString() runs before the broadcast, so a null server throws
                // NullPointerException here and nothing is sent. authenticationMethod goes through
                // the Serializable or enum putExtra overload chosen at compile time.
                Intent intent = new Intent("com.ixtevik.android.action.AUTHENTICATE");
                intent.putExtra("extra.AUTHENTICATION_METHOD", authenticationMethod);
                intent.putExtra("extra.AUTHENTICATION_STRING", user);
                intent.putExtra("extra.AUTHENTICATION_SERVER", server.toString());
                context.sendBroadcast(intent);
            }


            @Override
            public void goOfflineOrAbortConnection(boolean ignoreRestrictions) {
                // Uses a different action from OnlineCommands.goOffline but the same extra key for
                // the restriction flag.
                Intent intent = new Intent("com.ixtevik.android.action.AUTHENTICATION_GO_OFFLINE_OR_ABORT_CONNECTION");
                intent.putExtra("extra.IGNORE_EMERGENCY_RESTRICTION", ignoreRestrictions);
                context.sendBroadcast(intent);
            }

            @Override
            public void loginWithToken(String username, String token, String deviceId,
                                       String realm, String server, boolean rootDelegationAllowed, String requestId) {
                // Field mapping to keys: username goes to TOKEN_ID, token to TOKEN_SECRET, server
                // to DOMAIN, rootDelegationAllowed to PURCHASE_LICENSE and requestId to CUSTOM_ID.
                // Changing a parameter order here changes what the receiving side sees.
                Intent intent = new Intent("com.ixtevik.android.action.AUTHENTICATION_LOGIN_WITH_TOKEN");
                intent.putExtra("extra.TOKEN_ID", username);
                intent.putExtra("extra.TOKEN_SECRET", token);
                intent.putExtra("extra.DEVICE_ID", deviceId);
                intent.putExtra("extra.REALM", realm);
                intent.putExtra("extra.DOMAIN", server);
                intent.putExtra("extra.PURCHASE_LICENSE", rootDelegationAllowed);
                intent.putExtra("extra.CUSTOM_ID", requestId);
                // Restricted to the named package, so the token secret is delivered only there and
                // not to every matching receiver.
                intent.setPackage("com.ixtevik.android");
                context.sendBroadcast(intent);
            }

            @Override
            public void pauseOneTimeTokenAuthentication() {
                // Pause and resume presumably pair with a flow started by authenticate; this code
                // sends them regardless of current state and checks nothing locally.
                StringUtils.sendAction(context, "com.ixtevik.android.action.AUTHENTICATE_ONE_TIME_TOKEN_PAUSE");
            }

            @Override
            public void release() {
                // Unregisters only the receiver for the three authentication actions. Any
                // PasswordChallenge already handed out keeps working, because it captures context
                // rather than the receiver.
                if (authenticationStatus != null) {
                    context.unregisterReceiver(commandReceiver);
                }
            }

            @Override
            public void resumeOneTimeTokenAuthentication() {
                StringUtils.sendAction(context, "com.ixtevik.android.action.AUTHENTICATE_ONE_TIME_TOKEN_RESUME");
            }
        };
    }

    /**
     * Returns IxteVikAPI Bluetooth command handle corresponding to the calling context
     *
     * @param context A context from which to send commands and status
     * @param bluetoothStatus Interface to get status messages through, null to skip status updates
     */
    public static IxteVikAPI.BluetoothCommands createBluetoothCommands(Context context,
                                                                         final IxteVikAPI.BluetoothStatus bluetoothStatus) {
        // Forwards either the command error string or a single BluetoothInfo snapshot; there is no
        // other state kept between broadcasts.
        BroadcastReceiver commandReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if ("com.ixtevik.android.action.BLUETOOTH_COMMAND_ERROR".equals(action)) {
                    bluetoothStatus.bluetoothCommandError(intent
                        .getStringExtra("extra.COMMAND_ERROR"));
                } else if ("com.ixtevik.android.action.BLUETOOTH_STATUS".equals(action)) {
                    // null if the extra is missing; a ClassCastException if another Serializable
                    // type was stored under extra.BLUETOOTH.
                    IxteVikAPI.BluetoothInfo ret = (IxteVikAPI.BluetoothInfo) intent
                        .getSerializableExtra("extra.BLUETOOTH");
                    bluetoothStatus.bluetoothUpdated(ret);
                }
            }
        };

        if (bluetoothStatus != null) {
            IntentFilter commandFilter = new IntentFilter();
            commandFilter.addAction("com.ixtevik.android.action.BLUETOOTH_COMMAND_ERROR");
            commandFilter.addAction("com.ixtevik.android.action.BLUETOOTH_STATUS");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(commandReceiver, commandFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(commandReceiver, commandFilter);
            }
        }

        return new IxteVikAPI.BluetoothCommands() {

            @Override
            public void refreshBluetooth() {
                // The answer to this refresh arrives as BLUETOOTH_STATUS, but only if a listener
                // was supplied when the handle was created.
                StringUtils.sendAction(context, "com.ixtevik.android.action.BLUETOOTH_REFRESH");
            }

            @Override
            public void release() {
                if (bluetoothStatus != null) {
                    context.unregisterReceiver(commandReceiver);
                }
            }
        };
    }

    /**
     * Returns IxteVikAPI Bluetooth LE command handle corresponding to the calling context
     *
     * @param context A context from which to send commands and status
     * @param bluetoothLEStatus Interface to get status messages through, null to skip status updates
     */
    public static IxteVikAPI.BluetoothLECommands createBluetoothLECommands(Context context,
                                                                             final IxteVikAPI.BluetoothLEStatus bluetoothLEStatus) {
        // Same shape as the classic Bluetooth factory but with separate action strings, so the two
        // handles never see each other's broadcasts.
        BroadcastReceiver commandReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if ("com.ixtevik.android.action.BLUETOOTH_LE_COMMAND_ERROR".equals(action)) {
                    bluetoothLEStatus.bluetoothLECommandError(intent
                            .getStringExtra("extra.COMMAND_ERROR"));
                } else if ("com.ixtevik.android.action.BLUETOOTH_LE_STATUS".equals(action)) {
                    // null when the extra is absent; the listener must handle a null snapshot.
                    IxteVikAPI.BluetoothLEInfo ret = (IxteVikAPI.BluetoothLEInfo) intent
                            .getSerializableExtra("extra.BLUETOOTH_LE");
                    bluetoothLEStatus.bluetoothLEUpdated(ret);
                }
            }
        };

        if (bluetoothLEStatus != null) {
            IntentFilter commandFilter = new IntentFilter();
            commandFilter.addAction("com.ixtevik.android.action.BLUETOOTH_LE_COMMAND_ERROR");
            commandFilter.addAction("com.ixtevik.android.action.BLUETOOTH_LE_STATUS");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(commandReceiver, commandFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(commandReceiver, commandFilter);
            }
        }

        return new IxteVikAPI.BluetoothLECommands() {

            @Override
            public void refreshBluetoothLE() {
                StringUtils.sendAction(context, "com.ixtevik.android.action.BLUETOOTH_LE_REFRESH");
            }

            @Override
            public void release() {
                if (bluetoothLEStatus != null) {
                    context.unregisterReceiver(commandReceiver);
                }
            }

            @Override
            public void startLEScan() {
                // Start and stop scan are bare actions. Scan results are expected to come back
                // inside later BLUETOOTH_LE_STATUS snapshots, as this handle has no separate
                // result callback.
                StringUtils.sendAction(context, "com.ixtevik.android.action.BLUETOOTH_LE_START_SCAN");
            }

            @Override
            public void stopLEScan() {
                StringUtils.sendAction(context, "com.ixtevik.android.action.BLUETOOTH_LE_STOP_SCAN");
            }

            @Override
            public void requestButtonFunction(final String deviceAddress, final IxteVikAPI.BluetoothLEButtonType buttonType) {
                // Both values are attached under short keys; a null deviceAddress is stored as
                // null rather than rejected.
                Intent intent = new Intent("com.ixtevik.android.action.BLUETOOTH_LE_REQUEST_BUTTON_FUNCTION");
                intent.putExtra("extra.ADDRESS", deviceAddress);
                intent.putExtra("extra.TYPE", buttonType);
                context.sendBroadcast(intent);
            }
        };
    }

    /**
     * Returns IxteVikAPI callsign command handle corresponding to the calling context
     *
     * @param context A context from which to send commands and status
     * @param callsignStatus Interface to get status messages through, null to skip status updates
     */
    public static IxteVikAPI.CallsignCommands createCallsignCommands(Context context,
                                                                       final IxteVikAPI.CallsignStatus callsignStatus) {
        // The only callsign status carries five values at once. A missing boolean defaults to
        // false and missing strings come through as null, so callsignUpdated must accept nulls.
        BroadcastReceiver commandReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                // Guards against a null action before calling equals on it. The other factories
                // get the same effect by calling equals on the constant.
                if (action != null) {
                    if (action.equals("com.ixtevik.android.action.CALLSIGN_UPDATED")) {
                        callsignStatus.callsignUpdated(intent.getBooleanExtra("extra.CALLSIGN_CONFIGURED", false),
                                                       intent.getStringExtra("extra.CALLSIGN_LABEL"),
                                                       intent.getStringExtra("extra.CALLSIGN_CURRENT"),
                                                       intent.getStringExtra("extra.USER_DISPLAYNAME"),
                                                       intent.getStringExtra("extra.USER_TITLE"));
                    } else if (action.equals("com.ixtevik.android.action.CALLSIGN_COMMAND_ERROR")) {
                        callsignStatus.callsignCommandError(intent.getStringExtra("extra.COMMAND_ERROR"));
                    }
                }
            }
        };

        if (callsignStatus != null) {
            IntentFilter commandFilter = new IntentFilter();
            commandFilter.addAction("com.ixtevik.android.action.CALLSIGN_COMMAND_ERROR");
            commandFilter.addAction("com.ixtevik.android.action.CALLSIGN_UPDATED");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(commandReceiver, commandFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(commandReceiver, commandFilter);
            }
        }

        return new IxteVikAPI.CallsignCommands() {
            @Override
            public void refreshCallsign() {
                StringUtils.sendAction(context, "com.ixtevik.android.action.CALLSIGN_REFRESH");
            }

            @Override
            public void release() {
                if (callsignStatus != null) {
                    context.unregisterReceiver(commandReceiver);
                }
            }

            // The id is passed through without validation; an unknown id is the receiving side's
            // concern and would come back as CALLSIGN_COMMAND_ERROR.
            @Override
            public void setCallsign(String callsignUuid) {
                Intent intent = new Intent("com.ixtevik.android.action.CALLSIGN_SET");
                intent.putExtra("extra.CALLSIGN_NEW", callsignUuid);
                context.sendBroadcast(intent);
            }
        };
    }

    /**
     * Returns IxteVikAPI channel command handle corresponding to the calling context
     *
     * @param context A context from which to send commands and status
     * @param channelListener Interface to get status messages through, null to skip status updates
     */
    public static IxteVikAPI.ChannelCommands createChannelCommands(Context context,
                                                                     final IxteVikAPI.ChannelStatus channelListener) {
        // Apart from the error string, every channel action maps to a no-argument callback. The
        // listener must call back into its own state, or request a refresh, to learn what changed.
        BroadcastReceiver commandReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if (action != null) {
                    // Actions matching none of the cases are ignored; the filter below admits only
                    // these six, so the default path is not taken in practice.
                    switch (action) {
                        case "com.ixtevik.android.action.CHANNEL_COMMAND_ERROR":
                            channelListener.channelCommandError(intent.getStringExtra("extra.COMMAND_ERROR"));
                            break;
                        case "com.ixtevik.android.action.CHANNEL_UPDATED":
                            channelListener.channelUpdated();
                            break;
                        case "com.ixtevik.android.action.CHANNEL_JOIN_COMPLETED":
                            channelListener.channelJoinCompleted();
                            break;
                        case "com.ixtevik.android.action.CHANNEL_LEAVE_COMPLETED":
                            channelListener.channelLeaveCompleted();
                            break;
                        case "com.ixtevik.android.action.CHANNEL_START_SCAN_COMPLETED":
                            channelListener.channelStartScanCompleted();
                            break;
                        case "com.ixtevik.android.action.CHANNEL_STOP_SCAN_COMPLETED":
                            channelListener.channelStopScanCompleted();
                            break;
                    }
                }
            }
        };

        if (channelListener != null) {
            IntentFilter commandFilter = new IntentFilter();
            commandFilter.addAction("com.ixtevik.android.action.CHANNEL_COMMAND_ERROR");
            commandFilter.addAction("com.ixtevik.android.action.CHANNEL_UPDATED");
            commandFilter.addAction("com.ixtevik.android.action.CHANNEL_JOIN_COMPLETED");
            commandFilter.addAction("com.ixtevik.android.action.CHANNEL_LEAVE_COMPLETED");
            commandFilter.addAction("com.ixtevik.android.action.CHANNEL_START_SCAN_COMPLETED");
            commandFilter.addAction("com.ixtevik.android.action.CHANNEL_STOP_SCAN_COMPLETED");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(commandReceiver, commandFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(commandReceiver, commandFilter);
            }
        }

        return new IxteVikAPI.ChannelCommands() {
            @Override
            public void joinChannel(String channelId) {
                Intent intent = new Intent("com.ixtevik.android.action.CHANNEL_JOIN");
                intent.putExtra("extra.CHANNEL_ID", channelId);
                context.sendBroadcast(intent);
            }

            @Override
            public void leaveChannel() {
                StringUtils.sendAction(context, "com.ixtevik.android.action.CHANNEL_LEAVE");
            }

            @Override
            public void release() {
                if (channelListener != null) {
                    context.unregisterReceiver(commandReceiver);
                }
            }

            @Override
            public void scanChannel(String channelId) {
                Intent intent = new Intent("com.ixtevik.android.action.CHANNEL_START_SCAN");
                intent.putExtra("extra.CHANNEL_ID", channelId);
                context.sendBroadcast(intent);
            }

            @Override
            public void stopScanChannel(String channelId) {
                Intent intent = new Intent("com.ixtevik.android.action.CHANNEL_STOP_SCAN");
                intent.putExtra("extra.CHANNEL_ID", channelId);
                context.sendBroadcast(intent);
            }

            @Override
            public IxteVikAPI.ChannelSubscriptionHandle subscribeChannels() {
                // A fresh SecureRandom for each subscription makes each handle id unpredictable
                // and very unlikely to collide with another subscriber's.
                SecureRandom random = new SecureRandom();
                // BigInteger(130, random) is uniform in 0 to 2^130 − 1, and toString(16) prints it
                // without leading zeros. That gives at most 33 hex digits (32 digits cover 128
                // bits), and fewer when the top bits are zero.
                final String handle = new BigInteger(130, random).toString(16);

                // The subscription is started immediately by this broadcast, even before the
                // caller holds the returned handle.
                Intent intent = new Intent("com.ixtevik.android.action.CHANNELS_SUBSCRIBE");
                intent.putExtra("extra.CHANNELS_SUBSCRIPTION_ID", handle);
                context.sendBroadcast(intent);

                // The returned handle closes over the id and context. Invoking it sends the
                // matching unsubscribe, and each call sends one more broadcast with the same id,
                // since there is no local flag to stop repeats.
                IxteVikAPI.ChannelSubscriptionHandle channelSubscriptionHandle =
                    () -> sendChannelsUnsubscribe(handle, context);
                return channelSubscriptionHandle;
            }
        };
    }

    /**
     * Package-private static helper for the subscription handle. It mirrors the subscribe intent
     * with the same extra key, so the other side can match the two by id.
     */
    static void sendChannelsUnsubscribe(String handle, Context context) {
        Intent intent = new Intent("com.ixtevik.android.action.CHANNELS_UNSUBSCRIBE");
        intent.putExtra("extra.CHANNELS_SUBSCRIPTION_ID", handle);
        context.sendBroadcast(intent);
    }

    /**
     * Returns IxteVikAPI connecting command handle corresponding to the calling context
     *
     * @param context A context from which to send commands and status
     * @param connectingStatus Interface to get status messages through, null to skip status updates
     */
    public static IxteVikAPI.ConnectingCommands createConnectingCommands(Context context,
                                                                           final IxteVikAPI.ConnectingStatus connectingStatus) {
        // Forwards the command error string or a single Connecting snapshot to connectingStatus.
        BroadcastReceiver commandReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if ("com.ixtevik.android.action.CONNECTING_COMMAND_ERROR".equals(action)) {
                    connectingStatus.connectingCommandError(intent
                        .getStringExtra("extra.COMMAND_ERROR"));
                } else if ("com.ixtevik.android.action.CONNECTING_STATUS".equals(action)) {
                    // The cast object is passed on directly; it is null when the extra is missing.
                    IxteVikAPI.Connecting ret = (IxteVikAPI.Connecting) intent
                        .getSerializableExtra("extra.CONNECTING");
                    connectingStatus.connectingUpdated(ret);
                }
            }
        };

        if (connectingStatus != null) {
            IntentFilter commandFilter = new IntentFilter();
            commandFilter.addAction("com.ixtevik.android.action.CONNECTING_COMMAND_ERROR");
            commandFilter.addAction("com.ixtevik.android.action.CONNECTING_STATUS");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(commandReceiver, commandFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(commandReceiver, commandFilter);
            }
        }

        return new IxteVikAPI.ConnectingCommands() {
            @Override
            public void refreshConnecting() {
                StringUtils.sendAction(context, "com.ixtevik.android.action.CONNECTING_REFRESH");
            }

            @Override
            public void dismiss() {
                // Built directly rather than through StringUtils.sendAction, but it carries no
                // extras either.
                Intent intent = new Intent("com.ixtevik.android.action.CONNECTING_DISMISS");
                context.sendBroadcast(intent);
            }

            @Override
            public void release() {
                if (connectingStatus != null) {
                    context.unregisterReceiver(commandReceiver);
                }
            }
        };
    }

    /**
     * Returns IxteVikAPI dialog command handle corresponding to the calling context
     *
     * @param context A context from which to send commands and status
     * @param dialogStatus Interface to get status messages through, null to skip status updates
     */
    public static IxteVikAPI.DialogCommands createDialogCommands(Context context,
                                                                   final IxteVikAPI.DialogStatus dialogStatus) {
        // Dialogs are identified by integer id. Updates and dismissals both target one id, while
        // the rebuild action asks the listener to redraw all dialogs it knows about.
        BroadcastReceiver commandReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action != null) {
                    switch (action) {
                        case "com.ixtevik.android.action.DIALOG_UPDATE": {
                            // Title and message are read with getSerializableExtra and cast to
                            // String, so the sender may store them as Serializable strings. A
                            // non-String value would throw ClassCastException here.
                            String title = (String) intent
                                    .getSerializableExtra("extra.DIALOG_TITLE");
                            String message = (String) intent
                                    .getSerializableExtra("extra.DIALOG_MESSAGE");
                            // A missing id becomes -1 and is still passed on, so dialogUpdated and
                            // dismissDialog must tolerate -1.
                            final int dialogID = intent.getIntExtra("extra.DIALOG_ID", -1);
                            // Raw list of options; it is null if the dialog has none or the extra
                            // is absent.
                            List ret = (List) intent
                                    .getSerializableExtra("extra.DIALOG_OPTIONS");
                            dialogStatus.dialogUpdated(dialogID, title, message, ret);
                            break;
                        }
                        case "com.ixtevik.android.action.DIALOG_DISMISS": {
                            final int dialogID = intent.getIntExtra("extra.DIALOG_ID", -1);
                            dialogStatus.dismissDialog(dialogID);
                            break;
                        }
                        case "com.ixtevik.android.action.DIALOG_REBUILD_DIALOGS":
                            dialogStatus.rebuildDialogs();
                            break;
                    }
                }
            }
        };

        if (dialogStatus != null) {
            IntentFilter commandFilter = new IntentFilter();
            commandFilter.addAction("com.ixtevik.android.action.DIALOG_UPDATE");
            commandFilter.addAction("com.ixtevik.android.action.DIALOG_DISMISS");
            commandFilter.addAction("com.ixtevik.android.action.DIALOG_REBUILD_DIALOGS");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(commandReceiver, commandFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(commandReceiver, commandFilter);
            }
        }

        return new IxteVikAPI.DialogCommands() {
            @Override
            public void bringAllDialogsToFront() {
                // Bring-to-front affects all dialogs, and refreshDialog targets one. Both are
                // fire-and-forget; refreshed content returns as DIALOG_UPDATE.
                Intent intent = new Intent("com.ixtevik.android.action.DIALOG_BRING_TO_FRONT");
                context.sendBroadcast(intent);
            }

            @Override
            public void refreshDialog(int dialogID) {
                Intent intent = new Intent("com.ixtevik.android.action.DIALOG_REFRESH");
                // The int is sent as given; no check ties it to an id the receiver has previously
                // seen.
                intent.putExtra("extra.DIALOG_ID", dialogID);
                context.sendBroadcast(intent);
            }

            @Override
            public void release() {
                if (dialogStatus != null) {
                    context.unregisterReceiver(commandReceiver);
                }
            }
        };
    }

    /**
     * Returns IxteVikAPI emergency command handle corresponding to the calling context
     *
     * @param context A context from which to send commands and status
     * @param emergencyStatus Interface to get status messages through, null to skip status updates
     */
    public static IxteVikAPI.EmergencyCommands createEmergencyCommands(Context context,
                                                                         final IxteVikAPI.EmergencyStatus emergencyStatus) {
        // Emergency status is a flat record. Three booleans default to false when missing, and two
        // TriggerStatus values are cast from Serializable extras and may be null.
        BroadcastReceiver commandReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if (action != null) {
                    // The single-statement if/else without braces means each branch covers exactly
                    // one listener call. Adding a second statement to a branch needs braces.
                    if (action.equals("com.ixtevik.android.action.EMERGENCY_COMMAND_ERROR"))
                        emergencyStatus.emergencyCommandError(intent.getStringExtra("extra.COMMAND_ERROR"));
                    else if (action.equals("com.ixtevik.android.action.EMERGENCY_STATUS"))
                        emergencyStatus.emergencyUpdated(intent.getBooleanExtra("extra.EMERGENCY", false),
                                intent.getBooleanExtra("extra.PENDING_EMERGENCY_ACTIVE", false),
                                intent.getBooleanExtra("extra.ACTIVE_EMERGENCY_ACTIVE", false),
                                (IxteVikAPI.TriggerStatus) intent.getSerializableExtra("extra.SMS_STATUS"),
                                (IxteVikAPI.TriggerStatus) intent.getSerializableExtra("extra.IP_STATUS"));
                }
            }
        };

        if (emergencyStatus != null) {
            IntentFilter commandFilter = new IntentFilter();
            commandFilter.addAction("com.ixtevik.android.action.EMERGENCY_COMMAND_ERROR");
            commandFilter.addAction("com.ixtevik.android.action.EMERGENCY_STATUS");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(commandReceiver, commandFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(commandReceiver, commandFilter);
            }
        }

        return new IxteVikAPI.EmergencyCommands() {
            @Override
            public void raiseAlarm() {
                // Raise, clear and refresh are bare actions; the resulting state is reported back
                // only through EMERGENCY_STATUS.
                StringUtils.sendAction(context, "com.ixtevik.android.action.RAISE_ALARM");
            }

            @Override
            public void clearAlarm() {
                StringUtils.sendAction(context, "com.ixtevik.android.action.CLEAR_ALARM");
            }

            @Override
            public void refreshEmergency() {
                StringUtils.sendAction(context, "com.ixtevik.android.action.ACTION_EMERGENCY_REFRESH");
            }

            @Override
            public void release() {
                if (emergencyStatus != null) {
                    context.unregisterReceiver(commandReceiver);
                }
            }
        };
    }

    /**
     * Returns IxteVikAPI mode and service command handle corresponding to the calling context
     *
     * @param context A context from which to send commands and status
     * @param modeStatus Interface to get status messages through, null to skip status updates
     */
    public static IxteVikAPI.ModeCommands createModeCommands(Context context, String appName,
                                                               boolean boundToForegroundActivity,
                                                               final IxteVikAPI.ModeStatus modeStatus) {
        // The only mode factory that takes extra arguments. appName names the package hosting the
        // service, and boundToForegroundActivity chooses how the service is started. No error
        // action is listened for.
        BroadcastReceiver commandReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if ("com.ixtevik.android.action.MODE_STATUS".equals(action)) {
                    // null if the extra is absent; passed on unchanged.
                    IxteVikAPI.Mode ret = (IxteVikAPI.Mode) intent.getSerializableExtra("extra.MODE");
                    modeStatus.modeStatus(ret);
                }

            }
        };

        if (modeStatus != null) {
            IntentFilter commandFilter = new IntentFilter();
            commandFilter.addAction("com.ixtevik.android.action.MODE_STATUS");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(commandReceiver, commandFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(commandReceiver, commandFilter);
            }
        }

        return new IxteVikAPI.ModeCommands() {
            @Override
            public void startServiceWithModeRefresh() {
                // Unlike the broadcast commands, this is an explicit service intent. setClassName
                // uses appName as the package and a fixed class name, so a wrong appName makes the
                // start fail or find nothing.
                Intent intent = new Intent("com.ixtevik.android.action.MODE_START_SERVICE_WITH_MODE_REFRESH");
                intent.setClassName(appName, "com.ixtevik.android.service.IxteVikService");
                try {
                    // On Android 8 and later a background app may not call startService, so the
                    // foreground path is used when the caller is tied to a visible activity.
                    // startForegroundService requires API 26 or higher.
                    if (boundToForegroundActivity)
                        context.startForegroundService(intent);
                    else
                        context.startService(intent);
                } catch (Exception e) {
                    // Start failures, such as a disallowed background start or a missing service,
                    // are logged and swallowed. The caller gets no error, and modeStatus receives
                    // no update in that case.
                    Log.e(TAG, "Exception when starting IxteVik Service.", e);
                }
            }

            @Override
            public void release() {
                // Unregisters only the MODE_STATUS receiver; it does not stop the service. That is
                // done by the static stopService below.
                if (modeStatus != null) {
                    context.unregisterReceiver(commandReceiver);
                }
            }
        };
    }

    /**
     * Returns IxteVikAPI online command handle corresponding to the calling context
     *
     * @param context A context from which to send commands and status
     * @param onlineStatus Interface to get status messages through, null to skip status updates
     */
    public static IxteVikAPI.OnlineCommands createOnlineCommands(Context context,
                                                                   final IxteVikAPI.OnlineStatus onlineStatus) {
        // Listens only for the error action; the online handle gets no status snapshots of its
        // own.
        BroadcastReceiver commandReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if ("com.ixtevik.android.action.ONLINE_COMMAND_ERROR".equals(action)) {
                    onlineStatus.onlineCommandError(intent
                        .getStringExtra("extra.COMMAND_ERROR"));
                }
            }
        };

        if (onlineStatus != null) {
            IntentFilter commandFilter = new IntentFilter();
            commandFilter.addAction("com.ixtevik.android.action.ONLINE_COMMAND_ERROR");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(commandReceiver, commandFilter, Context.RECEIVER_EXPORTED);
            } else {
            context.registerReceiver(commandReceiver, commandFilter);
            }
        }

        return new IxteVikAPI.OnlineCommands() {

            @Override
            public void goOffline(boolean ignoreRestrictions) {
                // The flag travels under the same key that AuthenticationCommands uses for its own
                // offline-or-abort action, but under a different action string.
                context.sendBroadcast(new Intent("com.ixtevik.android.action.GO_OFFLINE")
                    .putExtra("extra.IGNORE_EMERGENCY_RESTRICTION", ignoreRestrictions));
            }

            @Override
            public void release() {
                if (onlineStatus != null) {
                    context.unregisterReceiver(commandReceiver);
                }
            }
        };
    }

    /**
     * Returns IxteVikAPI permissions command handle corresponding to the calling context
     *
     * @param context A context from which to send commands and status
     * @param permissionsStatus Interface to get status messages through, null to skip status updates
     */
    public static IxteVikAPI.PermissionsCommands createPermissionsCommands(Context context,
                                                                             final IxteVikAPI.PermissionsStatus permissionsStatus) {
        // Permissions status is reduced to one boolean, which defaults to false when the extra is
        // missing. A malformed broadcast therefore reads as "not granted".
        BroadcastReceiver commandReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if ("com.ixtevik.android.action.PERMISSIONS_COMMAND_ERROR".equals(action)) {
                    permissionsStatus.permissionsCommandError(intent
                        .getStringExtra("extra.COMMAND_ERROR"));
                } else if ("com.ixtevik.android.action.PERMISSIONS_STATUS".equals(action)) {
                    // getBooleanExtra returns the default when the extra is stored with another
                    // type, so a mismatch also reads as false.
                    boolean ret = intent
                        .getBooleanExtra("extra.PERMISSIONS", false);
                    permissionsStatus.permissionsRefreshed(ret);
                }
            }
        };

        if (permissionsStatus != null) {
            IntentFilter commandFilter = new IntentFilter();
            commandFilter.addAction("com.ixtevik.android.action.PERMISSIONS_COMMAND_ERROR");
            commandFilter.addAction("com.ixtevik.android.action.PERMISSIONS_STATUS");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(commandReceiver, commandFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(commandReceiver, commandFilter);
            }
        }

        return new IxteVikAPI.PermissionsCommands() {
            @Override
            public void refreshPermissions() {
                StringUtils.sendAction(context, "com.ixtevik.android.action.PERMISSIONS_REFRESH");
            }

            @Override
            public void release() {
                if (permissionsStatus != null) {
                    context.unregisterReceiver(commandReceiver);
                }
            }
        };
    }

    /**
     * Returns IxteVikAPI presence command handle corresponding to the calling context
     *
     * @param context A context from which to send commands and status
     * @param presenceStatus Interface to get status messages through, null to skip status updates
     */
    public static IxteVikAPI.PresenceCommands createPresenceCommands(Context context,
                                                                       final IxteVikAPI.PresenceStatus presenceStatus) {
        // Declared final, although the effectively-final commandReceiver in the other factories is
        // captured by release() the same way.
        final BroadcastReceiver commandReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if ("com.ixtevik.android.action.PRESENCE_COMMAND_ERROR".equals(action)) {
                    presenceStatus.presenceCommandError(intent
                        .getStringExtra("extra.COMMAND_ERROR"));
                } else if ("com.ixtevik.android.action.PRESENCE_STATUS".equals(action)) {
                    // null when missing; ClassCastException if the extra holds a different type.
                    IxteVikAPI.Presence ret = (IxteVikAPI.Presence) intent
                        .getSerializableExtra("extra.PRESENCE");
                    presenceStatus.presenceUpdated(ret);
                }
            }
        };

        if (presenceStatus != null) {
            IntentFilter commandFilter = new IntentFilter();
            commandFilter.addAction("com.ixtevik.android.action.PRESENCE_COMMAND_ERROR");
            commandFilter.addAction("com.ixtevik.android.action.PRESENCE_STATUS");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(commandReceiver, commandFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(commandReceiver, commandFilter);
            }
        }

        return new IxteVikAPI.PresenceCommands() {
            @Override
            public void refreshPresence() {
                StringUtils.sendAction(context, "com.ixtevik.android.action.PRESENCE_REFRESH");
            }

            @Override
            public void release() {
                if (presenceStatus != null) {
                    context.unregisterReceiver(commandReceiver);
                }
            }

            @Override
            public IxteVikAPI.PresenceSubscriptionHandle subscribePresence() {
                // Same random-handle scheme as the channel subscription: up to 33 hex digits drawn
                // from 130 random bits. Presence and channel ids are sent under different extra
                // keys, so the two never clash.
                SecureRandom random = new SecureRandom();
                final String handle = new BigInteger(130, random).toString(16);

                Intent intent = new Intent("com.ixtevik.android.action.PRESENCE_SUBSCRIBE");
                intent.putExtra("extra.PRESENCE_SUBSCRIPTION_ID", handle);
                context.sendBroadcast(intent);

                // Calling the handle sends PRESENCE_UNSUBSCRIBE with the captured id. Nothing
                // prevents repeated calls, and each call sends another broadcast.
                IxteVikAPI.PresenceSubscriptionHandle presenceSubscriptionHandle =
                    () -> sendPresenceUnsubscribe(handle, context);
                return presenceSubscriptionHandle;
            }
        };
    }
    /**
     * Stops IxteVikService.
     *
     * @param context Context from which to send the command.
     */
    public static void stopService(Context context) {
        // Independent of any handle. It does not release existing handles, so their receivers stay
        // registered until each one is released.
        StringUtils.sendAction(context, "com.ixtevik.android.action.STOP_SERVICE");
    }

    /**
     * Package-private so the lambda in subscribePresence can call it; the intent carries no
     * package restriction.
     */
    static void sendPresenceUnsubscribe(String handle, Context context) {
        Intent intent = new Intent("com.ixtevik.android.action.PRESENCE_UNSUBSCRIBE");
        intent.putExtra("extra.PRESENCE_SUBSCRIPTION_ID", handle);
        context.sendBroadcast(intent);

    }
    /**
     * Returns IxteVikAPI queue management command handle corresponding to the calling context
     *
     * @param context A context from which to send commands and status
     * @param queueManagementStatus Interface to get status messages through, null to skip status updates
     */
    public static IxteVikAPI.QueueManagementCommands createQueueManagementCommands(
        Context context,
        final IxteVikAPI.QueueManagementStatus queueManagementStatus) {
        // Queue management has two kinds of status, queue info and tickets, each carrying a raw
        // list. The error action is checked first.
        final BroadcastReceiver commandReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if ("com.ixtevik.android.action.QUEUE_MANAGEMENT_COMMAND_ERROR".equals(action)) {
                    queueManagementStatus.queueManagementCommandError(intent
                        .getStringExtra("extra.COMMAND_ERROR"));
                } else {
                    // The nested if/else chain ignores any action other than the three admitted by
                    // the filter.
                    if ("com.ixtevik.android.action.QUEUE_INFO_STATUS".equals(action)) {
                        // Either list may be null when its extra is absent.
                        List queueInfo = (List) intent
                            .getSerializableExtra("extra.QUEUE_INFO");
                        queueManagementStatus.queuesUpdated(queueInfo);
                    }
                    else if ("com.ixtevik.android.action.QUEUE_TICKETS_STATUS".equals(action)) {
                        List tickets = (List) intent
                            .getSerializableExtra("extra.QUEUE_TICKETS");
                        queueManagementStatus.ticketsUpdated(tickets);
                    }
                }
            }
        };

        if (queueManagementStatus != null) {
            IntentFilter commandFilter = new IntentFilter();
            commandFilter.addAction("com.ixtevik.android.action.QUEUE_MANAGEMENT_COMMAND_ERROR");
            commandFilter.addAction("com.ixtevik.android.action.QUEUE_INFO_STATUS");
            commandFilter.addAction("com.ixtevik.android.action.QUEUE_TICKETS_STATUS");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(commandReceiver, commandFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(commandReceiver, commandFilter);
            }
        }

        return new IxteVikAPI.QueueManagementCommands() {
            @Override
            public void acknowledgeTickets() {
                // Acknowledge sends no ticket ids, so it applies to whatever tickets the other
                // side currently holds.
                StringUtils.sendAction(context, "com.ixtevik.android.action.QUEUE_TICKETS_ACKNOWLEDGE");
            }

            @Override
            public void refreshQueues() {
                StringUtils.sendAction(context, "com.ixtevik.android.action.QUEUE_INFO_REFRESH");
            }

            @Override
            public void refreshTickets() {
                StringUtils.sendAction(context, "com.ixtevik.android.action.QUEUE_TICKETS_REFRESH");
            }

            @Override
            public void release() {
                if (queueManagementStatus != null) {
                    context.unregisterReceiver(commandReceiver);
                }
            }
        };
    }

    /**
     * Returns IxteVikAPI session command handle corresponding to the calling context
     *
     * @param context A context from which to send commands and status
     * @param sessionStatus Interface to get status messages through, null to skip status updates
     */
    public static IxteVikAPI.SessionCommands createSessionCommands(Context context,
                                                                     final IxteVikAPI.SessionStatus sessionStatus) {
        // Forwards the error string or a single Session snapshot to sessionStatus.
        BroadcastReceiver commandReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if ("com.ixtevik.android.action.SESSION_COMMAND_ERROR".equals(action)) {
                    sessionStatus.sessionCommandError(intent
                        .getStringExtra("extra.COMMAND_ERROR"));
                } else if ("com.ixtevik.android.action.SESSION_STATUS".equals(action)) {
                    // null when absent; a different Serializable type causes a ClassCastException.
                    IxteVikAPI.Session ret = (IxteVikAPI.Session) intent
                        .getSerializableExtra("extra.SESSION");
                    sessionStatus.sessionUpdated(ret);
                }
            }
        };

        if (sessionStatus != null) {
            IntentFilter commandFilter = new IntentFilter();
            commandFilter.addAction("com.ixtevik.android.action.SESSION_COMMAND_ERROR");
            commandFilter.addAction("com.ixtevik.android.action.SESSION_STATUS");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(commandReceiver, commandFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(commandReceiver, commandFilter);
            }
        }

        return new IxteVikAPI.SessionCommands() {

            @Override
            public void refreshSession() {
                StringUtils.sendAction(context, "com.ixtevik.android.action.SESSION_REFRESH");
            }

            @Override
            public void release() {
                if (sessionStatus != null) {
                    context.unregisterReceiver(commandReceiver);
                }
            }
        };
    }

    /**
     * Returns IxteVikAPI status command handle corresponding to the calling context
     *
     * @param context A context from which to send commands and status
     * @param statusStatus Interface to get status messages through, null to skip status updates
     */
    public static IxteVikAPI.StatusCommands createStatusCommands(Context context,
                                                                   final IxteVikAPI.StatusStatus statusStatus) {
        // Status updates carry a configured flag (false when missing), the current Status and a
        // raw list of available statuses. The list is read first, but all three reach the listener
        // in one call.
        BroadcastReceiver commandReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if (action != null) {
                    if (action.equals("com.ixtevik.android.action.STATUS_COMMAND_ERROR")) {
                        statusStatus.statusCommandError(intent.getStringExtra("extra.COMMAND_ERROR"));
                    } else if (action.equals("com.ixtevik.android.action.STATUS_UPDATED")) {
                        List available = (List) intent.getSerializableExtra("extra.STATUS_AVAILABLE");
                        // The current status is cast inline and may be null.
                        statusStatus.statusUpdated(intent.getBooleanExtra("extra.STATUS_CONFIGURED", false),
                                                   (IxteVikAPI.Status) intent.getSerializableExtra("extra.STATUS_CURRENT"),
                                                   available);
                    }
                }
            }
        };

        if (statusStatus != null) {
            IntentFilter commandFilter = new IntentFilter();
            commandFilter.addAction("com.ixtevik.android.action.STATUS_COMMAND_ERROR");
            commandFilter.addAction("com.ixtevik.android.action.STATUS_UPDATED");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(commandReceiver, commandFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(commandReceiver, commandFilter);
            }
        }

        return new IxteVikAPI.StatusCommands() {
            @Override
            public void refreshStatus() {
                StringUtils.sendAction(context, "com.ixtevik.android.action.STATUS_REFRESH");
            }

            @Override
            public void release() {
                if (statusStatus != null) {
                    context.unregisterReceiver(commandReceiver);
                }
            }

            @Override
            public void setStatus(String statusUuid) {
                // The uuid is sent as given. Errors come back as STATUS_COMMAND_ERROR, and the new
                // state as STATUS_UPDATED.
                Intent intent = new Intent("com.ixtevik.android.action.STATUS_SET");
                intent.putExtra("extra.STATUS_UUID", statusUuid);
                context.sendBroadcast(intent);
            }
        };
    }


    /**
     * Returns IxteVikAPI talkburst command handle corresponding to the calling context
     *
     * @param context A context from which to send commands and status
     * @param talkburstStatus Interface to get status messages through, null to skip status updates
     */
    public static IxteVikAPI.TalkburstCommands createTalkburstCommands(Context context,
                                                                         final IxteVikAPI.TalkburstStatus talkburstStatus) {
        // Forwards the error string or a single Talkburst snapshot to talkburstStatus.
        BroadcastReceiver commandReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if ("com.ixtevik.android.action.TALKBURST_COMMAND_ERROR".equals(action)) {
                    talkburstStatus.talkburstCommandError(intent
                        .getStringExtra("extra.COMMAND_ERROR"));
                } else if ("com.ixtevik.android.action.TALKBURST_STATUS".equals(action)) {
                    // null when absent; passed through unchanged.
                    IxteVikAPI.Talkburst ret = (IxteVikAPI.Talkburst) intent
                        .getSerializableExtra("extra.TALKBURST");
                    talkburstStatus.talkburstUpdated(ret);
                }
            }
        };

        if (talkburstStatus != null) {
            IntentFilter commandFilter = new IntentFilter();
            commandFilter.addAction("com.ixtevik.android.action.TALKBURST_COMMAND_ERROR");
            commandFilter.addAction("com.ixtevik.android.action.TALKBURST_STATUS");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(commandReceiver, commandFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(commandReceiver, commandFilter);
            }
        }

        return new IxteVikAPI.TalkburstCommands() {
            @Override
            public void refreshTalkburst() {
                StringUtils.sendAction(context, "com.ixtevik.android.action.TALKBURST_REFRESH");
            }

            @Override
            public void release() {
                if (talkburstStatus != null) {
                    context.unregisterReceiver(commandReceiver);
                }
            }

            @Override
            public void startTransmission(boolean playBeep) {
                // Start and stop share the extra.BEEP key; each call carries its own flag, so a
                // beep can be played on start but not on stop.
                Intent intent = new Intent("com.ixtevik.android.action.START_TRANSMISSION");
                intent.putExtra("extra.BEEP", playBeep);
                context.sendBroadcast(intent);
            }

            @Override
            public void stopTransmission(boolean playBeep) {
                Intent intent = new Intent("com.ixtevik.android.action.STOP_TRANSMISSION");
                intent.putExtra("extra.BEEP", playBeep);
                context.sendBroadcast(intent);
            }
        };
    }

    /**
     * Returns IxteVikAPI USB command handle corresponding to the calling context
     *
     * @param context A context from which to send commands and status
     * @param usbStatus Interface to get status messages through, null to skip status updates
     */
    public static IxteVikAPI.USBCommands createUSBCommands(Context context,
                                                             IxteVikAPI.USBStatus usbStatus) {
        // The USB actions use short strings with no package prefix, and the same strings appear in
        // the filter, the receiver and refreshUSB, so all three must change together. usbStatus is
        // not declared final but is effectively final, which the inner classes require.
        BroadcastReceiver commandReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if ("action.USB_COMMAND_ERROR".equals(action)) {
                    usbStatus.usbCommandError(intent.getStringExtra("extra.COMMAND_ERROR"));
                } else if ("action.USB_STATUS".equals(action)) {
                    // null when absent; ClassCastException on a mismatched type.
                    IxteVikAPI.USBInfo ret = (IxteVikAPI.USBInfo) intent.getSerializableExtra("extra.USB");
                    usbStatus.usbUpdated(ret);
                }
            }
        };

        if (usbStatus != null) {
            IntentFilter commandFilter = new IntentFilter();
            commandFilter.addAction("action.USB_COMMAND_ERROR");
            commandFilter.addAction("action.USB_STATUS");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(commandReceiver, commandFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(commandReceiver, commandFilter);
            }
        }

        return new IxteVikAPI.USBCommands() {
            @Override
            public void refreshUSB() {
                // Sends the short-form refresh action; the reply is expected as action.USB_STATUS.
                StringUtils.sendAction(context, "action.USB_REFRESH");
            }

            @Override
            public void release() {
                if (usbStatus != null) {
                    context.unregisterReceiver(commandReceiver);
                }
            }
        };
    }

    /**
     * Returns IxteVikAPI verification command handle corresponding to the calling context.
     *
     * @param context A context from which to send commands and status
     * @param verificationStatus Interface to get status messages through, null to skip status
     *                           updates
     */
    public static IxteVikAPI.VerificationCommands createVerificationCommands(Context context,
                                                                               final IxteVikAPI.VerificationStatus verificationStatus) {
        // The two checks are separate ifs rather than else-if. Since one action string cannot
        // equal both constants, at most one callback runs per broadcast.
        BroadcastReceiver commandReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                if ("com.ixtevik.android.action.VERIFICATION_COMMAND_ERROR".equals(action)) {
                    verificationStatus.verificationCommandError(intent
                        .getStringExtra("extra.COMMAND_ERROR"));
                }
                if ("com.ixtevik.android.action.VERIFICATION_AUTOMATIC_SMS".equals(action)) {
                    // The code may be null if the sender omitted the extra; it is passed on
                    // unchanged.
                    verificationStatus.verificationAutomaticFromSMS(intent
                        .getStringExtra("extra.VERIFICATION_CODE"));
                }
            }
        };

        if (verificationStatus != null) {
            IntentFilter commandFilter = new IntentFilter();
            commandFilter.addAction("com.ixtevik.android.action.VERIFICATION_COMMAND_ERROR");
            commandFilter.addAction("com.ixtevik.android.action.VERIFICATION_AUTOMATIC_SMS");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(commandReceiver, commandFilter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(commandReceiver, commandFilter);
            }
        }

        return new IxteVikAPI.VerificationCommands() {
            @Override
            public void refreshAutomaticSMSRetrieval() {
                // Asks the other side to retry automatic retrieval; a code it finds arrives as
                // VERIFICATION_AUTOMATIC_SMS.
                StringUtils.sendAction(context, "com.ixtevik.android.action.VERIFICATION_REFRESH_AUTOMATIC_SMS");
            }

            @Override
            public void supplyVerificationCode(String verificationCode) {
                // The manually entered code uses the same extra key as the automatically retrieved
                // one, with the action, key, value, context argument order.
                StringUtils.sendActionWithExtra(
                    "com.ixtevik.android.action.VERIFICATION_CODE",
                    "extra.VERIFICATION_CODE",
                    verificationCode,
                    context);
            }

            @Override
            public void abortAuthentication() {
                // Sent as a verification action, separate from the abort actions in
                // AuthenticationCommands.
                StringUtils.sendAction(context, "com.ixtevik.android.action.VERIFICATION_ABORT");
            }

            @Override
            public void release() {
                // Same pairing rule as every other handle: unregister only if registration
                // happened, and only once.
                if (verificationStatus != null) {
                    context.unregisterReceiver(commandReceiver);
                }
            }
        };
    }
}
