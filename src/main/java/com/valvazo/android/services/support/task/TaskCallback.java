/*
 * Receives the task id and the task itself once run ends with result 1 or 2.
 */
package com.valvazo.android.services.support.task;

public interface TaskCallback {
    public void onTaskSuccess(int taskId, Task task);

    public void onTaskFailure(int taskId, Task task);
}
