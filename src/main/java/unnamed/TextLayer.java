/*
 * Draws its text at (x, y) with its own anti-aliased paint. It reports a center from the measured
 * width and the text size, so the layer can be positioned like other ImageLayers.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * A line of text typed on the keyboard, placed at a point of the picture.
 */
public final class TextLayer extends ImageLayer {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String text = "";
    public float x;
    public float y;

    public TextLayer(Context context) {
        // Converts 24sp to pixels using the device's density and font scale.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24f,
                context.getResources().getDisplayMetrics()));
        // Starts one text size from the left and two text sizes down, so the first baseline clears
        // the top edge. For example, 48px text gives the position (48, 96).
        x = paint.getTextSize();
        y = paint.getTextSize() * 2;
    }

    @Override
    public void drawContent(Canvas canvas) {
        if (text != null) {
            canvas.drawText(text, x, y, paint);
        }
    }

    @Override
    public float centerX() {
        // x is the left edge of the text, so adding half the measured width gives the horizontal
        // center.
        return x + (text == null ? 0f : paint.measureText(text) / 2f);
    }

    @Override
    public float centerY() {
        // y is the baseline, so moving up half the text size approximates the vertical center.
        return y - paint.getTextSize() / 2f;
    }
}
