/*
 * Wraps one Markwon instance that is built from a context, and routes every text through it.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

import io.noties.markwon.Markwon;

/**
 * Renders the server's rich-text descriptions and instructions (markdown) into a TextView
 * through Markwon.
 */
public class HtmlTextRenderer {

    /**
     * Built once in the constructor and reused for every render call.
     */
    public final Markwon markwon;

    public HtmlTextRenderer(Context context) {
        this.markwon = Markwon.create(context);
    }

    /** Renders the text into the view; a missing text leaves the view empty. */
    public final void render(TextView view, String text) {
        markwon.setMarkdown(view, text == null ? "" : text);
    }

    public final void renderText(TextView view, String text) {
        // Passes the text on unchanged.
        render(view, text);
    }

    public final void renderHtml(TextView view, String text) {
        // Also passes the text to render, so it is parsed as markdown, just as in renderText.
        render(view, text);
    }
}
