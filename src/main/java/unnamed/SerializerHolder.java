package unnamed;

/**
 * Gives the serializer descriptor for process data.
 */
public final class SerializerHolder {
    public final SerialDescriptor serializer() {
        return ProcessDataSerializer.INSTANCE;
    }

}
