/*
 * Wraps the AppCompat toggle button so that a click, which the framework routes through toggle(),
 * flips the state and then passes the new checked value to one optional listener. Labels are shown
 * in their own case rather than in the theme's upper case.
 */
package com.valvazo.android.library.ui.generic_toggle_button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatToggleButton;

import unnamed.ToggleListener;

/**
 * An on/off button that tells its listener when the user switches it. setChecked from code does
 * not reach the listener.
 */
public class GenericToggleButtonView extends AppCompatToggleButton {
    private ToggleListener listener;

    public GenericToggleButtonView(Context context) {
        this(context, null);
    }

    public GenericToggleButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAllCaps(false);
    }

    public void setListener(ToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public void toggle() {
        // The state flips first, so isChecked() below already reads the new value.
        super.toggle();
        if (listener != null) {
            listener.onToggleChanged(this, isChecked());
        }
    }
}
