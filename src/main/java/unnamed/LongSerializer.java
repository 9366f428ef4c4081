/*
 * Reads and writes values as primitive longs through the kotlinx serialization encoder and
 * decoder, described by a single shared primitive descriptor named kotlin.Long.
 */
package unnamed;

/**
 * Serializer for long values.
 */
public final class LongSerializer implements kotlinx.serialization.KSerializer {

    public static final LongSerializer INSTANCE = new LongSerializer();

    /**
     * Shared by all uses through getDescriptor, so every long field reports the same primitive
     * kind.
     */
    public static final kotlinx.serialization.internal.PrimitiveSerialDescriptor DESCRIPTOR = new kotlinx.serialization.internal.PrimitiveSerialDescriptor("kotlin.Long", kotlinx.serialization.descriptors.PrimitiveKind.LONG.INSTANCE);

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        return decoder.decodeLong();
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object object) {
        // Accepts any Number and narrows it with longValue, so an Integer 5 is written as 5L; a
        // non-Number fails the cast.
        encoder.encodeLong(((Number)object).longValue());
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
}
