package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FcmTokenHandler;
import unnamed.ParcelIdentityRegistry;
import unnamed.ParcelProvider;
import unnamed.ParcelableCreatorFactory;

/**
 * Parcelable wrapper for WorkFlowTransition. read must consume fields in exactly the order write
 * produces them: from, to, name, id, scheme.
 */
public class WorkFlowTransition$$Parcelable
    implements Parcelable, ParcelProvider {
  private WorkFlowTransition workFlowTransition;

  public static final Parcelable.Creator<WorkFlowTransition$$Parcelable> CREATOR
      = new ParcelableCreatorFactory(23);

  public WorkFlowTransition$$Parcelable(WorkFlowTransition workFlowTransition) {
    this.workFlowTransition = workFlowTransition;
  }

  /**
   * A known identity returns the instance already read from this parcel. A PENDING one is a
   * reference back into an instance still being read.
   */
  public static WorkFlowTransition read(Parcel parcel,
      ParcelIdentityRegistry identityRegistry) {
    int identity = parcel.readInt();
    if (identityRegistry.hasId(identity)) {
      if (identityRegistry.isNullMarker(identity)) {
        // the instance is still being read, so it refers to itself
        FcmTokenHandler.throwInstanceLoopDetected();
        return null;
      }
      return (WorkFlowTransition) identityRegistry.objectMap.get(identity);
    } else {
      // The instance is registered as pending before its fields are read, so a self-reference is
      // detected instead of recursing.
      int assignedId = identityRegistry.assignId(ParcelIdentityRegistry.PENDING);
      WorkFlowTransition transition = new WorkFlowTransition();
      identityRegistry.putObject(assignedId, transition);

      transition.setFromState(parcel.readString());

      transition.setToState(parcel.readString());

      transition.setName(parcel.readString());

      // The id is an int here, unlike the string ids of the other entities, so readInt must pair
      // with writeInt.
      transition.set_id(parcel.readInt());

      transition.setWorkFlowSchemeId(parcel.readString());
      identityRegistry.putObject(identity, transition);
      return transition;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    write(workFlowTransition, parcel, flags, new ParcelIdentityRegistry());
  }

  public static void write(final WorkFlowTransition generatedClass, final Parcel parcel,
      final int flags, final ParcelIdentityRegistry parcelIdentityRegistry) {
    int identity = parcelIdentityRegistry.getExistingId(generatedClass);
    // A repeat object is written as only its identity, and read resolves it from the registry.
    if (identity != -1) {
      parcel.writeInt(identity);
    } else {
      parcel.writeInt(parcelIdentityRegistry.assignId(generatedClass));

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
