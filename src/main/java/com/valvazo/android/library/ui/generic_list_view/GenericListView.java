/*
 * Applies a themed divider to a plain ListView at construction. ThemeColors.isLightTheme() picks
 * the light or dark divider drawable, and both branches set the same height from
 * generic_divider_height.
 */
package com.valvazo.android.library.ui.generic_list_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.valvazo.android.R;

import unnamed.ThemeColors;

public class GenericListView extends ListView {

    public GenericListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (ThemeColors.isLightTheme()) {
            setDivider(getResources().getDrawable(R.drawable.generic_list_view_divider_light));
            // The int cast truncates the dimension to whole pixels.
            setDividerHeight((int) getResources().getDimension(R.dimen.generic_divider_height));
            return;
        }
        setDivider(getResources().getDrawable(R.drawable.generic_list_view_divider_dark));
        setDividerHeight((int) getResources().getDimension(R.dimen.generic_divider_height));
    }
}
