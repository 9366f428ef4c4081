package unnamed;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import io.noties.markwon.core.spans.StrongEmphasisSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HtmlTextRendererTest {

    @Test
    public void rendersMarkdownDescriptionAsStyledText() {
        TextView view = new TextView(ApplicationProvider.getApplicationContext());
        HtmlTextRenderer renderer = new HtmlTextRenderer(ApplicationProvider.getApplicationContext());

        renderer.renderText(view, "Use **gate B** only");

        CharSequence text = view.getText();
        assertEquals("Use gate B only", text.toString().trim());
        Spanned spanned = (Spanned) text;
        StrongEmphasisSpan[] spans = spanned.getSpans(0, text.length(), StrongEmphasisSpan.class);
        assertEquals(1, spans.length);
        assertEquals("gate B", text.subSequence(spanned.getSpanStart(spans[0]), spanned.getSpanEnd(spans[0])).toString());
    }
}
