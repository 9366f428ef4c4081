/*
 * An ImageLayer that records each drag segment into one Path and redraws the whole path every time
 * with a round-capped, round-joined 8-pixel stroke. While moveEnabled is set, drags go to
 * ImageLayer's own handling and no stroke is added.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Free-hand strokes: each drag adds a line to the path, unless the layer is being moved.
 */
public final class DrawLayer extends ImageLayer {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public DrawLayer() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void drawContent(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void onDrag(boolean done, float startX, float startY, float endX, float endY) {
        if (moveEnabled) {
            super.onDrag(done, startX, startY, endX, endY);
            return;
        }
        // Points are stored relative to the layer offset; e.g. a drag starting at x 120 with
        // offsetX 20 begins the segment at x 100. The done flag is not read.
        path.moveTo(startX - offsetX, startY - offsetY);
        path.lineTo(endX - offsetX, endY - offsetY);
    }
}
