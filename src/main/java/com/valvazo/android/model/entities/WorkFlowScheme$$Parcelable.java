/*
 * Writes a WorkFlowScheme, including its lists of transitions and states, into an Android Parcel
 * and rebuilds it. Each list is written as a count followed by its elements. The elements go
 * through WorkFlowTransition$$Parcelable and WorkFlowState$$Parcelable with the same
 * IdentityCollection, so the whole scheme forms one identity pass. writeToParcel starts that pass,
 * and the static read takes values in the order write produced them.
 */
package com.valvazo.android.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.ParcelableCreatorFactory;
import org.parceler.ParcelerRuntimeException;
import unnamed.ParcelProvider;
import org.parceler.IdentityCollection;

public class WorkFlowScheme$$Parcelable
  implements Parcelable, ParcelProvider
{
  private WorkFlowScheme workFlowScheme$$0;
  public static final Parcelable.Creator<WorkFlowScheme$$Parcelable> CREATOR = new ParcelableCreatorFactory(21);
  
  public WorkFlowScheme$$Parcelable(WorkFlowScheme scheme)
  {
    this.workFlowScheme$$0 = scheme;
  }
  
  @Override
  public WorkFlowScheme getParcel()
  {
    return this.workFlowScheme$$0;
  }
  
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    write(this.workFlowScheme$$0, parcel, flags, new IdentityCollection());
  }
  
  public static void write(WorkFlowScheme scheme, Parcel parcel, int flags, IdentityCollection identityMap)
  {
    // -1 means the scheme has not been written yet; otherwise its key alone stands in for the
    // whole scheme.
    int key = identityMap.getKey(scheme);
    if (key != -1)
    {
      parcel.writeInt(key);
      return;
    }
    parcel.writeInt(identityMap.put(scheme));
    
    parcel.writeString(scheme.getName());
    // getId and get_id read the same field, so the id appears twice and read sets it twice.
    parcel.writeString(scheme.getId());
    parcel.writeString(scheme.get_id());
    // A null list is written as -1 so that read can tell null from an empty list, which writes 0
    // and no elements.
    if (scheme.getTransitions() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(scheme.getTransitions().size());
      for (WorkFlowTransition transition : scheme.getTransitions()) {
        // Passing the same identityMap means a transition or state that occurs more than once is
        // written once, and each later occurrence is just its key.
        WorkFlowTransition$$Parcelable.write(transition, parcel, flags, identityMap);
      }
    }
    // The key sits between the two lists, so read must take it after the transitions and before
    // the states.
    parcel.writeString(scheme.getKey());
    if (scheme.getStates() == null) {
      parcel.writeInt(-1);
    } else {
      parcel.writeInt(scheme.getStates().size());
      for (WorkFlowState state : scheme.getStates()) {
        WorkFlowState$$Parcelable.write(state, parcel, flags, identityMap);
      }
    }
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  public static WorkFlowScheme read(Parcel parcel, IdentityCollection identityMap)
  {
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity))
    {
      if (!identityMap.isReserved(identity))
      {
        WorkFlowScheme existing = (WorkFlowScheme)identityMap.get(identity);
        return existing;
      }
      throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    }
    int reservation = identityMap.reserve();
    WorkFlowScheme scheme = new WorkFlowScheme();
    // The scheme is registered before its nested lists are read, so a nested entry that refers
    // back to it while it is still reserved makes read throw.
    identityMap.put(reservation, scheme);
    
    scheme.setName(parcel.readString());
    scheme.setId(parcel.readString());
    scheme.set_id(parcel.readString());
    // a negative count marks a null list
    int transitionCount = parcel.readInt();
    ArrayList<WorkFlowTransition> transitions;
    if (transitionCount < 0)
    {
      transitions = null;
    }
    else
    {
      // Capacity equals the count: a count of 3 reads exactly three transitions before moving on
      // to the key.
      transitions = new ArrayList<>(transitionCount);
      for (int index = 0; index < transitionCount; index++) {
        transitions.add(WorkFlowTransition$$Parcelable.read(parcel, identityMap));
      }
    }
    scheme.setTransitions(transitions);
    scheme.setKey(parcel.readString());
    int stateCount = parcel.readInt();
    ArrayList<WorkFlowState> states;
    if (stateCount < 0)
    {
      states = null;
    }
    else
    {
      states = new ArrayList<>(stateCount);
      for (int index = 0; index < stateCount; index++) {
        states.add(WorkFlowState$$Parcelable.read(parcel, identityMap));
      }
    }
    // Lists always come back as ArrayLists, whatever List type the scheme held when it was
    // written.
    scheme.setStates(states);
    
    identityMap.put(identity, scheme);
    return scheme;
  }
}
