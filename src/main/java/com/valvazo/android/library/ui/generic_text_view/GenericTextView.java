/*
 * Text view styled through names in the same way as the generic button: size names map to
 * dimensions and theme color names map to colors. The constructor first applies medium and "text",
 * then reads the styled attributes from the layout, so any attributes given there override those
 * defaults in the order the array lists them. getDescription reports the size and color names that
 * were finally applied, because the fallbacks overwrite the stored names.
 */
package com.valvazo.android.library.ui.generic_text_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.AttrIdTable;
import unnamed.IconSizeDimens;
import unnamed.StringUtils;
import unnamed.ThemeColors;

/**
 * A text view styled by name: a size name (small, medium, large ...) and theme color names for
 * the text and its background.
 */
public class GenericTextView extends AppCompatTextView {
    /** The last requested size and color names, which getDescription reports. */
    public String textSize;
    public String textColor;

    public GenericTextView(Context context) {
        this(context, null);
    }

    public GenericTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGenericTextSize("medium");
        setGenericTextColor("text");
        if (attrs != null) {
            // The index loop visits only the attributes that were actually set, and recycle below
            // returns the array, so it must not be read after that.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, AttrIdTable.attrIds);
            // Same positions as in the other generic widgets: 14 size, 13 text color, 0 background.
            for (int index = 0; index < ta.getIndexCount(); index++) {
                int attr = ta.getIndex(index);
                if (14 == attr) {
                    setGenericTextSize(ta.getString(attr));
                } else if (13 == attr) {
                    setGenericTextColor(ta.getString(attr));
                } else if (0 == attr) {
                    setTextBackgroundColor(ta.getString(attr));
                }
            }
            ta.recycle();
        }
    }

    /** Sets the text size by name; an unknown name falls back to medium. */
    public void setGenericTextSize(String size) {
        textSize = size;
        int dimen = IconSizeDimens.getTextSizeDimen(size);
        // -1 marks a size name with no dimension; getDimension already returns pixels, so the unit
        // passed is COMPLEX_UNIT_PX.
        if (-1 != dimen) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(dimen));
        } else {
            // The fallback call stores medium in textSize, so the stored name always matches the
            // size that was applied.
            setGenericTextSize("medium");
        }
    }

    public void setSize(String size) {
        setGenericTextSize(size);
    }

    public void setTextSizeName(String size) {
        setGenericTextSize(size);
    }

    /** Sets the text color by theme color name; an unknown name falls back to "text". */
    public void setGenericTextColor(String color) {
        textColor = color;
        int value = ThemeColors.getColor(getContext(), color);
        if (ThemeColors.UNKNOWN != value) {
            setTextColor(value);
        } else {
            // The fallback stores "text" in textColor, so an unknown color name is recorded as
            // "text".
            setGenericTextColor("text");
        }
    }

    public void setTextColorName(String color) {
        setGenericTextColor(color);
    }

    public void setTextColorKey(String color) {
        setGenericTextColor(color);
    }

    public void setColor(String color) {
        setGenericTextColor(color);
    }

    /** Sets the background by theme color name; an unknown name leaves it transparent. */
    public void setTextBackgroundColor(String color) {
        int value = ThemeColors.getColor(getContext(), color);
        // No name is stored for the background, so getDescription has nothing to report for it.
        setBackgroundColor(ThemeColors.UNKNOWN != value ? value : 0);
    }

    public String getDescription() {
        String description = "";
        // Each step starts a new builder from the string built so far, so the size name always
        // comes before the color name.
        description = StringUtils.appendWithSuffix(new StringBuilder(description), textSize, "\n");
        description = StringUtils.appendWithSuffix(new StringBuilder(description), textColor, "\n");
        return description;
    }
}
