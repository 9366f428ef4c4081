/*
 * Receives an asynchronously loaded typeface and applies it to a weakly held TextView if the owner
 * still expects it.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FontLoadCallback extends TypefaceCallback {
    public final int fontStyle;
    public final TypefaceOwner owner;
    public final int fontWeight;
    public final WeakReference viewRef;

    public FontLoadCallback(TypefaceOwner typefaceOwner, int weight, int style, WeakReference weakReference) {
        this.owner = typefaceOwner;
        this.fontWeight = weight;
        this.fontStyle = style;
        this.viewRef = weakReference;
    }

    @Override // unnamed.TypefaceCallback
    public final void onFontLoaded(Typeface typeface) {
        int weight;
        int sdk = Build.VERSION.SDK_INT;
        // On API 28 and up, a weight other than -1 rebuilds the typeface at that weight, italic
        // when style bit 2 (Typeface.ITALIC) is set.
        if (sdk >= 28 && (weight = this.fontWeight) != -1) {
            typeface = FontVariationHelper.create(typeface, weight, (this.fontStyle & 2) != 0);
        }
        TypefaceOwner typefaceOwner = this.owner;
        // A result that arrives after the owner stopped waiting is dropped.
        if (typefaceOwner.asyncFontPending) {
            typefaceOwner.typeface = typeface;
            TextView textView = (TextView) this.viewRef.get();
            if (textView != null) {
                int style = typefaceOwner.typefaceStyle;
                // A detached view takes the typeface directly, while an attached one gets it
                // through a task posted to its message queue.
                if (!textView.isAttachedToWindow()) {
                    textView.setTypeface(typeface, style);
                } else {
                    textView.post(new TypefaceApplier(textView, typeface, style));
                }
            }
        }
    }

    @Override // unnamed.TypefaceCallback
    public final void onFontLoadFailed(int i) {
    }
}
