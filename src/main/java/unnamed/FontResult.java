/*
 * Holds the outcome of loading a font: either a typeface with result code 0, or a result code with
 * a null typeface.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontResult {
    public final int resultCode;
    public final Typeface typeface;

    public FontResult(Typeface typeface) {
        this.typeface = typeface;
        this.resultCode = 0;
    }

    public FontResult(int resultCode) {
        this.typeface = null;
        this.resultCode = resultCode;
    }
}
