/*
 * Connects a listener to a background service by two paths. sendRequest starts GTAService with an
 * intent whose action is the request type. sendResponse posts an intent carrying this manager's
 * action to the in-process broadcaster, which queues it for each matching registered receiver.
 * setListener registers one inner receiver under that action, and clearListener or
 * setListener(null) removes it. On delivery the receiver checks the registered flag and the
 * current listener, then passes the extras and response type to onResponse, which subclasses can
 * override. Every change to the broadcaster's receivers map (receiver to entries) and actions map
 * (action to entries) is made while holding the receivers map's lock.
 */
package com.valvazo.android.services.support;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.valvazo.android.services.gta.GTAService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import unnamed.BroadcastRecord;
import unnamed.Checks;
import androidx.core.content.ContextCompat;
import unnamed.LocalBroadcaster;
import unnamed.MessageHandler;
import unnamed.ReceiverEntry;
import unnamed.TraceKit;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Listener is the callback type; the receiver locks on the listener object while it calls
 * onResponse.
 */
public abstract class BaseManager<Listener> {

    public final String action;
    public final Context context;
    public final String tag;

    /**
     * Gates delivery in onReceive; only setListener with a non-null listener sets it true, and
     * only clearListener sets it false.
     */
    public boolean registered;
    public Listener listener;
    /**
     * Non-null exactly while this manager has entries in the broadcaster; setListener creates it
     * and unregisterReceiver clears it.
     */
    public BaseManagerReceiver receiver;

    public BaseManager(Context context, String action) {
        this.context = context;
        this.action = action;
        // The action string also serves as the log tag.
        this.tag = action;

        // Checks.fail reports the problem, then throw null raises a NullPointerException, so no
        // manager is built without a context.
        if (context == null) {
            Checks.fail("Context is null. Functionality is broken.");
            throw null;
        }
    }

    /**
     * Without a listener this only logs a warning; with one set, the base method does nothing
     * more.
     */
    public void onResponse(Bundle extras, String responseType) {
        if (listener == null) {
            Log.w(tag, "Null Listener. Aborting");
            return;
        }
    }

