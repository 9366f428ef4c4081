/*
 * Button styled through name strings: a size name picks a text size dimension, and theme color
 * names pick the text and background colors. The constructor turns off all caps and applies the
 * medium size and the "text" color. Each setter stores the requested name before resolving it, and
 * the extra setters are aliases that pass straight to these three.
 */
package com.valvazo.android.library.ui.generic_text_button;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatButton;

import unnamed.IconSizeDimens;
import unnamed.ThemeColors;

/**
 * A text button styled by name: a size name and theme color names for text and background.
 */
public class GenericTextButton extends AppCompatButton {
    public String sizeName;
    public String colorName;
    public String backgroundName;

    public GenericTextButton(Context context) {
        this(context, null);
    }

    public GenericTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAllCaps(false);
        setSizeName("medium");
        setColorName("text");
    }

    /** Sets the text size by name; an unknown name falls back to medium. */
    public void setSizeName(String size) {
        sizeName = size;
        // getTextSizeDimen gives -1 for a name it does not know. Otherwise getDimension returns
        // the size already in pixels, which is why the unit passed is COMPLEX_UNIT_PX.
        int dimen = IconSizeDimens.getTextSizeDimen(size);
        if (-1 != dimen) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(dimen));
        } else {
            // The fallback call overwrites sizeName, so an unknown size name ends up recorded as
            // medium.
            setSizeName("medium");
        }
    }

    public void setSize(String size) {
        setSizeName(size);
    }

    /** Sets the text color by theme color name; an unknown name falls back to "text". */
    public void setColorName(String color) {
        colorName = color;
        int value = ThemeColors.getColor(getContext(), color);
        if (ThemeColors.UNKNOWN != value) {
            setTextColor(value);
        } else {
            // As with size, the fallback overwrites colorName, so an unknown name is recorded as
            // "text".
            setColorName("text");
        }
    }

    public void setTextColorName(String color) {
        setColorName(color);
    }

    /** Sets the background by theme color name; an unknown name gives a transparent one. */
    public void setBackgroundName(String color) {
        // backgroundName keeps the requested name even when it is unknown, unlike sizeName and
        // colorName.
        backgroundName = color;
        int value = ThemeColors.getColor(getContext(), color);
        // A color value of 0 is fully transparent, so an unknown name clears any earlier
        // background rather than keeping it.
        setBackgroundColor(ThemeColors.UNKNOWN != value ? value : 0);
    }

    public void setBackgroundColorName(String color) {
        setBackgroundName(color);
    }

    public void setBackgroundStyle(String color) {
        setBackgroundName(color);
    }

    /** The listener that gets the button's touches; null removes it. */
    public void setGenericOnTouchListener(OnTouchListener listener) {
        setOnTouchListener(listener);
    }
}
