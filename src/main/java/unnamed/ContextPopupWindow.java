/*
 * A PopupWindow that only passes the context, attributes, default style attribute and default
 * style resource to the platform constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.PopupWindow;

public final class ContextPopupWindow extends PopupWindow {

    public ContextPopupWindow(Context context, AttributeSet attrs, int defStyle, int defTheme) {
        super(context, attrs, defStyle, defTheme);
    }

}
