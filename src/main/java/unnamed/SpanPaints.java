/*
 * One anti-aliased Paint, created once at class load and reused for every span label.
 */
package unnamed;

import android.graphics.Paint;

/**
 * The paint the list item spans share for drawing their labels.
 */
public final class SpanPaints {
    public static final Paint SHARED = new Paint(Paint.ANTI_ALIAS_FLAG);

    private SpanPaints() {
    }
}
