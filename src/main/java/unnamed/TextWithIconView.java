/*
 * A LinearLayout, horizontal by default, that forwards text and an icon name to child views the
 * owner assigns. Calling setIconName or setText before textView and iconView are set throws
 * NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.valvazo.android.library.ui.generic_icon_view.GenericIconView;
import com.valvazo.android.library.ui.generic_text_view.GenericTextView;

/**
 * One item of a status row: a count beside the icon of what is counted. The owner inflates
 * generic_text_with_icon_view into it and sets textView and iconView.
 */
public class TextWithIconView extends LinearLayout {
    public GenericTextView textView;
    public GenericIconView iconView;

    public TextWithIconView(Context context) {
        super(context);
    }

    public void setIconName(String iconName) {
        iconView.setIconName(iconName);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
