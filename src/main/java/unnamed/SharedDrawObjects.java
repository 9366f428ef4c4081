/*
 * One mutable Rect and one Paint shared by all block spans; each user has to set bounds, colour
 * and style before drawing, because another span may have changed them.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The rectangle and paint the block spans share for drawing their bars.
 */
public final class SharedDrawObjects {
    public static final Rect rect = new Rect();
    public static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private SharedDrawObjects() {
    }
}
