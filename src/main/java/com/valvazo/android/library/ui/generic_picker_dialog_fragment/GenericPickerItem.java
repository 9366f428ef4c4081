/*
 * Holds one picker entry: an icon name, primary and secondary text, and an arbitrary payload
 * object. The Parceler @Parcel annotation lets it be wrapped into an Android Parcel, and that path
 * builds instances with the no-argument constructor.
 */
package com.valvazo.android.library.ui.generic_picker_dialog_fragment;

import org.parceler.Parcel;

@Parcel
public class GenericPickerItem {

    private String mIconName;
    private String mPrimaryText;
    private String mSecondaryText;
    /**
     * Payload handed back with the item; it has no setter, and only the four-argument constructor
     * assigns it here.
     */
    private Object mObject;

    public GenericPickerItem() {}

    public GenericPickerItem(String iconName, String primaryText, String secondaryText, Object object) {
        this.mIconName = iconName;
        this.mPrimaryText = primaryText;
        this.mSecondaryText = secondaryText;
        this.mObject = object;
    }

    public String getIconName() {
        return this.mIconName;
    }

    public Object getObject() {
        return this.mObject;
    }

    public String getPrimaryText() {
        return this.mPrimaryText;
    }

    public String getSecondaryText() {
        return this.mSecondaryText;
    }

    public void setIconName(String iconName) {
        this.mIconName = iconName;
    }

    public void setPrimaryText(String primaryText) {
        this.mPrimaryText = primaryText;
    }

    public void setSecondaryText(String secondaryText) {
        this.mSecondaryText = secondaryText;
    }
}
