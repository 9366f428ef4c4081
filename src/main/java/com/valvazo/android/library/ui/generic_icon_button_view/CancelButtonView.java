/*
 * Icon button preset as a medium white regular-style close icon on a transparent background. The
 * presets are applied after super.init, so they replace whatever that call set.
 */
package com.valvazo.android.library.ui.generic_icon_button_view;

import android.content.Context;
import android.util.AttributeSet;

@SuppressWarnings("unused")
public class CancelButtonView extends GenericIconButtonView {
    public CancelButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void init(AttributeSet attrs) {
        super.init(attrs);

        setIconName("close");
        setIconStyle("regular");
        setIconSize("medium");
        setIconColor("white");
        setIconBackgroundColor("transparent");
    }
}
