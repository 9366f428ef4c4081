/*
 * Holds the overlay alpha 0x99, which is 153, taken from 0x99000000.
 */
package unnamed;

import android.graphics.Color;

public abstract class OverlayColors {

    public static final int overlayAlpha = Color.alpha(0x99000000);
}
