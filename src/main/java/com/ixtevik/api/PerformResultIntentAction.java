/*
 * Gives each action a numeric ID from a counter shared by all instances. complete reports a
 * perform result by broadcasting it together with that ID.
 */
package com.ixtevik.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An intent action extended with perform result reporting.
 */
final class PerformResultIntentAction extends BroadcastAction implements ServiceAPI.ServicePerformResultAction {
    private static final long serialVersionUID = 1L;

    private final int performActionId;
    /**
     * Shared by every instance in the process. getAndIncrement gives the first action 0, the next
     * 1, and so on, and no two constructions get the same value, even on different threads.
     */
    private static final AtomicInteger nextPerformActionId = new AtomicInteger();

    public PerformResultIntentAction(String action, Uri data, Map<String, Serializable> extras, int flags, IxteVikAPI.ActionType actionType, String title) {
        super(action, data, extras, flags, actionType, title);
        performActionId = nextPerformActionId.getAndIncrement();
    }

    @Override
    public void complete(Context context, IxteVikAPI.ActionPerformResult result) {
        Intent intent = new Intent("com.ixtevik.android.action.PERFORM_COMPLETED");
        intent.putExtra("extra.PERFORM_RESULT", result);
        // The ID lets a receiver of this broadcast match the result to the value returned by
        // getPerformActionId.
        intent.putExtra("extra.PERFORM_RESULT_ID", performActionId);
        context.sendBroadcast(intent);
    }

    @Override
    public int getPerformActionId() {
        return performActionId;
    }
}
