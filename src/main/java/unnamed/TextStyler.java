/*
 * Base hooks for Markwon rendering that do nothing by default. Subclasses override only the stages
 * they need: theme setup, view attachment, text transform, node start and stop, text change and
 * end of visit. The default transform returns its input unchanged.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import io.noties.markwon.MarkwonVisitor;
import io.noties.markwon.core.MarkwonTheme;

import org.commonmark.node.Node;

public abstract class TextStyler {

    public void onBind(MarkwonTheme.Builder theme) {
    }

    public void onViewAttached(TextView view) {
    }

    public String transform(String text) {
        return text;
    }

    public void onStart(Node store) {
    }

    public void onTextChanged(TextView view, SpannableStringBuilder text) {
    }

    public void onStop(Node store) {
    }

    public void onEnd(MarkwonVisitor state) {
    }

}
