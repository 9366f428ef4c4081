/*
 * Drawable that renders one text string in the icon typeface, with a colour that depends on the
 * drawable state. loadAttributes reads the text, colour list, size and mirroring flag from XML and
 * then calls updateTextState. updateTextState syncs the paint's colour and size, measures the text
 * and sets the bounds to that box, padded to at least textSize in each direction. draw shifts by
 * the box's corner so the text lands in those bounds, and flips it for right-to-left layouts when
 * mirrored is set.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.core.graphics.drawable.DrawableCompat;

import com.valvazo.android.R;


public final class TextDrawable extends Drawable {
    public static final int DEFAULT_FLAG = 0;
    public final TextPaint paint;
    /**
     * Measured text box in paint coordinates; its top is negative for glyphs above the baseline,
     * and draw offsets by it.
     */
    public final Rect textBounds;
    public String text;
    /**
     * Must be set, by loadAttributes or directly, before updateTextState, isStateful or
     * onStateChange runs, since they all dereference it.
     */
    public ColorStateList textColors;
    public float textSize;
    public boolean mirrored;
    /**
     * Set by onBoundsChange and cleared before re-measuring; when still set afterwards, it forces
     * invalidateSelf.
     */
    public boolean boundsDirty;

    public TextDrawable() {
        this.text = "";
        this.paint = new TextPaint();
        this.textBounds = new Rect();
        this.paint.setTypeface(IconFont.typeface);
        this.paint.setAntiAlias(true);
        TextPaint textPaint = this.paint;
        Paint.Align alignment = Paint.Align.LEFT;
        textPaint.setTextAlign(alignment);
    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.textDrawable);
        if (attributes == null) {
            return;
        }
        try {
            String attrText = attributes.getString(0x01);
            // Missing attributes fall back to empty text, a transparent colour, a size of 9.0 and
            // no mirroring.
            if (attrText == null) attrText = "";
            text = attrText;
            ColorStateList colors = attributes.getColorStateList(0x02);
            textColors = colors != null ? colors : ColorStateList.valueOf(Color.TRANSPARENT);
            textSize = attributes.getDimension(0x03, 9.0f);
            mirrored = attributes.getBoolean(0x00, false);
        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            attributes.recycle();
        }
        updateTextState(true, true);
    }

    /**
     * The first flag forces the text to be measured again even when the size is unchanged; the
     * second forces invalidateSelf even when nothing changed.
     */
    public final void updateTextState(boolean increaseBoundsMismatch, boolean forceBoundsInvalidation) {
        int[] currentState = this.getState();
        boolean invalidated = true;
        boolean colorsChanged = false;
        TextPaint paint = this.paint;
        int color = paint.getColor();
        // The colour is picked for the current state, with the list's default colour as the
        // fallback.
        colorsChanged = color != this.textColors.getColorForState(currentState, this.textColors.getDefaultColor());
        if (colorsChanged) {
            paint.setColor(this.textColors.getColorForState(currentState, this.textColors.getDefaultColor()));
        }
        float size = paint.getTextSize();
        boolean mustInvalidateBounds = Float.compare(size, this.textSize) != 0;
        if (mustInvalidateBounds) {
            paint.setTextSize(this.textSize);
        } else if (!increaseBoundsMismatch) {
            invalidated = false;
        }
        // Example: textSize 24 with a measured box 16 wide and 20 tall gives a width difference of
        // 8, so 4 is added on each side. The height difference of 4 adds 2 above and 2 below,
        // giving a 24 by 24 box. With an odd difference, the extra pixel goes to the right or the
        // bottom.
        if (invalidated) {
            // Cleared before setBounds, which calls onBoundsChange and sets the flag again only
            // when the bounds actually move.
            boundsDirty = false;
            String txt = this.text;
            int len = txt.length();
            Rect tb = this.textBounds;
            int dim = (int) this.textSize;
            paint.getTextBounds(txt, 0x00, len, tb);

            int w = tb.width();
            if (dim > w) {
                int diff = dim - w;
                int half = diff / 2;
                tb.left -= half;
                tb.right += diff - half;
            }
            int h = tb.height();
            if (dim > h) {
                int diff = dim - h;
                int half = diff / 2;
                tb.top -= half;
                tb.bottom += diff - half;
            }
            this.setBounds(tb);
        }
        // A redraw is skipped only when the colour is unchanged, no invalidation is forced and the
        // bounds did not move.
        if (!colorsChanged && !forceBoundsInvalidation && !boundsDirty) {
            return;
        }
        invalidateSelf();
    }

    @Override
    public final void draw(Canvas canvas) {
        boolean flipped = false;
        if (this.mirrored) {
            // Layout direction 1 is right-to-left.
            int dir = DrawableCompat.getLayoutDirection(this);
            flipped = dir == 0x01;
        }

        TextPaint p = this.paint;
        Rect tb = this.textBounds;

        if (flipped) {
            canvas.save();
            // Translating by the box width and then scaling x by -1 mirrors the text within the
            // same box.
            canvas.translate(tb.right - tb.left, 0f);
            canvas.scale(-1f, 1f);
        }
        // Offsetting by -left and -top puts the measured box's top-left corner at the canvas
        // origin.
        canvas.drawText(this.text, (float) -tb.left, (float) -tb.top, p);
        if (flipped) {
            canvas.restore();
        }
    }

    @Override
    public final int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT.
        return -0x03;
    }

    @Override
    public final boolean isStateful() {
        ColorStateList list = textColors;
        return list.isStateful();
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        // Only records the change; updateTextState reads this flag to decide whether to
        // invalidate.
        this.boundsDirty = true;
    }

    @Override
    public final boolean onStateChange(int[] state) {
        TextPaint p = this.paint;
        int currentColor = p.getColor();
        ColorStateList list = this.textColors;
        int newColor = list.getColorForState(state, list.getDefaultColor());
        // Returning true tells the framework that the appearance changed and a redraw is needed.
        if (currentColor != newColor) {
            p.setColor(newColor);
            return true;
        }
        return false;
    }

    @Override
    public final void setAlpha(int alpha) {
        int a = alpha;
        this.paint.setAlpha(a);
        this.invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter filter) {
        ColorFilter f = filter;
        this.paint.setColorFilter(f);
        this.invalidateSelf();
    }

    @Override
    public final boolean isAutoMirrored() {
        return this.mirrored;
    }

    @Override
    public final void setAutoMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    @Override
    public final int getIntrinsicWidth() {
        // Zero until updateTextState has measured the text; after that, at least textSize once
        // padded.
        return this.textBounds.width();
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.textBounds.height();
    }
}
