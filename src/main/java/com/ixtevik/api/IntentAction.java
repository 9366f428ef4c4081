/*
 * Builds Android Intents from settings captured once in the constructor: action name, data,
 * extras, flags, type and title. makeIntent builds a fresh Intent from them on each call. Each
 * subclass decides in perform how that Intent is delivered. Every field is kept in a serializable
 * form so the action itself can be serialized.
 */
package com.ixtevik.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Common superclass for action which launch intents
 */
abstract class IntentAction implements IxteVikAPI.Action, Serializable {
    private static final long serialVersionUID = 1L;

    private final String action;
    private final int flags;
    /**
     * Kept as a String rather than a Uri because android.net.Uri is not Serializable; makeIntent
     * parses it back on each call.
     */
    private final String data;
    private final Map<String, Serializable> extras;
    private final String title;
    private final IxteVikAPI.ActionType actionType;

    public IntentAction(String action, Uri data, Map<String, Serializable> extras, int flags, IxteVikAPI.ActionType actionType, String title) {
        // Only the action is required; data, extras, type and title may all be null.
        if (action == null) {
            throw new NullPointerException("Null action");
        }
        this.action = action;
        this.data = data != null ? data.toString() : null ;
        // A copy, so later edits to the caller's map do not reach this action; addExtra writes
        // only into this copy.
        this.extras = extras != null ? new HashMap<>(extras) : new HashMap<>();
        this.flags = flags;
        this.actionType = actionType;
        this.title = title;
    }

    public void addExtra(final String key, final Serializable extra) {
        this.extras.put(key, extra);
    }

    @Override
    public IxteVikAPI.ActionType getActionType() {
        return actionType;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public Intent makeIntent(Context ignored) {
        Intent intent = new Intent(action);

        for (Map.Entry<String, Serializable> extrasEntry : this.extras.entrySet()) {
            intent.putExtra(extrasEntry.getKey(), extrasEntry.getValue());
        }

        if (this.data != null) {
            intent.setData(Uri.parse(this.data));
        }

        // setFlags replaces all flags with the stored value, so a subclass that needs more must
        // add them after calling this method.
        intent.setFlags(this.flags);

        return intent;
    }

    @Override
    public abstract void perform(Context context);
}
