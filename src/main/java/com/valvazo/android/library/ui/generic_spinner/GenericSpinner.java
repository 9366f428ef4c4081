/*
 * Spinner whose choices come from a plain list through a standard ArrayAdapter using the
 * platform's simple spinner layouts, and whose background tint can be set from a single color.
 */
package com.valvazo.android.library.ui.generic_spinner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner that can be filled straight from a list and tinted with an accent color.
 */
public class GenericSpinner extends AppCompatSpinner {

    public GenericSpinner(Context context) {
        super(context);
    }

    public GenericSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the items (by their text) as the choices. */
    public void setItems(List<?> items) {
        // The items are copied into a new ArrayList, so later changes to the caller's list do not
        // reach the spinner; null gives an empty spinner, and each item is shown by its toString.
        ArrayAdapter<Object> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item,
                new ArrayList<Object>(items != null ? items : new ArrayList<>()));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }

    public void setAccentColor(int color) {
        // A tint list made from one color applies that color to every state of the background.
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color));
    }
}
