/*
 * Matches a slice of text against one fixed string. On a match it sets flag bit 4 in the result
 * holder, keeping the two lowest bits, and returns false; otherwise it returns true. As a value
 * provider it returns itself, and raiseError throws a Gson JsonIOException carrying the string.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.JsonIOException;

public final class LiteralMatcher implements TextRangeMatcher, ValueProvider {
    public final String mTarget;

    public LiteralMatcher(String str) {
        this.mTarget = str;
    }

    @Override // unnamed.ValueProvider
    public Object self() {
        return this;
    }

    @Override // unnamed.TextRangeMatcher
    public boolean matches(CharSequence str, int start, int end, TrieValue resultHolder) {
        if (TextUtils.equals(str.subSequence(start, end), this.mTarget)) {
            // Clears every bit above the lowest two, then sets 4: flags 11 become 3 | 4 = 7.
            resultHolder.flags = (resultHolder.flags & 3) | 4;
            return false;
        }
        return true;
    }

    @Override // unnamed.ValueProvider
    public Object raiseError() {
        throw new JsonIOException(this.mTarget);
    }
}
