/*
 * Runnable base that times one execute call and reports its outcome. run resets result to 0, runs
 * execute, and records start and end in epoch milliseconds. It then calls onTaskSuccess when
 * result is 1, onTaskFailure when it is 2, and nothing for any other value. Subclasses signal
 * their outcome only through result.
 */
package com.valvazo.android.services.support.task;

import android.content.Context;


public abstract class Task implements Runnable {
    public final int taskId;
    public final Context context;
    public final TaskCallback callback;
    public final String taskName;
    public long endTime;
    public long startTime;
    public int result;

    /**
     * Meaningful only after run finishes: a start of 1200 and an end of 1450 give 250.
     */
    public final long getDuration() {
        long duration = this.endTime - this.startTime;
        Thread thread = Thread.currentThread();
        String threadName = thread.getName();

        return duration;
    }

    public void prepare() {
    }

    @Override
    public final void run() {
        TaskCallback callback;
        long startTime = System.currentTimeMillis();
        this.startTime = startTime;
        // The reset keeps a reused task from reporting an earlier outcome when execute leaves
        // result untouched.
        this.result = 0;
        
        // If execute throws, the exception leaves run before endTime is set, and no callback
        // fires.
        this.execute();
        
        long endTime = System.currentTimeMillis();
        this.endTime = endTime;
        int result = this.result;
        int taskId = this.taskId;
        if (result == 1) {
            callback = this.callback;
            if (callback != null) {
                callback.onTaskSuccess(taskId, this);
            }
        } else if (result == 2) {
            callback = this.callback;
            if (callback != null) {
                callback.onTaskFailure(taskId, this);
            }
        }
        
    }

    public abstract void execute();

    public Task(int taskId, Context context, TaskCallback callback) {
        this.taskId = taskId;
        this.context = context;
        this.callback = callback;
        // taskName comes from the runtime subclass, not from Task.
        this.taskName = this.getClass().getSimpleName();
    }
}
