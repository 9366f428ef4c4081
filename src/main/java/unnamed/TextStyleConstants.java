/*
 * Declares five shared style instances, one each for normal, bold, italic, bold italic and
 * monospace. Each is created once in the static initializer and passes the same code, 18, to the
 * parent constructor. They are distinct objects even though their code is the same.
 */
package unnamed;

public final class TextStyleConstants extends IconFont {

    public static final TextStyleConstants styleBold;
    public static final TextStyleConstants styleBoldItalic;
    public static final TextStyleConstants styleItalic;
    public static final TextStyleConstants styleMonospace;
    public static final TextStyleConstants styleNormal;

    public TextStyleConstants(int code) {
        super(code);
    }

    static {
        styleNormal = new TextStyleConstants(18);
        styleBold = new TextStyleConstants(18);
        styleItalic = new TextStyleConstants(18);
        styleBoldItalic = new TextStyleConstants(18);
        styleMonospace = new TextStyleConstants(18);
    }
}
