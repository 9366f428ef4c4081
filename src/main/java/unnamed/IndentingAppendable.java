/*
 * Wraps an Appendable and writes a two-space indent before text that begins a line. The
 * atLineStart flag records whether the last character written was a newline. Both append paths
 * share that flag, so chars and sequences can be mixed freely.
 */
package unnamed;

import java.io.IOException;

/**
 * Appendable that prefixes every line written to the delegate with two spaces.
 */
public final class IndentingAppendable implements Appendable {
    public final Appendable delegate;
    public boolean atLineStart = true;

    public IndentingAppendable(Appendable delegate) {
        this.delegate = delegate;
    }

    @Override
    public Appendable append(CharSequence charSequence, int start, int end) throws IOException {
        if (charSequence == null) charSequence = "";
        if (atLineStart) {
            atLineStart = false;
            this.delegate.append("  ");
        }
        // Only the chunk's last character sets the flag, and an empty range writes any pending
        // indent and then clears the flag.
        atLineStart = end > start
                && charSequence.charAt(end - 1) == '\n';
        delegate.append(charSequence, start, end);
        return this;
    }

    @Override
    public Appendable append(CharSequence charSequence) throws IOException {
        if (charSequence == null) charSequence = "";
        return append(charSequence, 0, charSequence.length());
    }

    @Override
    public Appendable append(char c) throws IOException {
        if (atLineStart) {
            atLineStart = false;
            this.delegate.append("  ");
        }
        atLineStart = (c == '\n');
        this.delegate.append(c);
        return this;
    }
}
