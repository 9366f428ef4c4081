/*
 * Base for a named intent handler bound to a handler thread. dispatch records a task's id and
 * posts the task to that handler. BaseServiceComponent uses the recorded ids to route the task's
 * success or failure back to the action that dispatched it.
 */
package com.valvazo.android.services.gta.components;

import android.content.Intent;
import android.os.Handler;

import com.valvazo.android.services.support.task.Task;

import java.util.ArrayList;

import unnamed.ViewModelErrors;

public class ComponentAction {
    public final String action;

    public final Handler handler;

    public final ArrayList<Integer> taskIds = new ArrayList<>();

    public ComponentAction(Handler handler, String action) {
        // An empty action name or a null handler fails through ViewModelErrors and then throws; a
        // null action name throws here before any check.
        if (action.isEmpty()) {
            ViewModelErrors.fail("Must supply action to instantiate class.");
            throw new RuntimeException();
        }

        if (handler == null) {
            ViewModelErrors.fail("Must supply valid handler to instantiate class.");
            throw new RuntimeException();
        }

        this.handler = handler;
        this.action = action;
    }

    public void handleIntent(Intent intent) { }
    public void onTaskResult(boolean success, int requestCode, Task task) { }

    public final void dispatch(Task task) {
        // The id is kept once even if the same task is dispatched again, so routing finds this
        // action.
        if (!taskIds.contains(task.taskId)) {
            taskIds.add(task.taskId);
        }

        handler.post(task);
    }

}
