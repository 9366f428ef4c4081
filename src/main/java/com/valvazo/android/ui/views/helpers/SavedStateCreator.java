/*
 * Rebuilds FontIconDrawable$SavedState from a Parcel. The constructor consumes the base view
 * state, then the fields are read in exactly the order writeToParcel wrote them, and each flag is
 * true only when its stored int is 1.
 */
package com.valvazo.android.ui.views.helpers;

import android.content.res.ColorStateList;
import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator
  implements Parcelable.Creator
{
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    FontIconDrawable$SavedState savedState = new FontIconDrawable$SavedState(parcel);
    savedState.text = parcel.readString();
    savedState.textColor = (ColorStateList)parcel.readParcelable(ColorStateList.class.getClassLoader());
    savedState.textSize = parcel.readFloat();
    savedState.bold = parcel.readInt() == 1;
    savedState.italic = parcel.readInt() == 1;
    return savedState;
  }
  
  @Override
  public final Object[] newArray(int size)
  {
    return new FontIconDrawable$SavedState[size];
  }
}