    /**
     * The field is stored before anything else, so the receiver reads the new listener even when
     * it was already registered.
     */
    public final void setListener(Listener listener) {
        this.listener = listener;

        // A null listener only removes the receiver; registered keeps its old value, unlike
        // clearListener.
        if (listener == null) {
            unregisterReceiver();
        } else {
            registered = true;
            String action = this.action;
            // An existing receiver is kept, so swapping one non-null listener for another adds no
            // second registration.
            if (receiver != null) return;
            receiver = new BaseManagerReceiver();

            // Register the receiver with the in-process broadcaster for this manager's action.
            LocalBroadcaster broadcaster = LocalBroadcaster.getInstance(context);
            BaseManagerReceiver receiver = this.receiver;
            // The filter has a single action, so the loop below files the entry under exactly that
            // one key.
            IntentFilter filter = new IntentFilter(action);
            synchronized ((HashMap) broadcaster.receivers) {
                ReceiverEntry entry = new ReceiverEntry(filter, receiver);
                // Each receiver maps to its own list of entries, created with room for one on
                // first registration.
                ArrayList entries = (ArrayList) ((HashMap) broadcaster.receivers).get(receiver);
                if (entries == null) {
                    entries = new ArrayList(1);
                    ((HashMap) broadcaster.receivers).put(receiver, entries);
                }
                entries.add(entry);
                for (int i = 0; i < filter.countActions(); i++) {
                    String filterAction = filter.getAction(i);
                    // The same entry object is also listed under its action, which is the list
                    // sendResponse searches.
                    ArrayList actionEntries = (ArrayList) ((HashMap) broadcaster.actions).get(filterAction);
                    if (actionEntries == null) {
                        actionEntries = new ArrayList(1);
                        ((HashMap) broadcaster.actions).put(filterAction, actionEntries);
                    }
                    actionEntries.add(entry);
                }
            }
        }
    }
    public final void sendRequest(Bundle extras, String requestType) {
        // getMyMemoryState fills the info for this process, whose importance is then compared with
        // IMPORTANCE_FOREGROUND.
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(processInfo);

        // From Android Q on, a process not in the foreground needs ACCESS_BACKGROUND_LOCATION;
        // without it the request is logged, reported to Crashlytics and dropped, and no intent is
        // sent.
        if (processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            Log.w(tag, "App is in background and does not have background location permission, cannot start foreground service with location permission!");
            FirebaseCrashlytics.getInstance().recordException(new GTAService.BackgroundLocationServiceNotAllowedException(
                "App is in background and does not have background location permission, cannot start foreground service!"));
            return;
        }

        // The explicit intent targets GTAService and carries the request type as its action.
        Intent intent = new Intent(this.context, GTAService.class);
        intent.setAction(requestType);

        if (extras != null) {
            intent.putExtras(extras);
            // The trace named after the request type is begun and ended on the extras only when
            // extras are given.
            TraceKit.beginTrace(extras, "BaseManager:sendGenericRequest() ".concat(requestType));
            TraceKit.endTrace(extras, "BaseManager:sendGenericRequest() ".concat(requestType));
        }
        context.startForegroundService(intent);
    }
    public final void sendResponse(Bundle extras, String responseType) {
        // Receivers are matched on this manager's action; the response type goes in
        // extra_response_type, which onReceive requires.
        Intent intent = new Intent(action);
        intent.putExtra("extra_response_type", responseType);

        if (extras != null) {
            // putExtras copies every key, so an extras bundle holding extra_response_type would
            // overwrite the value set just above.
            intent.putExtras(extras);
            TraceKit.beginTrace(extras, "BaseManager:sendGenericResponse() ".concat(responseType));
            TraceKit.endTrace(extras, "BaseManager:sendGenericResponse() ".concat(responseType));
        }

        // Deliver the response to every receiver whose filter matches, through the in-process broadcaster.
        LocalBroadcaster broadcaster = LocalBroadcaster.getInstance(context);
        // Holding the receivers lock keeps registration and unregistration from changing the
        // action lists while they are matched.
        synchronized ((HashMap) broadcaster.receivers) {
            String intentAction = intent.getAction();
            // The MIME type is resolved through the broadcaster's app context content resolver,
            // for the filter's type test.
            String type = intent.resolveTypeIfNeeded(((Context) broadcaster.appContext).getContentResolver());
            Uri data = intent.getData();
            String scheme = intent.getScheme();
            Set<String> categories = intent.getCategories();
            // FLAG_DEBUG_LOG_RESOLUTION on the intent turns on verbose logging of each matching
            // step.
            boolean debug = (intent.getFlags() & Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
            if (debug) {
                Log.v("LocalBroadcastManager", "Resolving type " + type + " scheme " + scheme + " of intent " + intent);
            }
            // Only entries listed under this exact action are tested; with no list, nothing is
            // queued.
            ArrayList entries = (ArrayList) ((HashMap) broadcaster.actions).get(intent.getAction());
            if (entries != null) {
                if (debug) {
                    Log.v("LocalBroadcastManager", "Action list: " + entries);
                }
                ArrayList matches = null;
                for (int i = 0; i < entries.size(); i++) {
                    ReceiverEntry entry = (ReceiverEntry) entries.get(i);
                    if (debug) {
                        Log.v("LocalBroadcastManager", "Matching against filter " + entry.filter);
                    }
                    // The broadcasting flag marks entries already collected in this pass, so one
                    // entry is never queued twice for the same intent.
                    if (entry.broadcasting) {
                        if (debug) {
                            Log.v("LocalBroadcastManager", "  Filter's target already added");
                        }
                    } else {
                        int match = entry.filter.match(intentAction, type, scheme, data, categories, "LocalBroadcastManager");
                        // IntentFilter.match returns a non-negative value on a match and a
                        // negative NO_MATCH code otherwise, which the switch below turns into a
                        // reason for the log.
                        if (match >= 0) {
                            if (debug) {
                                Log.v("LocalBroadcastManager", "  Filter matched!  match=0x" + Integer.toHexString(match));
                            }
                            if (matches == null) {
                                matches = new ArrayList();
                            }
                            matches.add(entry);
                            entry.broadcasting = true;
                        } else if (debug) {
                            String reason;
                            switch (match) {
                                case IntentFilter.NO_MATCH_TYPE:
                                    reason = "type";
                                    break;
                                case IntentFilter.NO_MATCH_DATA:
                                    reason = "data";
                                    break;
                                case IntentFilter.NO_MATCH_ACTION:
                                    reason = "action";
                                    break;
                                case IntentFilter.NO_MATCH_CATEGORY:
                                    reason = "category";
                                    break;
                                default:
                                    reason = "unknown reason";
                                    break;
                            }
                            Log.v("LocalBroadcastManager", "  Filter did not match: " + reason);
                        }
                    }
                }
                if (matches != null) {
                    // Flags are reset before queuing so the next send starts with every entry
                    // unmarked.
                    for (int i = 0; i < matches.size(); i++) {
                        ((ReceiverEntry) matches.get(i)).broadcasting = false;
                    }
                    ((ArrayList) broadcaster.pendingBroadcasts).add(new BroadcastRecord(28, intent, matches, false));
                    // Message code 1 is only sent when none is already waiting, so rapid sends do
                    // not stack duplicate messages.
                    if (!((MessageHandler) broadcaster.handler).hasMessages(1)) {
                        ((MessageHandler) broadcaster.handler).sendEmptyMessage(1);
                    }
                }
            }
        }
    }
    // Callers reach the two senders and the listener setters under further names.
    public void sendAction(Bundle extras, String requestType) { sendRequest(extras, requestType); }
    public void request(Bundle extras, String requestType) { sendRequest(extras, requestType); }
    public void refresh(Bundle extras, String requestType) { sendRequest(extras, requestType); }
    public void getUser(Bundle extras, String requestType) { sendRequest(extras, requestType); }
    public void notifyChanged(Bundle extras, String requestType) { sendRequest(extras, requestType); }
    public void startAction(Bundle extras, String requestType) { sendRequest(extras, requestType); }
    public void postRequest(Bundle extras, String requestType) { sendRequest(extras, requestType); }
    public void sendCommand(Bundle extras, String requestType) { sendRequest(extras, requestType); }
    public void sendMessage(Bundle extras, String requestType) { sendRequest(extras, requestType); }
    public void send(Bundle extras, String requestType) { sendRequest(extras, requestType); }
    public void sendResult(Bundle extras, String responseType) { sendResponse(extras, responseType); }
    public void respond(Bundle extras, String responseType) { sendResponse(extras, responseType); }
    public void broadcast(Bundle extras, String responseType) { sendResponse(extras, responseType); }
    public void broadcastResponse(Bundle extras, String responseType) { sendResponse(extras, responseType); }
    public void sendBroadcast(Bundle extras, String responseType) { sendResponse(extras, responseType); }
    public void publish(Bundle extras, String responseType) { sendResponse(extras, responseType); }
    public void publishState(Bundle extras, String responseType) { sendResponse(extras, responseType); }
    public void sendEvent(Bundle extras, String responseType) { sendResponse(extras, responseType); }
    public void dispatch(Bundle extras, String responseType) { sendResponse(extras, responseType); }
    public void register(Listener listener) { setListener(listener); }
    public void addListener(Listener listener) { setListener(listener); }
    public void registerListener(Listener listener) { setListener(listener); }
    public void subscribe(Listener listener) { setListener(listener); }
    public void attach(Listener listener) { setListener(listener); }
    public void start(Listener listener) { setListener(listener); }
    /**
     * The no-argument forms all go to clearListener, which resets registered as well as removing
     * the receiver.
     */
    public void unregister() { clearListener(); }
    public void removeListener() { clearListener(); }
    public void unregisterListener() { clearListener(); }
    public void unsubscribe() { clearListener(); }
    public void detach() { clearListener(); }
    public void stop() { clearListener(); }

    /**
     * The listener is cleared first, so a delivery that arrives before the receiver is removed
     * finds no listener and returns.
     */
    public final void clearListener() {
        listener = null;
        registered = false;
        unregisterReceiver();
    }

    public final void unregisterReceiver() {
        if (receiver != null) {
            LocalBroadcaster broadcaster = LocalBroadcaster.getInstance(context);
            BaseManagerReceiver receiver = this.receiver;
            synchronized ((HashMap) broadcaster.receivers) {
                // Removing the receiver's key returns all of its entries, each marked dead.
                ArrayList entries = (ArrayList) ((HashMap) broadcaster.receivers).remove(receiver);
                if (entries != null) {
                    for (int i = entries.size() - 1; i >= 0; i--) {
                        ReceiverEntry entry = (ReceiverEntry) entries.get(i);
                        entry.dead = true;
                        for (int j = 0; j < entry.filter.countActions(); j++) {
                            String filterAction = entry.filter.getAction(j);
                            ArrayList actionEntries = (ArrayList) ((HashMap) broadcaster.actions).get(filterAction);
                            if (actionEntries != null) {
                                // Walking the list backwards lets remove(k) delete items without
                                // shifting any not yet visited.
                                for (int k = actionEntries.size() - 1; k >= 0; k--) {
                                    ReceiverEntry actionEntry = (ReceiverEntry) actionEntries.get(k);
                                    // Matching by receiver identity leaves entries of other
                                    // managers under the same action in place.
                                    if (actionEntry.receiver == receiver) {
                                        actionEntry.dead = true;
                                        actionEntries.remove(k);
                                    }
                                }
                                // An empty list is dropped, so sendResponse later finds no list
                                // for that action and queues nothing.
                                if (actionEntries.size() <= 0) {
                                    ((HashMap) broadcaster.actions).remove(filterAction);
                                }
                            }
                        }
                    }
                }
            }
            // Cleared so the next setListener builds and registers a fresh receiver.
            this.receiver = null;
        }
    }

    /**
     * Inner class, so it reads the outer manager's registered and listener fields at delivery
     * time.
     */
    public class BaseManagerReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            // Delivery needs both the registered flag and a non-null listener.
            if (registered) {
                Listener listener = BaseManager.this.listener;
                if (listener == null) {
                    return;
                }

                // Locking on the listener object keeps onResponse from running alongside other
                // code that locks the same listener.
                synchronized (listener) {
                    String responseType = intent.getStringExtra("extra_response_type");
                    // Intents without a response type are ignored.
                    if (responseType != null) {
                        Bundle extras = intent.getExtras();
                        onResponse(extras, responseType);
                    }
                }
            }
        }
    }
}
