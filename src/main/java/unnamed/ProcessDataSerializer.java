/*
 * Serializes a two-field record, an int pid and a String uuid, with kotlinx.serialization. Both
 * directions share one descriptor, built once in the static block. Element index 0 is pid and
 * index 1 is uuid throughout: in the descriptor, in childSerializers, in deserialize and in
 * serialize.
 */
package unnamed;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ProcessDataSerializer implements GeneratedSerializer {

    public static final ProcessDataSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public kotlinx.serialization.KSerializer[] childSerializers() {
        // The order must match the descriptor's element indices.
        return new kotlinx.serialization.KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public kotlinx.serialization.KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        String uuid = null;
        boolean decodeComplete = true;
        int pid = 0;
        int seenFields = 0;

        // Reads elements in whatever order the decoder reports until it returns -1. Each field
        // seen sets a bit in seenFields: pid sets 1 and uuid sets 2.
        while (decodeComplete) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                decodeComplete = false;
            } else if (index == 0) {
                pid = compositeDecoder.decodeIntElement(serialDescriptor, 0);
                seenFields |= 1;
            } else if (index == 1) {
                uuid = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                seenFields |= 2;
            } else {
                // Any index beyond the two declared elements aborts decoding.
                throw new UnknownFieldException(index);
            }
        }

        compositeDecoder.endStructure(serialDescriptor);
        // Both fields are required. If only pid arrived, seenFields is 1, 1 & 3 is not 3, and a
        // missing-field exception reports which fields are absent.
        if ((seenFields & 3) != 3) kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seenFields, 3, serialDescriptor);
        return new ProcessData(pid, uuid);
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        ProcessData value = (ProcessData) obj;

        SerialDescriptor serialDescriptor = descriptor;

        AbstractEncoder compositeEncoder = (AbstractEncoder) encoder.beginStructure(serialDescriptor);
        int pid = value.getPid();

        // Each value is preceded by encodeElement naming its index, then written with the typed
        // encode call.
        compositeEncoder.encodeElement(serialDescriptor, 0); // index
        compositeEncoder.encodeInt(pid);

        String uuid = value.getUuid();

        compositeEncoder.encodeElement(serialDescriptor, 1); // index
        compositeEncoder.encodeString(uuid);

        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        var processDataSerializer = new ProcessDataSerializer();
        INSTANCE = processDataSerializer;
        // INSTANCE is assigned before the descriptor, which takes the serializer as its generated
        // owner. The false argument marks each element as not optional.
        var generatedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.google.firebase.sessions.ProcessData", processDataSerializer, 2);
        generatedSerialDescriptor.addElement("pid", false);
        generatedSerialDescriptor.addElement("uuid", false);
        descriptor = generatedSerialDescriptor;
    }
}
