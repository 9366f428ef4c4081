/*
 * Draws a text label in the leading margin of a paragraph and sizes that margin to fit either the
 * label or the theme's indent. Drawing measures the label and records its width when it exceeds
 * the indent. getLeadingMargin reports the larger of that recorded width and the indent, so the
 * margin grows only after a draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

public final class TextLabelSpan implements LeadingMarginSpan
{
    public final Paint paint = SpanPaints.SHARED;
    public final SpanTheme style;
    public final String label;
    public int labelWidth;

    public TextLabelSpan(SpanTheme style, String name)
    {
        this.style = style;
        label = name;
    }

    @Override
    public final int getLeadingMargin(boolean first)
    {
        return Math.max(labelWidth, style.indent);
    }

    @Override
    public final void drawLeadingMargin(
            Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
            CharSequence text, int start, int end, boolean first, Layout layout)
    {
        // Only the first line of the paragraph where this span starts is drawn.
        if (!first || !(text instanceof Spanned)) return;

        Spanned spanned = (Spanned) text;
        if (spanned.getSpanStart(this) != start) return;
        Paint pm = paint;
        pm.set(p);
        pm.setColor(pm.getColor());
        int strokeWidth = style.strokeWidth;
        if (strokeWidth != 0) {
            pm.setStrokeWidth(strokeWidth);
        }
        String label = this.label;
        int width = (int) (pm.measureText(label) + 0.5f);
        int margin = style.indent;
        int bound;
        if (width > margin) {
            bound = width;
            this.labelWidth = width;
        } else {
            bound = margin;
            this.labelWidth = 0;
        }
        int textX;
        if (dir > 0) {
            // Right-aligns the label inside the margin box; for x 0, a bound of 40 and a width of
            // 30, the text starts at 10.
            textX = x + dir * bound - width;
        } else {
            textX = x + dir * bound + bound - width;
        }
        c.drawText(label, textX, baseline, pm);
    }
}
