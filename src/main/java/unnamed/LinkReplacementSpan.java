/*
 * Replaces a span of text with an AsyncDrawable once the drawable has a result, and until then
 * draws the covered text itself. getSize reports the span's width and, for the drawable, raises
 * the line's ascent to the drawable's height. draw then paints either the text or the translated
 * drawable. Before drawing, the drawable is told the width available for layout, taken from a
 * TextLayoutSpan's layout, else from a TextViewSpan's view minus its horizontal padding, else from
 * the canvas. Both methods turn the paint into an underlined link colour when underline is set.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.TextView;

import io.noties.markwon.core.MarkwonTheme;
import io.noties.markwon.core.spans.TextLayoutSpan;
import io.noties.markwon.core.spans.TextViewSpan;
import io.noties.markwon.image.AsyncDrawable;

public final class LinkReplacementSpan extends ReplacementSpan {

  public final AsyncDrawable badge;
  public final boolean underline;
  public final MarkwonTheme linkStyle;

  public LinkReplacementSpan(MarkwonTheme linkStyle, AsyncDrawable badge, boolean underline) {
    this.linkStyle = linkStyle;
    this.badge = badge;
    this.underline = underline;
  }

  @Override
  public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
    // Width falls back to the canvas width whenever the text is not Spanned, or no layout or view
    // is found.
    int width;
    if (text instanceof Spanned) {
      Spanned spanned = (Spanned) text;
      TextLayoutSpan[] layoutSpans = spanned.getSpans(0, spanned.length(), TextLayoutSpan.class);
      View view = null;
      if (layoutSpans == null || layoutSpans.length <= 0) {
        TextViewSpan[] textViewSpans = spanned.getSpans(0, spanned.length(), TextViewSpan.class);
        if (textViewSpans != null && textViewSpans.length > 0) {
          view = textViewSpans[0].textView();
        }
        if (view != null) {
          // Only the content width counts: a view 500 wide with 20 padding on each side gives 460.
          width = (view.getWidth() - view.getPaddingLeft()) - view.getPaddingRight();
        } else {
          width = canvas.getWidth();
        }
      } else {
        TextLayoutSpan layoutSpan = layoutSpans[0];
        Layout layout = layoutSpan.layout();
        if (layout != null) {
          width = layout.getWidth();
        } else {
          width = canvas.getWidth();
        }
      }
    } else {
      width = canvas.getWidth();
    }
    float textSize = paint.getTextSize();
    AsyncDrawable drawable = this.badge;
    // Called on every draw, before hasResult, so the drawable always knows the current width and
    // text size.
    drawable.initWithKnownDimensions(width, textSize);
    if (!drawable.hasResult()) {
      // Centres the text vertically in the line box. Example: top 0, bottom 40 gives centre 20;
      // ascent -30 and descent 8 give (-22)/2 + 0.5 = -10.5, so baseline = (int) 30.5 = 30.
      float center = (float) (((bottom - top) / 2) + top);
      int baseline = (int) (center - (((paint.descent() + paint.ascent()) / 2.0f) + 0.5f));
      if (this.underline) {
        // Changes the caller's Paint in place, so the underline and link colour stay on it after
        // this call.
        paint.setUnderlineText(true);
        if (paint instanceof TextPaint) {
          paint.setColor(((TextPaint) paint).linkColor);
        }
      }
      canvas.drawText(text, start, end, x, (float) baseline, paint);
      return;
    }
    // Moves the drawable so its bottom edge sits on the line's bottom.
    int offsetY = bottom - drawable.getBounds().bottom;
    // The save and restoreToCount in finally keep the translation from leaking into later drawing,
    // even if the drawable throws.
    int save = canvas.save();
    try {
      canvas.translate(x, (float) offsetY);
      drawable.draw(canvas);
    } finally {
      canvas.restoreToCount(save);
    }
  }

  @Override
  public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
    AsyncDrawable drawable = this.badge;
    if (!drawable.hasResult()) {
      if (this.underline) {
        paint.setUnderlineText(true);
        if (paint instanceof TextPaint) {
          paint.setColor(((TextPaint) paint).linkColor);
        }
      }
      // Adding 0.5 before the int cast rounds the measured width to the nearest pixel: 12.6
      // becomes 13.
      return (int) (paint.measureText(text, start, end) + 0.5f);
    }
    Rect bounds = drawable.getBounds();
    if (fm != null) {
      // The drawable sits on the baseline with nothing below it, so ascent and top equal its
      // height and descent and bottom are 0; this makes the line tall enough for the image.
      int ascent = -bounds.bottom;
      fm.ascent = ascent;
      fm.descent = 0;
      fm.top = ascent;
      fm.bottom = 0;
    }
    // The span's width is the right edge of the drawable's bounds.
    return bounds.right;
  }
}
