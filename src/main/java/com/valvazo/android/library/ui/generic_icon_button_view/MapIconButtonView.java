/*
 * Icon button preset to a medium white regular-style icon on a blue_bg background after
 * super.init. It sets no icon name, so whatever else sets one decides the icon.
 */
package com.valvazo.android.library.ui.generic_icon_button_view;

import android.content.Context;
import android.util.AttributeSet;

@SuppressWarnings("unused")
public class MapIconButtonView extends GenericIconButtonView {
    public MapIconButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void init(AttributeSet attrs) {
        super.init(attrs);

        setIconStyle("regular");
        setIconSize("medium");
        setIconColor("white");
        setIconBackgroundColor("blue_bg");
    }
}
