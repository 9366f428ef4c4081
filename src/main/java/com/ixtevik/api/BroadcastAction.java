/*
 * Intent-based action that delivers its intent as a broadcast. It passes all intent parts and
 * labels straight to IntentAction.
 */
package com.ixtevik.api;

import android.content.Context;
import android.net.Uri;

import com.ixtevik.api.IxteVikAPI.ActionType;

import java.io.Serializable;
import java.util.Map;

class BroadcastAction extends IntentAction {

    private static final long serialVersionUID = 1L;

    public BroadcastAction(final String action,
                           final Uri data,
                           final Map<String, Serializable> extras,
                           final int flags,
                           final ActionType actionType,
                           final String title) {

        super(action,
                data,
                extras,
                flags,
                actionType,
                title);
    }

    @Override
    public void perform(final Context context) {

        // Builds the intent with the inherited makeIntent, then sends it with
        // Context.sendBroadcast.
        context.sendBroadcast(makeIntent(context));
    }
}
