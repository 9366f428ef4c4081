/*
 * A vertical LinearLayout with two public GenericTextView fields; the constructor leaves both
 * null, so whoever inflates the layout must assign them before binding text.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

import com.valvazo.android.library.ui.generic_text_view.GenericTextView;

/**
 * Cell of the text sizes demo: a sample text and the description of its size, both bound by the
 * demo after inflating demo_view_generic_text into this view.
 */
public final class DemoTextItemView extends LinearLayout {

    public GenericTextView textView;
    public GenericTextView descriptionView;

    public DemoTextItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
