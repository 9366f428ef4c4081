/*
 * Flattens a TimerAlarmState into an Android Parcel and rebuilds it, using Parceler's
 * IdentityCollection so that an instance seen twice is written once and afterwards only referenced
 * by key. write and read must visit the fields in exactly the same order and with the same types;
 * changing one without the other shifts every later value. writeToParcel starts a fresh identity
 * collection for each wrapped state, and getParcel hands back the wrapped instance.
 */
package com.valvazo.android.services.gta.components.PanicAlarmComponent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;
import unnamed.ParcelableCreatorFactory;

public class TimerAlarmState$$Parcelable
        implements Parcelable, ParcelProvider
{
    public static final Parcelable.Creator<TimerAlarmState$$Parcelable> CREATOR = new ParcelableCreatorFactory(14);
    private TimerAlarmState timerAlarmState;

    public TimerAlarmState$$Parcelable(TimerAlarmState paramTimerAlarmState)
    {
        this.timerAlarmState = paramTimerAlarmState;
    }

    /**
     * Returns the instance already built when the leading key is known. It throws if that key is
     * only reserved, which means the object is still being built and refers back to itself.
     */
    public static TimerAlarmState read(Parcel paramParcel, IdentityCollection paramIdentityCollection)
    {
        int i = paramParcel.readInt();
        if (paramIdentityCollection.containsKey(i))
        {
            if (!paramIdentityCollection.isReserved(i)) {
                return (TimerAlarmState)paramIdentityCollection.get(i);
            }
            throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
        }
        // The new instance is registered under a reserved slot before its fields are read, so a
        // nested reference to it during reading would be detected.
        int j = paramIdentityCollection.reserve();
        TimerAlarmState localTimerAlarmState = new TimerAlarmState();
        paramIdentityCollection.put(j, localTimerAlarmState);
        // Booleans travel as ints, and only 1 reads as true. Dates are written as serializable
        // objects and may be null.
        localTimerAlarmState.setReminderEnabled(paramParcel.readInt() == 1);
        localTimerAlarmState.setStartedAutomatically(paramParcel.readInt() == 1);
        localTimerAlarmState.setAlarmToken(paramParcel.readInt());
        localTimerAlarmState.setPinCode(paramParcel.readString());
        localTimerAlarmState.setDescription(paramParcel.readString());
        localTimerAlarmState.setSilentReminder(paramParcel.readInt() == 1);
        localTimerAlarmState.setRequestToken(paramParcel.readInt());
        localTimerAlarmState.setState(paramParcel.readInt());
        localTimerAlarmState.setReasonCode(paramParcel.readString());
        localTimerAlarmState.setTriggerTime((Date)paramParcel.readSerializable());
        localTimerAlarmState.setDeviceTime((Date)paramParcel.readSerializable());
        localTimerAlarmState.setAlarmTimerId(paramParcel.readString());
        paramIdentityCollection.put(i, localTimerAlarmState);
        return localTimerAlarmState;
    }

    public static void write(TimerAlarmState paramTimerAlarmState, Parcel paramParcel, int paramInt, IdentityCollection paramIdentityCollection)
    {
        int i = paramIdentityCollection.getKey(paramTimerAlarmState);
        // A key of -1 means this instance is not yet in the collection. Any other key means it was
        // already written, so only the key is emitted, and read resolves it back to the same
        // object.
        if (i != -1)
        {
            paramParcel.writeInt(i);
            return;
        }
        paramParcel.writeInt(paramIdentityCollection.put(paramTimerAlarmState));
        paramParcel.writeInt(paramTimerAlarmState.isReminderEnabled() ? 1 : 0);
        paramParcel.writeInt(paramTimerAlarmState.isStartedAutomatically() ? 1 : 0);
        paramParcel.writeInt(paramTimerAlarmState.getAlarmToken());
        paramParcel.writeString(paramTimerAlarmState.getPinCode());
        paramParcel.writeString(paramTimerAlarmState.getDescription());
        paramParcel.writeInt(paramTimerAlarmState.isSilentReminder() ? 1 : 0);
        paramParcel.writeInt(paramTimerAlarmState.getRequestToken());
        paramParcel.writeInt(paramTimerAlarmState.getState());
        paramParcel.writeString(paramTimerAlarmState.getReasonCode());
        paramParcel.writeSerializable(paramTimerAlarmState.getTriggerTime());
        paramParcel.writeSerializable(paramTimerAlarmState.getDeviceTime());
        paramParcel.writeString(paramTimerAlarmState.getAlarmTimerId());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public TimerAlarmState getParcel()
    {
        return this.timerAlarmState;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt)
    {
        write(this.timerAlarmState, paramParcel, paramInt, new IdentityCollection());
    }
}
