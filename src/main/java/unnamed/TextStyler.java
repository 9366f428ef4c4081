package unnamed;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

/**
 * Base with empty hooks; subclasses override only the stages they need, and transform passes text
 * through unchanged by default.
 */
public abstract class TextStyler {

    public void onBind(ThemeConfig theme) {
    }

    public void onViewAttached(TextView view) {
    }

    public String transform(String text) {
        return text;
    }

    public void onStart(Store store) {
    }

    public void onTextChanged(TextView view, SpannableStringBuilder text) {
    }

    public void onStop(Store store) {
    }

    public void onEnd(RenderState state) {
    }

}
