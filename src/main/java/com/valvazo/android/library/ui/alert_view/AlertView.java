/*
 * Inflates the alert layout into this RelativeLayout and keeps its icon and text child views in
 * public fields so callers can style them directly. Nothing in this class reads the alert color,
 * message and type strings.
 */
package com.valvazo.android.library.ui.alert_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_icon_view.GenericIconView;
import com.valvazo.android.library.ui.generic_text_view.GenericTextView;

@SuppressWarnings("unused")
public class AlertView extends RelativeLayout {

    public String alertColor;
    public String alertMessage;
    public String alertType;
    public final GenericIconView iconView;
    public final GenericTextView textView;

    public AlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        String inflater = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(inflater);
        // With attachToRoot true, the inflated views become children of this layout, and the
        // returned view is this layout itself.
        View v = li.inflate(R.layout.view_alert, this, true);

        iconView = v.findViewById(R.id.iconView);
        textView = v.findViewById(R.id.contentView);
    }
}
