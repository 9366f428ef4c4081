/*
 * Wraps another TransformationMethod and runs its output through EmojiCompat. In the layout editor
 * the input comes back untouched; otherwise the delegate, if there is one, transforms first, then
 * a non-null result is emoji-processed. Focus changes are passed straight on to the delegate.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class TransformationWrapper implements TransformationMethod {
    public final TransformationMethod delegate;
    public TransformationWrapper(TransformationMethod delegate) {
        this.delegate = delegate;
    }
    @Override public final CharSequence getTransformation(CharSequence input, View view) {
        // Returning early here means EmojiCompat is never touched in the layout editor.
        if(view.isInEditMode()) {
            return input;
        }
        TransformationMethod trm = delegate;
        if(trm != null) {
            input = trm.getTransformation(input, view);
        }
        if(input != null) {
            // Load state 1 is EmojiCompat's succeeded state; before that, text passes through
            // unprocessed. EmojiCompat.get() throws IllegalStateException if EmojiCompat was never
            // initialized.
            if(androidx.emoji2.text.EmojiCompat.get().getLoadState() == 1) {
                androidx.emoji2.text.EmojiCompat emojiSupport = androidx.emoji2.text.EmojiCompat.get();
                // The whole text, from 0 to its length, is processed.
                return emojiSupport.process(input, 0, input.length());
            }
        }
        return input;
    }
    @Override public final void onFocusChanged(View view, CharSequence source, boolean focused, int direction, Rect previouslyFocusedRect) {
        TransformationMethod trm = delegate;
        // A null delegate turns focus changes into no-ops.
        if(trm != null) {
            trm.onFocusChanged(view, source, focused, direction, previouslyFocusedRect);
        }
    }
}
