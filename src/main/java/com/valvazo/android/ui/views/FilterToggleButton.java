/*
 * A transparent button drawn in the icon font that keeps its own checked flag and shows it by
 * opacity: fully opaque when checked and 0.35 when not. performClick flips the flag before the
 * normal click handling, so click listeners already see the new state, and setChecked sets the
 * flag without a click.
 */
package com.valvazo.android.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import android.widget.Button;
import android.widget.CompoundButton;

import unnamed.IconFont;

public class FilterToggleButton extends Button {
    public boolean checked;

    public FilterToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        setAllCaps(false);
        setBackgroundColor(Color.TRANSPARENT);
        setTypeface(IconFont.typeface);
        setTextSize(22.0f);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        // Intentionally blank.
    }

    /**
     * Updates the flag and the opacity without a click, so no click listener runs.
     */
    public void setChecked(boolean checked) {

        this.checked = checked;

        if (checked) {
            setAlpha(1.0f);
        } else {
            setAlpha(0.35f);
        }
    }

    @Override
    public final boolean performClick() {

        // Flipped before super.performClick, so an OnClickListener reading checked sees the value
        // after the toggle.
        checked = !checked;

        if (checked) {
            setAlpha(1.0f);
        } else {
            setAlpha(0.35f);
        }

        return super.performClick();
    }
}
