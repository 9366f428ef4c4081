package unnamed;

public final class SingleCharMatcher extends com.google.common.base.CharMatcher {

    public final char ch;

    public SingleCharMatcher(char c) {
        this.ch = c;
    }

    @Override
    public final String toString() {
        StringBuilder sb = (new StringBuilder()).append("CharMatcher.is(");
        char[] chars = {'\\', 'u', '\u0000', '\u0000', '\u0000', '\u0000'};
        int i = 0;

        // Writes the character as four hex digits of a unicode escape
        int c;
        for(c = ch; i < 4; c >>= 4) {
            chars[5 - i] = "0123456789ABCDEF".charAt(c & 15);
            ++i;
        }

        return sb.append("'" + String.copyValueOf(chars) + "')").toString();
    }

    @Override
    public final boolean matches(char c) {
        return c == ch;
    }
}
