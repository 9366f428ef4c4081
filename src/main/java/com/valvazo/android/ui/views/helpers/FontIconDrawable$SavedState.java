/*
 * Carries a drawable's text, text color, text size, and bold and italic flags through view state
 * saving, writing them after the base state in a fixed order. The constructor restores only the
 * base state; SavedStateCreator then reads the remaining fields in the same order.
 */
package com.valvazo.android.ui.views.helpers;

import android.content.res.ColorStateList;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

class FontIconDrawable$SavedState
  extends View.BaseSavedState
{
  public static final Parcelable.Creator<FontIconDrawable$SavedState> CREATOR = new SavedStateCreator();
  public String text;
  public ColorStateList textColor;
  public float textSize;
  public boolean bold;
  public boolean italic;
  
  @Override
  public final void writeToParcel(Parcel parcel, int flags)
  {
    super.writeToParcel(parcel, flags);
    parcel.writeString(this.text);
    parcel.writeParcelable(this.textColor, flags);
    parcel.writeFloat(this.textSize);
    parcel.writeInt(this.bold ? 1 : 0);
    parcel.writeInt(this.italic ? 1 : 0);
  }
  
  public FontIconDrawable$SavedState(Parcel parcel)
  {
    super(parcel);
  }
}
