/*
 * An editor layer that keeps its own offset, scale and rotation and applies them to the canvas
 * around the subclass's drawContent. The gesture methods change these fields only when their flags
 * allow it.
 */
package unnamed;

import android.graphics.Canvas;

/**
 * One layer of the image editor. A selected, enabled layer receives drags and pinches: with
 * moveEnabled a drag moves it, with scaleEnabled and rotateEnabled a pinch scales and turns it
 * about its centre. Subclasses draw their content in the layer's own coordinates.
 */
public abstract class ImageLayer {

    public String name;
    public boolean selected;
    public boolean enabled;
    public boolean active;
    public boolean usesKeyboard;
    public boolean moveEnabled;
    public boolean scaleEnabled;
    public boolean rotateEnabled;

    public float offsetX;
    public float offsetY;
    public float scale = 1f;
    public float rotation;

    /**
     * Save and restore bracket the transforms so that they do not leak into the next layer drawn.
     */
    public final void draw(Canvas canvas) {
        canvas.save();
        // Canvas calls act on the content in reverse order: it is scaled about the centre, then
        // rotated about it, then shifted by the offset.
        canvas.translate(offsetX, offsetY);
        canvas.rotate(rotation, centerX(), centerY());
        canvas.scale(scale, scale, centerX(), centerY());
        drawContent(canvas);
        canvas.restore();
    }

    public abstract void drawContent(Canvas canvas);

    /**
     * The default pivot is the origin, so subclasses whose content has a real centre override it.
     */
    public float centerX() {
        return 0f;
    }

    public float centerY() {
        return 0f;
    }

    /** A one-finger drag from (startX, startY) to (endX, endY). */
    public void onDrag(boolean done, float startX, float startY, float endX, float endY) {
        if (moveEnabled) {
            // Adds the whole distance from start to end: dragging from (10, 10) to (30, 15) shifts
            // the layer by (20, 5).
            offsetX += endX - startX;
            offsetY += endY - startY;
        }
    }

    /** A two-finger pinch: each finger moved from its start to its end point. */
    public void onPinch(boolean done, float startX1, float startY1, float endX1, float endY1,
                        float startX2, float startY2, float endX2, float endY2) {
        double startDistance = Math.hypot(startX2 - startX1, startY2 - startY1);
        double endDistance = Math.hypot(endX2 - endX1, endY2 - endY1);
        // Zero distances are skipped, so fingers at one point never divide by zero or set the
        // scale to 0.
        if (scaleEnabled && startDistance > 0 && endDistance > 0) {
            // Fingers moving from 100 px apart to 150 px apart multiply the scale by 1.5.
            scale *= (float) (endDistance / startDistance);
        }
        if (rotateEnabled) {
            double startAngle = Math.atan2(startY2 - startY1, startX2 - startX1);
            double endAngle = Math.atan2(endY2 - endY1, endX2 - endX1);
            // The turn of the line between the two fingers: from horizontal (0°) to vertical (90°)
            // adds 90 degrees.
            rotation += (float) Math.toDegrees(endAngle - startAngle);
        }
    }
}
