/*
 * Checkbox that takes its text size and color as names and resolves them through IconSizeDimens
 * and ThemeColors. A name that does not resolve falls back to medium or black through a recursive
 * call. Without attributes it uses medium text in white. With attributes, only the two it reads
 * are applied. setEnabled dims a disabled box to half opacity.
 */
package com.valvazo.android.library.ui.generic_check_box;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import unnamed.AttrIdTable;
import androidx.appcompat.widget.AppCompatCheckBox;
import unnamed.IconSizeDimens;
import unnamed.ThemeColors;

public class GenericCheckBox extends AppCompatCheckBox {
    public GenericCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            // Only attributes present in the XML are counted by getIndexCount, so a missing size
            // or color keeps the superclass default rather than medium or white.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, AttrIdTable.attrIds);

            for (int index = 0; index < ta.getIndexCount(); index++) {
                int attr = ta.getIndex(index);

                if (14 == attr) {
                    applyTextSize(ta.getString(attr));
                } else if (13 == attr) {
                    applyTextColor(ta.getString(attr));
                }
            }

            ta.recycle();
        } else {
            applyTextSize("medium");
            applyTextColor("white");
        }
    }

    public final void applyTextColor(String color) {
        Context context = getContext();

        int textColor = ThemeColors.getColor(context, color);

        // -1000000000 marks an unknown color name
        if (-1000000000 != textColor) {
            setTextColor(textColor);
        } else {
            applyTextColor("black");
        }
    }

    public final void applyTextSize(String size) {
        int fontSize = IconSizeDimens.getTextSizeDimen(size);

        if (-1 != fontSize) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(fontSize));
        } else {
            applyTextSize("medium");
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (enabled) {
            setAlpha(1);
        } else {
            setAlpha(0.5f);
        }
    }
}
