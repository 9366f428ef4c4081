/*
 * Moves a TaskLog through an Android Parcel. writeToParcel starts a fresh IdentityCollection and
 * calls the static write, and the static read rebuilds the log by calling setters in the order the
 * fields were written. The identity map writes a repeated instance only as its key and returns the
 * same object for that key when read.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ParcelableCreatorFactory;
import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelProvider;
import org.parceler.IdentityCollection;

public class TaskLog$$Parcelable
  implements Parcelable, ParcelProvider
{
  private TaskLog taskLog$$0;
  public static final Parcelable.Creator<TaskLog$$Parcelable> CREATOR = new ParcelableCreatorFactory(12);
  
  public TaskLog$$Parcelable(TaskLog taskLog)
  {
    this.taskLog$$0 = taskLog;
  }
  
  @Override
  public TaskLog getParcel()
  {
    return this.taskLog$$0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.taskLog$$0, parcel, flags, new IdentityCollection());
  }
  
  public static void write(TaskLog taskLog, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // A key other than -1 means this log was already written in this pass, so only the key goes
    // out.
    int key = identityMap.getKey(taskLog);
    if (key != -1)
    {
      parcel.writeInt(key);
      return;
    }
    parcel.writeInt(identityMap.put(taskLog));
    
    // The order is task class, start, stop, id, run time, and read must take the values in exactly
    // this order.
    parcel.writeString(taskLog.getTaskClass());
    parcel.writeLong(taskLog.getStartTime());
    parcel.writeLong(taskLog.getStopTime());
    parcel.writeString(taskLog.get_id());
    // Run time is stored as its own value, so a log read back keeps it even if it no longer equals
    // stop minus start.
    parcel.writeLong(taskLog.getRunTime());
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  public static TaskLog read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    // A reserved identity means the instance is still under construction, so a reference to it
    // throws instead of returning a half-built log.
    if (identityMap.containsKey(identity))
    {
      if (!identityMap.isReserved(identity))
      {
        TaskLog existing = (TaskLog)identityMap.get(identity);
        return existing;
      }
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    }
    int reservation = identityMap.reserve();
    TaskLog taskLog = new TaskLog();
    identityMap.put(reservation, taskLog);
    
    taskLog.setTaskClass(parcel.readString());
    taskLog.setStartTime(parcel.readLong());
    taskLog.setStopTime(parcel.readLong());
    taskLog.set_id(parcel.readString());
    taskLog.setRunTime(parcel.readLong());
    
    identityMap.put(identity, taskLog);
    return taskLog;
  }
}
