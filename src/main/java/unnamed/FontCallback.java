/*
 * Reacts to the end of an asynchronous font load for one of two kinds of target. Kind 0 treats
 * target as a Chip and refreshes its text, layout and drawing when a font arrives, ignoring
 * failures; any other kind treats target as a TextStateHelper, marks it dirty and notifies its
 * delegate on failure or on a retrieval whose flag is false.
 */
package unnamed;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

public final class FontCallback extends IconFont {
    public final int kind;

    public final Object target;
    
    public FontCallback(Object target, final int kind) {
        super(19);
        this.kind = kind;
        this.target = target;
    }

    private final void ignore(final int reason) {}

    @Override
    public final void onFontRetrievalFailed(final int n) {
        switch (this.kind) {
            case 0:
                break;
            default:
                // A failure is handled like an unflagged retrieval: the helper is marked dirty and
                // its delegate told.
                final TextStateHelper helper = (TextStateHelper) this.target;
                helper.dirty = true;
                // A null from delegateRef.get() skips the notification but leaves dirty set.
                final TextStateDelegate delegate = (TextStateDelegate) helper.delegateRef.get();
                if (delegate != null) {
                    delegate.onTextStateChanged();
                    break;
                }
                break;
        }

    }

    @Override
    public final void onFontRetrieved(final Typeface typeface, final boolean b) {
        switch (this.kind) {
            case 0:
                final Chip chip = (Chip) this.target;
                final ChipTextDrawable drawable = chip.p;
                // Re-applies the chip text, taking the drawable's text when shouldDrawText is set
                // and the chip's current text otherwise, then requests layout and redraw so the
                // new typeface is measured and shown.
                chip.setText(drawable.shouldDrawText ? drawable.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                break;
            default:
                // When the flag is true, nothing is marked or notified.
                if (b) {
                    return;
                }
                final TextStateHelper helper = (TextStateHelper) this.target;
                helper.dirty = true;
                final TextStateDelegate delegate = (TextStateDelegate) helper.delegateRef.get();
                if (delegate != null) {
                    delegate.onTextStateChanged();
                    break;
                }
                break;
        }

    }
}
