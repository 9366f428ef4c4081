package com.valvazo.android.services.gta.components.WorkOrderClientLocationComponent;

import android.content.Context;

import com.valvazo.android.services.support.BaseManager;

/**
 * Manager with no requests, extras or listener callbacks of its own; only the base behaviour is
 * used.
 */
public class WorkOrderClientLocationManager extends BaseManager<WorkOrderClientLocationManager.IWorkOrderClientLocationChangedListener> {
    public WorkOrderClientLocationManager(Context context, String tag) {
        super(context, tag);
    }

    public static class Request { }

    public static class Extra { }

    public interface IWorkOrderClientLocationChangedListener {
    }
}
