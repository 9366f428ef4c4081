/*
 * Only the code constructor exists, so the view cannot be inflated from an XML layout, which needs
 * a constructor that takes an AttributeSet.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Base of the app's list item views that are built in code from a context.
 */
public class BaseView extends FrameLayout {

    public BaseView(Context context) {
        super(context);
    }
}
