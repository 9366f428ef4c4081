package com.valvazo.android.services.gta.components.ChangesComponent;

import android.content.Context;
import android.os.Bundle;

import com.valvazo.android.services.support.BaseManager;
import com.valvazo.android.services.support.GsonHelper;

import unnamed.Checks;
import unnamed.StringUtils2;

public class ChangesManager extends BaseManager<ChangesManager.IChanges> {

    public static class Extra {
        public static final String CHANGE_TYPE = "extra_change_type";
        public static final String JSON_DATA = "extra_json_data";
        public static final String PUSH_NOW = "extra_push_now";
        public static final String SUCCESS = "extra_success";
        public static final String MESSAGE = "extra_message";
    }

    public static class Response {
        public static final String CHANGE_STORED = "store_change";
        public static final String QUEUEDATA_STATUS = "changes_queuedata_status";
        public static final String QUEUEDATA_PROGRESS = "changes_queuedata_progress";
    }

    public static class Request {
        public static final String START_SYNC = "start_changes_sync";
    }

    /**
     * The implementation of this interface can listen for events from this manager.
     */
    public interface IChanges {
        void onChangeStored();
        void onQueueStatus(boolean success);
        void onQueueProgress();
    }

    /**
     * Instantiate an object of this class.
     * @param context the application's context.
     */
    public ChangesManager(Context context) {
        super(context, "ChangesManager");
    }

    /**
     * Store a change of type changeType.
     * @param changeType the type of the change to be stored.
     */
    public final void storeChange(String changeType) {
        Bundle args = new Bundle();
        args.putString(Extra.CHANGE_TYPE, changeType);
        // Sent as a response from the service once the change is saved; no JSON data or push flag
        // is added here.
        sendResponse(args, Response.CHANGE_STORED);
    }

    /**
     * Request a sync.
     */
    public final void requestSync() {
        // A manual sync request always asks for an immediate push.
        startChangesSync(true);
    }

    /**
     * Store a change.
     * The data is stored on json format.
     * @param data the data to be stored, given by its type reference. Strings are not allowed.
     * @param changeType the type of the change to be stored.
     * @param syncNow true if client  wishes to force a sync; false otherwise.
     */
    public final void storeChangeData(Object data, String changeType, boolean syncNow) {
        // Raw strings are refused because data is serialised to JSON; this branch reports the
        // failure and returns without sending anything.
        if (data instanceof String) {
            Checks.fail("String not allowed");
            return;

        }

        // The change type, the JSON payload and the push flag travel together in a single request
        // bundle.
        Bundle args = StringUtils2.singleStringBundle(Extra.CHANGE_TYPE, changeType);
        args.putString(Extra.JSON_DATA, GsonHelper.toJson(data));
        args.putBoolean(Extra.PUSH_NOW, syncNow);
        sendRequest(args, Response.CHANGE_STORED);
    }

    public final void startChangesSync(boolean syncNow) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(Extra.PUSH_NOW, syncNow);
        sendRequest(bundle, Request.START_SYNC);
    }

    @Override
    public final void onResponse(Bundle data, String what) {
        // The base class handles the event first; `what` must not be null because equals is called
        // on it directly.
        super.onResponse(data, what);

        if (what.equals(Response.CHANGE_STORED)) {
            // Assumes a listener is set; the extras that are read here are not passed on to the
            // callbacks.
            IChanges callback = (IChanges) this.listener;
            String changeType = data.getString(Extra.CHANGE_TYPE);
            callback.onChangeStored();
        } else if (what.equals(Response.QUEUEDATA_STATUS)) {
            IChanges callback = (IChanges) this.listener;
            boolean success  = data.getBoolean(Extra.SUCCESS);
            String message  = data.getString(Extra.MESSAGE);
            // Only the success flag reaches the listener; the message is dropped.
            callback.onQueueStatus(success);
        } else if (what.equals(Response.QUEUEDATA_PROGRESS)) {
            IChanges callback = (IChanges) this.listener;
            String message  = data.getString(Extra.MESSAGE);
            callback.onQueueProgress();
        }
    }
}
