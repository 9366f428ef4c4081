/*
 * Records one timed run of a task: the task class, start and stop times in milliseconds and the
 * derived run time, stored in an ORMLite table under a random UUID key. The instance
 * getDescription formats one line from those fields, and the static overload joins those lines for
 * a whole list.
 */
package com.valvazo.android.model.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.parceler.Parcel;

@Parcel
@DatabaseTable
public class TaskLog
{
    @DatabaseField(id = true)
    private String _id;

    @DatabaseField
    private long runTime;

    @DatabaseField
    private long startTime;

    @DatabaseField
    private long stopTime;

    @DatabaseField
    private String taskClass;

    /**
     * Derives the run time once, here: a start of 1000 and a stop of 1250 give 250. Later setter
     * calls don't recompute it.
     */
    public TaskLog(final String taskClass, final long startTime, final long stopTime)
    {
        // A fresh random UUID for each log gives every new record its own primary key.
        set_id(UUID.randomUUID().toString());
        setTaskClass(taskClass);
        setStartTime(startTime);
        setStopTime(stopTime);
        setRunTime(stopTime - startTime);
    }

    public TaskLog()
    {
    }

    /**
     * Formats the start time in the default locale's medium time style. A log with a run time of
     * 250 gives the start time, a space, the task class, two spaces, then "250 ms.".
     */
    public String getDescription()
    {
        final Date startDate = new Date(getStartTime());
        final String startTime = DateFormat.getTimeInstance(DateFormat.MEDIUM).format(startDate);

        return startTime + " " + getTaskClass() + "  " + getRunTime() + " ms.";
    }

    public long getRunTime()
    {
        return runTime;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public long getStopTime()
    {
        return stopTime;
    }

    public String getTaskClass()
    {
        return taskClass;
    }

    public String get_id()
    {
        return _id;
    }

    public void setRunTime(long runTime)
    {
        this.runTime = runTime;
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    public void setStopTime(long stopTime)
    {
        this.stopTime = stopTime;
    }

    public void setTaskClass(String taskClass)
    {
        this.taskClass = taskClass;
    }

    public void set_id(String _id)
    {
        this._id = _id;
    }

    /**
     * A null or empty list gives a fixed message; otherwise each log adds its line plus a newline,
     * so the result ends in "\n".
     */
    public static String getDescription(final List<TaskLog> taskList)
    {
        if (taskList == null || taskList.size() <= 0)
        {
            return "No task logs recorded";
        }

        String result = "";
        for (final TaskLog taskLog : taskList)
        {
            result = new StringBuilder(result).append(taskLog.getDescription()).append("\n").toString();
        }

        return result;
    }
}
