/*
 * The bitmap is drawn unscaled at the canvas origin, and a null bitmap draws nothing. The center
 * comes from width and height, which are set apart from the bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * The picture being edited; it sets the size of the editing area.
 */
public final class BackgroundLayer extends ImageLayer {

    public Bitmap bitmap;
    public int width;
    public int height;

    @Override
    public void drawContent(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0f, 0f, null);
        }
    }

    @Override
    public float centerX() {
        return width / 2f;
    }

    @Override
    public float centerY() {
        return height / 2f;
    }
}
