/*
 * Edit text whose size, text color, hint color and background color are given as names and
 * resolved through IconSizeDimens and ThemeColors. Each name that does not resolve falls back to a
 * fixed default name. The size and text color names are kept in fields for getDescription. After
 * styling, a background that is not a plain color drawable is tinted light grey.
 */
package com.valvazo.android.library.ui.generic_edit_text_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import unnamed.AttrIdTable;
import androidx.appcompat.widget.AppCompatEditText;
import unnamed.IconSizeDimens;
import unnamed.StringUtils;
import unnamed.ThemeColors;

public class GenericEditTextView extends AppCompatEditText {
    public String textSize;
    public String textColor;

    public GenericEditTextView(Context context, AttributeSet attrs) {
        // Passing 0 as defStyleAttr means no theme default style attribute is applied to this
        // view.
        super(context, attrs, 0);

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, AttrIdTable.attrIds);

            for (int index = 0; index < ta.getIndexCount(); index++) {
                int attr = ta.getIndex(index);

                if (14 == attr) {
                    setGenericTextSize(ta.getString(attr));
                } else if (13 == attr) {
                    setGenericTextColor(ta.getString(attr));
                } else if (15 == attr) {
                    setGenericTextHintColor(ta.getString(attr));
                } else if (0 == attr) {
                    setGenericBackgroundColor(ta.getString(attr));
                }
            }

            ta.recycle();
        } else {
            setGenericBackgroundColor("blue_bg");
            setGenericTextSize("medium");
            setGenericTextColor("text");
            setGenericTextHintColor("text_secondary");
        }

        Drawable background = getBackground();
        // A background set by setGenericBackgroundColor is a ColorDrawable and keeps its color.
        // Any other drawable is tinted light grey with SRC_ATOP, which keeps its shape and
        // transparency but replaces its colors.
        if (!(background instanceof ColorDrawable)) {
            background.setColorFilter(ThemeColors.getColor(getContext(), "light_grey"), PorterDuff.Mode.SRC_ATOP);
        }
    }

    public String getDescription() {
        // Passes the text so far, then the size name and then the color name, to
        // StringUtils.concat, each followed by a newline. Both fields are null until their setters
        // run.
        String description = "";

        description = StringUtils.concat(new StringBuilder(description), textSize, "\n");
        description = StringUtils.concat(new StringBuilder(description), textColor, "\n");

        return description;
    }

    public void setGenericBackgroundColor(String color) {
        int backgroundColor = ThemeColors.getColor(getContext(), color);

        // -1000000000 marks an unknown color name
        if (-1000000000 != backgroundColor) {
            setBackgroundColor(backgroundColor);
        } else {
            setGenericBackgroundColor("muidefaults_filled_enabled_fill");
        }
    }

    public void setGenericTextColor(String color) {
        // An unknown name is stored first and then replaced by text through the recursive call, so
        // the field ends with the name actually applied. textSize behaves the same way, falling
        // back to medium.
        textColor = color;

        int themeColor = ThemeColors.getColor(getContext(), textColor);

        if (-1000000000 != themeColor) {
            setTextColor(themeColor);
        } else {
            setGenericTextColor("text");
        }
    }

    public void setGenericTextHintColor(String color) {
        int themeColor = ThemeColors.getColor(getContext(), color);

        if (-1000000000 != themeColor) {
            setHintTextColor(themeColor);
        } else {
            setGenericTextHintColor("black");
        }
    }

    public void setGenericTextSize(String size) {
        textSize = size;

        int fontSize = IconSizeDimens.getTextSizeDimen(size);

        if (-1 != fontSize) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(fontSize));
        } else {
            setGenericTextSize("medium");
        }
    }
}
