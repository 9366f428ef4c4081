/*
 * Returns ProcessDataSerializer.INSTANCE as the kotlinx serializer.
 */
package unnamed;

public final class SerializerHolder {
    public final kotlinx.serialization.KSerializer serializer() {
        return ProcessDataSerializer.INSTANCE;
    }

}
