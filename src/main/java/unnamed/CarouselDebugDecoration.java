/*
 * Draws debug keylines over a RecyclerView whose layout manager is a CarouselLayoutManager. For
 * each entry in debugItems it sets the paint colour and draws one line whose end points come from
 * the layout manager's q object. The line lies along x = 0 or y = 0, depending on F0().
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.valvazo.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration extends ListDecoration {
    public final Paint paint;
    public final List debugItems;

    public CarouselDebugDecoration() {
        final Paint paint = new Paint();
        this.paint = paint;
        // The list is wrapped as unmodifiable, so adding entries through this field throws
        // UnsupportedOperationException.
        final List debugItems = Collections.unmodifiableList(new ArrayList<>());
        this.debugItems = debugItems;
        // Each draw replaces this 5.0 stroke width with the keyline width dimension read from
        // resources.
        paint.setStrokeWidth(5.0f);
        paint.setColor(-65281);
    }

    @Override
    public final void onDrawOver(final Canvas canvas, final RecyclerView recyclerView, final ListState state) {
        super.onDrawOver(canvas, recyclerView, state);
        final float dimension = recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width);
        final Paint paint = this.paint;
        paint.setStrokeWidth(dimension);
        for (DebugItem debugItem : (List<DebugItem>) this.debugItems) {
            debugItem.getClass();
            final ThreadLocal buffer = ColorMath.tempBuffer;
            // Blend between magenta and blue
            final float n = 1.0f - 0.0f;
            // With weight 0.0 on -16776961, n is 1.0, so each channel equals that of -65281 and
            // the int casts return its exact channel values.
            final float alpha = Color.alpha(-16776961) * 0.0f + Color.alpha(-65281) * n;
            final float red = Color.red(-16776961) * 0.0f + Color.red(-65281) * n;
            final float green = Color.green(-16776961) * 0.0f + Color.green(-65281) * n;
            final float blue = Color.blue(-16776961) * 0.0f + Color.blue(-65281) * n;
            paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
            // The layout manager is cast at each use, so a RecyclerView with any other layout
            // manager makes this throw ClassCastException.
            if (((CarouselLayoutManager) recyclerView.getLayoutManager()).F0()) {
                final float n7 = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.e();
                final float n8 = ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.a();
                canvas.drawLine(0.0f, n7, 0.0f, n8, paint);
            }
            else {
                canvas.drawLine(((CarouselLayoutManager) recyclerView.getLayoutManager()).q.b(), 0.0f,
                        ((CarouselLayoutManager) recyclerView.getLayoutManager()).q.c(), 0.0f, paint);
            }
        }
    }
}
