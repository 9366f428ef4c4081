/*
 * Draws a leading-margin decoration chosen by mode. Mode 0 reserves params.blockMargin of indent
 * and fills a translucent vertical bar. Any other mode reserves no indent and draws a translucent
 * horizontal rule across the line. Both modes take their Rect and Paint from SharedDrawObjects and
 * overwrite them on every draw, copying the text paint in first.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

public final class MarginSpan implements LeadingMarginSpan {
    public final Paint paint;
    public final Rect rect;
    public final SpanTheme params;
    public final int mode;

    public MarginSpan(SpanTheme params, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1: {
                rect = SharedDrawObjects.rect;
                paint = SharedDrawObjects.paint;
                this.params = params;
                break;
            }
            default: {
                rect = SharedDrawObjects.rect;
                paint = SharedDrawObjects.paint;
                this.params = params;
                break;
            }
        }
    }

    @Override
    public final int getLeadingMargin(boolean bl) {
        switch (mode) {
            case 0: { 
                return params.blockMargin;
            }
        }
        return 0 ;
    }

    @Override
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int n, int n2, int n3, int n4, int n5, CharSequence charSequence, int n6, int n7, boolean bl, Layout layout) {
        switch (mode) {
            case 0: {
                // The bar width is quoteWidth, or, when that is 0, a quarter of blockMargin
                // rounded. blockMargin 40 gives (int) 10.5 = 10.
                int n8 = this.params.quoteWidth == 0 ? (int)(this.params.blockMargin * 0.25f + 0.5f) : this.params.quoteWidth;
                this.paint.set(paint);
                this.params.getClass();
                // Takes the copied text colour at alpha 25, so the bar follows the text colour.
                this.paint.setColor(io.noties.markwon.utils.ColorUtils.applyAlpha(this.paint.getColor(), 25));
                this.paint.setStyle(Paint.Style.FILL);
                // n2 is the layout direction, +1 or -1, so the bar spans from one to two widths
                // past n in that direction. min and max keep the rect ordered: n=0, dir 1, width
                // 10 gives 10 to 20, and n=100, dir -1 gives 80 to 90.
                int n9 = n2 * n8;
                int n10 = n + n9;
                int n11 = n9 + n10;
                this.rect.set(Math.min(n10, n11), n3, Math.max(n10, n11), n5);
                canvas.drawRect(this.rect, this.paint);
                break;
            }
            default: {
                // Moves n3 to the vertical centre between top and bottom: top 10 and bottom 30
                // give 20.
                n3 = (n5 - n3) / 2 + n3;
                this.paint.set(paint);
                this.params.getClass();
                this.paint.setColor(io.noties.markwon.utils.ColorUtils.applyAlpha(this.paint.getColor(), 25));
                this.paint.setStyle(Paint.Style.FILL);
                // A negative breakHeight keeps the stroke width copied from the text paint.
                if (this.params.breakHeight >= 0) {
                    this.paint.setStrokeWidth((float)this.params.breakHeight);
                }
                // Half the stroke width, rounded, becomes the rule's half-height. A stroke of 5
                // gives 5 / 2 + 0.5 = 3, so the rule covers centre - 3 to centre + 3.
                n4 = (int)((float)((int)(0.5f + this.paint.getStrokeWidth())) / 2.0f + 0.5f);
                // For left-to-right text, the rule runs from n to the canvas width.
                if (n2 > 0) {
                    n2 = canvas.getWidth();
                } else {
                    // right-to-left: the line ends at n and spans the canvas width to its left
                    int n12 = n - canvas.getWidth();
                    n2 = n;
                    n = n12;
                }
                this.rect.set(n, n3 - n4, n2, n3 + n4);
                canvas.drawRect(this.rect, this.paint);
                break;
            }
        }
    }
}
