/*
 * Tints the indeterminate spinner of a ProgressBar with a ThemeColors color name. The name comes
 * from the attribute at index 3 of AttrIdTable.attrIds. Views created without attributes get
 * "white", and a view whose XML lacks that attribute keeps its untinted drawable.
 */
package com.valvazo.android.library.ui.generic_progress_bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import unnamed.AttrIdTable;
import unnamed.ThemeColors;

public class GenericProgressBar extends ProgressBar {

    public GenericProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray customAttributes = getContext().obtainStyledAttributes(attrs, AttrIdTable.attrIds);
            for (int i = 0; i < customAttributes.getIndexCount(); i++) {
                int customAttribute = customAttributes.getIndex(i);
                if (3 == customAttribute) {
                    setGenericColor(customAttributes.getString(customAttribute));
                }
            }
            customAttributes.recycle();
            return;
        }
        setGenericColor("white");
    }

    /**
     * An unresolved name retries with "white". SRC_IN keeps the drawable's shape and alpha but
     * replaces its colors with the resolved color.
     */
    private void setGenericColor(String color) {
        int colorId = ThemeColors.resolveColor(getContext(), color);
        // -1000000000 marks a color name that could not be resolved
        if (-1000000000 == colorId) {
            setGenericColor("white");
        } else {
            getIndeterminateDrawable().setColorFilter(colorId, PorterDuff.Mode.SRC_IN);
        }
    }
}
