/*
 * Mutable pair of integer position and length with a shared zero span, conversion to a zxing
 * ResultPoint, and a text form chosen by kind.
 */
package unnamed;

public final class Span {

    public static final Span EMPTY = new Span(0, 0, 0);

    // 0 prints as a position/length span, 1 as an angle-bracketed pair, 2 uses the default format
    public final int kind;

    public int position;

    public int length;

    public Span(int position, int length, int kind) {
        this.kind = kind;
        this.position = position;
        this.length = length;
    }

    /**
     * Builds a new ResultPoint with position as x and length as y, widened to float, so a span of
     * 3 and 4 gives the point 3.0, 4.0.
     */
    public com.google.zxing.ResultPoint unbox() {
        return new com.google.zxing.ResultPoint(position, length);
    }

    @Override
    public java.lang.String toString() {
        switch (kind) {
            case 0: {
                StringBuilder builder = new StringBuilder(Span.class.getSimpleName()).append("[position = ")
                        .append(position).append(", length = ");
                return StringUtils.append(builder, length, "]");
            }
            case 1: {
                return StringUtils2.appendClosing(new StringBuilder("<").append(position).append(' '), length, '>');
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Position and length stay at 0 and kind is 2, so toString falls back to Object's default
     * form.
     */
    public Span() {
        this.kind = 2;
    }
}
