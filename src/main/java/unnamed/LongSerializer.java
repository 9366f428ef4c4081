package unnamed;

/**
 * Serializer for long values.
 */
public final class LongSerializer implements SerialDescriptor {

    public static final LongSerializer INSTANCE = new LongSerializer();

    public static final PrimitiveDescriptor DESCRIPTOR = new PrimitiveDescriptor("kotlin.Long", PrimitiveKind.styleBoldItalic);

    @Override
    public final Object read(ObjectDecoder decoder) {
        return decoder.decodeLong();
    }

    @Override
    public final void write(ObjectEncoder encoder, Object object) {
        // Accepts any Number and narrows it through longValue; a non-Number throws
        // ClassCastException.
        encoder.encodeLong(((Number)object).longValue());
    }

    @Override
    public final ElementDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
}
