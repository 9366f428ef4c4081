/*
 * Wraps a WorkFlowTransition so it can travel in an Android Parcel as two state strings, a name,
 * an int id and a scheme id string, always in that order. writeToParcel gives the static write a
 * fresh IdentityCollection. read is its counterpart and returns an instance already restored from
 * the same parcel when the leading int names one.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import unnamed.ParcelProvider;
import unnamed.ParcelableCreatorFactory;

public class WorkFlowTransition$$Parcelable
    implements Parcelable, ParcelProvider {
  private WorkFlowTransition workFlowTransition;

  /**
   * Android reads this static CREATOR field to turn parcel data back into this wrapper.
   */
  public static final Parcelable.Creator<WorkFlowTransition$$Parcelable> CREATOR
      = new ParcelableCreatorFactory(23);

  public WorkFlowTransition$$Parcelable(WorkFlowTransition workFlowTransition) {
    this.workFlowTransition = workFlowTransition;
  }

  public static WorkFlowTransition read(Parcel parcel,
      IdentityCollection identityRegistry) {
    int identity = parcel.readInt();
    // A known identity means the same object was read earlier from this parcel; a reserved one
    // means it is still being built.
    if (identityRegistry.containsKey(identity)) {
      if (identityRegistry.isReserved(identity)) {
        // the instance is still being read, so it refers to itself
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (WorkFlowTransition) identityRegistry.get(identity);
    } else {
      // The empty transition is registered before its fields are read, then again under the
      // parcel's identity once complete.
      int assignedId = identityRegistry.reserve();
      WorkFlowTransition transition = new WorkFlowTransition();
      identityRegistry.put(assignedId, transition);

      transition.setFromState(parcel.readString());

      transition.setToState(parcel.readString());

      transition.setName(parcel.readString());

      // The id is an int here, written with writeInt, so reading it as a string would shift every
      // later field.
      transition.set_id(parcel.readInt());

      transition.setWorkFlowSchemeId(parcel.readString());
      identityRegistry.put(identity, transition);
      return transition;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(workFlowTransition, parcel, flags, new IdentityCollection());
  }

  public static void write(final WorkFlowTransition generatedClass, final Parcel parcel,
      final int flags, final IdentityCollection parcelIdentityRegistry) {
    // A value other than -1 means this object is already in the parcel, so only its identity is
    // written as a back-reference.
    int identity = parcelIdentityRegistry.getKey(generatedClass);
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      // put assigns the identity that read later sees as the leading int of this record.
      parcel.writeInt(parcelIdentityRegistry.put(generatedClass));

      parcel.writeString(generatedClass.getFromState());

      parcel.writeString(generatedClass.getToState());

      parcel.writeString(generatedClass.getName());

      parcel.writeInt(generatedClass.get_id());

      parcel.writeString(generatedClass.getWorkFlowSchemeId());
    }
  }

  @Override
  public WorkFlowTransition getParcel() {
    return workFlowTransition;
  }
}
