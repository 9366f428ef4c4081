/*
 * Records finger strokes into one Path and draws it with an anti-aliased 5-pixel black stroke with
 * round joins. Any touch event enables the activity's mSign view. A down event starts a new
 * subpath. Move and up events extend it through the event's historical points to the current
 * point, then repaint only the area the new segment covers. The path is only appended to here, so
 * earlier strokes stay on screen.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.valvazo.android.ui.activities.CaptureSignatureActivity;

// This is the area where the user can sign
public final class SignatureView extends View {
    public final RectF dirtyRect;
    public final Paint paint;
    public final Path path;
    /**
     * The last touch position serves as one corner of the next dirty rectangle.
     */
    public float lastY;
    public float lastX;
    public final CaptureSignatureActivity activity;

    @Override
    public final void onDraw(Canvas canvas) {
        Path path = this.path;
        Paint paint = this.paint;

        canvas.drawPath(path, paint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        
        this.activity.mSign.setEnabled(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.path.moveTo(x, y);
                this.lastX = x;
                this.lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The dirty rectangle starts as the box between the previous and current points
                // and grows to include each historical point.
                float left = Math.min(this.lastX, x);
                this.dirtyRect.left = left;
                this.dirtyRect.right = Math.max(this.lastX, x);
                this.dirtyRect.top = Math.min(this.lastY, y);
                this.dirtyRect.bottom = Math.max(this.lastY, y);
                int historySize = event.getHistorySize();

                for(int i = 0; i < historySize; ++i) {
                    float historicalX = event.getHistoricalX(i);
                    float historicalY = event.getHistoricalY(i);
                    if (historicalX < this.dirtyRect.left) {
                        this.dirtyRect.left = historicalX;
                    } else if (historicalX > this.dirtyRect.right) {
                        this.dirtyRect.right = historicalX;
                    }

                    if (historicalY < this.dirtyRect.top) {
                        this.dirtyRect.top = historicalY;
                    } else if (historicalY > this.dirtyRect.bottom) {
                        this.dirtyRect.bottom = historicalY;
                    }

                    this.path.lineTo(historicalX, historicalY);
                }

                this.path.lineTo(x, y);
                // Padding by 2.5, half the stroke width, keeps the edge of the stroke inside the
                // repainted area. For example, previous (10, 20), current (30, 5) and no history
                // give invalidate(7, 2, 32, 22).
                this.invalidate((int) (this.dirtyRect.left - 2.5F), (int) (this.dirtyRect.top - 2.5F), (int) (this.dirtyRect.right + 2.5F), (int) (this.dirtyRect.bottom + 2.5F));
                this.lastX = x;
                this.lastY = y;
                return true;
            default:
                // Other actions are not consumed, though mSign was already enabled above.
                return false;
        }
    }

    public SignatureView(CaptureSignatureActivity activity, CaptureSignatureActivity context) {
        super(context, null);
        this.activity = activity;
        this.dirtyRect = new RectF();
        this.paint = new Paint();
        this.path = new Path();
        
        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeWidth(5.0F);
    }

}
