/*
 * Base for service components, each owning a name, context, handler and a list of
 * ComponentActions. The constructor calls registerActions, which subclasses override to fill the
 * list. Task results come back through TaskCallback and go to the first action that dispatched
 * that task, on that action's handler. Subclasses hook into the lifecycle through onStart,
 * onResume and onStop, and through accepts and onNotification to receive notifications.
 */
package com.valvazo.android.services.gta.components;

import android.content.Context;
import android.os.Handler;

import com.valvazo.android.data.repository.notification.model.RemoteNotificationContainer;
import com.valvazo.android.services.support.task.Task;
import com.valvazo.android.services.support.task.TaskCallback;

import java.util.ArrayList;

import unnamed.Logger;
import unnamed.TaskResultRunnable;

public class BaseServiceComponent implements TaskCallback {

    public final ArrayList<ComponentAction> actions = new ArrayList<>();

    public final String name;

    public final Context context;

    public final Handler handler;

    public boolean started = false;

    public BaseServiceComponent(Context context, Handler handler, String name) {
        this.name = name;
        this.context = context;
        this.handler = handler;

        // Overrides run here, before any subclass field is assigned, so they may only rely on
        // name, context and handler.
        registerActions();
    }

    /**
     * Both add methods append to the same list in the same way.
     */
    public final void addAction2(ComponentAction action) {
        this.actions.add(action);
    }

    public final void addAction(ComponentAction action) {
        this.actions.add(action);
    }

    @Override
    public void onTaskSuccess(int requestCode, Task task) {
        for (ComponentAction action : actions) {
            // Results are routed by task id; a task not sent through any action's dispatch is
            // dropped, and the request code is passed on as 0.
            if (action.taskIds.contains(task.taskId)) {
                action.handler.post(new TaskResultRunnable(0, action, task, true));
                break;
            }
        }
    }

    @Override
    public void onTaskFailure(int requestCode, Task task) {
        for (ComponentAction action : actions) {
            if (action.taskIds.contains(task.taskId)) {
                action.handler.post(new TaskResultRunnable(0, action, task, false));
                break;
            }
        }
    }

    public void onNotification(RemoteNotificationContainer notification) { }
    /**
     * Defaults to false, so a component receives notifications only if it overrides this.
     */
    public boolean accepts(RemoteNotificationContainer notification) { return false; }

    public void registerActions() {
        actions.clear();
    }

    public final void logError(Exception e) {
        Logger.e(name, e);
    }

    public final void logMessage(String message) {
        Logger.v(name, message);
    }

    public void onStart() {
        started = true;
    }

    public void onResume() {
    }

    public void onStop() {
        started = false;
    }

    public final void postDelayed(Runnable runnable, long delayMs) {
        handler.postDelayed(runnable, delayMs);
    }

    /**
     * Removes every pending post of this runnable from the component's handler.
     */
    public final void cancel(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
