/*
 * Applies the same paint change when drawing and when measuring, so the measured width matches the
 * drawn text.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TextStyleSpan extends MetricAffectingSpan {
  // 0 draws italic by skewing the text; any other value draws fake bold.
  public final int style;

  public TextStyleSpan(int style) {
    this.style = style;
  }

  @Override
  public void updateDrawState(TextPaint paint) {
    switch (style) {
      case 0:
        // A negative skew slants the tops of the glyphs to the right.
        paint.setTextSkewX(-0.25f);
        break;
      default:
        paint.setFakeBoldText(true);
        break;
    }
  }

  @Override
  public void updateMeasureState(TextPaint paint) {
    switch (style) {
      case 0:
        paint.setTextSkewX(-0.25f);
        break;
      default:
        paint.setFakeBoldText(true);
        break;
    }
  }
}
