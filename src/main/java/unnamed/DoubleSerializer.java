/*
 * Reads and writes doubles as text for a descriptor named "kotlin.Double", and rejects NaN and
 * infinities in both directions.
 */
package unnamed;

public final class DoubleSerializer implements w11 {
    public static final DoubleSerializer INSTANCE = new DoubleSerializer();
    public static final bp1 DESCRIPTOR = new bp1("kotlin.Double", ap1.w);

    @Override
    public final Object a(w73 decoder) {
        sq reader = (sq) decoder.e;
        String input = reader.j();
        double value;
        try {
            value = Double.parseDouble(input);
        } catch (IllegalArgumentException ex) {
            sq.m(reader, "Failed to parse type 'double' for input '" + input + "'", 0, 6);
            throw null;
        }
        // parseDouble accepts "NaN" and "Infinity", so those inputs parse and are caught only by
        // this check.
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            lu2.D(reader, value);
            throw null;
        }
        return value;
    }

    @Override
    public final void b(g62 encoder, Object value) {
        double doubleValue = ((Number) value).doubleValue();
        bk output = (bk) encoder.b;
        if (encoder.a) {
            encoder.j(String.valueOf(doubleValue));
        } else {
            ((s4) output.e).g(String.valueOf(doubleValue));
        }
        // The text is written first, so a non-finite value is already in the output when the
        // exception is built from that output.
        if (Double.isInfinite(doubleValue) || Double.isNaN(doubleValue)) {
            throw lu2.a(doubleValue, ((s4) output.e).toString());
        }
    }

    @Override
    public final uz1 d() {
        return DESCRIPTOR;
    }
}
