/*
 * Font request callback that applies a typeface to the text view holder that owns the target. On
 * success it applies the retrieved typeface, and on failure the typeface given at construction. It
 * refreshes only when applyTypeface returns true. Setting cancelled makes both paths do nothing.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontLoadCallback2 extends IconFont {
    public final Typeface typeface;
    public final FontHolder target;
    public boolean cancelled;

    public FontLoadCallback2(FontHolder target, Typeface typeface) {
        super(19);
        this.typeface = typeface;
        this.target = target;
    }

    @Override
    public void onFontRetrieved(Typeface typefaceRetrieved, boolean fontAvailabilitySupported) {
        if (!cancelled) {
            // The cast assumes target.owner is a TextViewHolder, and throws ClassCastException
            // otherwise.
            TextViewHolder textViewHolder = (TextViewHolder) target.owner;

            if (textViewHolder.applyTypeface(typefaceRetrieved))
                textViewHolder.refresh(false);
        }
    }

    @Override
    public void onFontRequestFailed(int reason) {
        if (!cancelled) {
            TextViewHolder textViewHolder = (TextViewHolder) target.owner;

            // The request failed, so the constructor-supplied typeface is used instead.
            if (textViewHolder.applyTypeface(typeface))
                textViewHolder.refresh(false);
        }
    }
}
