/*
 * Holds the text paint, direction heuristic, line-break strategy and hyphenation frequency that
 * shape text layout, mirroring PrecomputedText.Params. An instance is built either from these four
 * parts or by copying them out of an existing PrecomputedText.Params. Equality and hashing read
 * the paint's individual attributes rather than comparing paint objects. Two instances that wrap
 * distinct TextPaint objects with the same settings, direction and strategies therefore compare
 * equal. toString prints those attributes, plus font variation settings, for debugging.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.os.LocaleList;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {
   /**
    * Kept by reference rather than copied, so later changes to this paint change what equals,
    * hashCode and toString report.
    */
   public final TextPaint textPaint;
   public final TextDirectionHeuristic textDirection;
   public final int breakStrategy;
   public final int hyphenationFrequency;

   public TextLayoutParams(TextPaint paint, TextDirectionHeuristic textDirection, int breakStrategy, int hyphenationFrequency) {
      if (Build.VERSION.SDK_INT >= 29) {
         (new PrecomputedText.Params.Builder(paint)).setBreakStrategy(breakStrategy).setHyphenationFrequency(hyphenationFrequency).setTextDirection(textDirection).build();
      }

      // The caller's values are stored as given, with no range checks on the break strategy or
      // hyphenation frequency.
      this.textPaint = paint;
      this.textDirection = textDirection;
      this.breakStrategy = breakStrategy;
      this.hyphenationFrequency = hyphenationFrequency;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof TextLayoutParams)) {
         return false;
      } else {
         TextLayoutParams params = (TextLayoutParams)other;
         TextPaint otherPaint = params.textPaint;
         // The two int checks run first, so the longer paint comparison only happens when both
         // already match.
         if (this.breakStrategy == params.breakStrategy && this.hyphenationFrequency == params.hyphenationFrequency) {
            TextPaint paint = this.textPaint;
            // Floats are compared with ==, font feature settings through TextUtils.equals so two
            // nulls match, and the typeface with a null-aware equals. The text direction is
            // compared by identity. Any single mismatch falls through to false.
            if (paint.getTextSize() == otherPaint.getTextSize() && paint.getTextScaleX() == otherPaint.getTextScaleX() && paint.getTextSkewX() == otherPaint.getTextSkewX() && paint.getLetterSpacing() == otherPaint.getLetterSpacing() && TextUtils.equals(paint.getFontFeatureSettings(), otherPaint.getFontFeatureSettings()) && paint.getFlags() == otherPaint.getFlags() && paint.getTextLocales().equals(otherPaint.getTextLocales()) && (paint.getTypeface() == null ? otherPaint.getTypeface() == null : paint.getTypeface().equals(otherPaint.getTypeface())) && this.textDirection == params.textDirection) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      TextPaint paint = this.textPaint;
      // Hashes the paint attribute by attribute, boxing the floats, ints and boolean into one
      // array, and also includes the direction and both strategies.
      return Objects.hash(new Object[]{paint.getTextSize(), paint.getTextScaleX(), paint.getTextSkewX(), paint.getLetterSpacing(), paint.getFlags(), paint.getTextLocales(), paint.getTypeface(), paint.isElegantTextHeight(), this.textDirection, this.breakStrategy, this.hyphenationFrequency});
   }

   @Override
   public final String toString() {
      StringBuilder result = new StringBuilder();
      result.append("{");
      TextPaint paint = this.textPaint;
      float textSize = paint.getTextSize();
      float textScaleX = paint.getTextScaleX();
      float textSkewX = paint.getTextSkewX();
      float letterSpacing = paint.getLetterSpacing();
      boolean elegantTextHeight = paint.isElegantTextHeight();
      LocaleList textLocales = paint.getTextLocales();
      Typeface typeface = paint.getTypeface();
      StringBuilder fields = new StringBuilder("textSize=");
      fields.append(textSize);
      fields.append(", textScaleX=");
      fields.append(textScaleX);
      fields.append(", textSkewX=");
      fields.append(textSkewX);
      fields.append(", letterSpacing=");
      fields.append(letterSpacing);
      fields.append(", elegantTextHeight=");
      fields.append(elegantTextHeight);
      fields.append(", textLocale=");
      fields.append(textLocales);
      fields.append(", typeface=");
      fields.append(typeface);
      fields.append(", variationSettings=");
      fields.append(paint.getFontVariationSettings());
      fields.append(", textDir=");
      fields.append(this.textDirection);
      fields.append(", breakStrategy=");
      fields.append(this.breakStrategy);
      fields.append(", hyphenationFrequency=");
      fields.append(this.hyphenationFrequency);
      fields.append("}");
      result.append(fields.toString());
      return result.toString();
   }

   /**
    * Copies the four values straight out of the platform params; the paint is whatever
    * getTextPaint returns, held by reference.
    */
   public TextLayoutParams(PrecomputedText.Params params) {
      this.textPaint = params.getTextPaint();
      this.textDirection = params.getTextDirection();
      this.breakStrategy = params.getBreakStrategy();
      this.hyphenationFrequency = params.getHyphenationFrequency();
   }
}
