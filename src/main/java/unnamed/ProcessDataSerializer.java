package unnamed;

import kotlinx.serialization.UnknownFieldException;

public final class ProcessDataSerializer implements GeneratedSerializer {

    public static final ProcessDataSerializer INSTANCE;
    private static final Descriptor descriptor;

    @Override
    public kotlinx.serialization.KSerializer[] childSerializers() {
        return new kotlinx.serialization.KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Descriptor serialDescriptor = descriptor;
        // Fields may arrive in any order; each index is handled until -1 marks the end.
        Decoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        String uuid = null;
        boolean decodeComplete = true;
        int pid = 0;
        int seenFields = 0;

        while (decodeComplete) {
            int index = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                decodeComplete = false;
            } else if (index == 0) {
                pid = compositeDecoder.decodeIntElement(serialDescriptor, 0);
                // Each bit records a decoded field (1 for pid, 2 for uuid); ProcessData receives
                // the mask so it can tell which fields were present.
                seenFields |= 1;
            } else if (index == 1) {
                uuid = compositeDecoder.decodeStringElement(serialDescriptor, 1);
                seenFields |= 2;
            } else {
                // Indices other than 0 and 1 are outside the two-element descriptor.
                throw new UnknownFieldException(index);
            }
        }

        compositeDecoder.endStructure(serialDescriptor);
        return new ProcessData(seenFields, pid, uuid);
    }

    @Override
    public void serialize(Encoder encoder, Object obj) {
        ProcessData value = (ProcessData) obj;

        Descriptor serialDescriptor = descriptor;

        Encoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        int pid = value.pid;

        // Both fields are always written, in descriptor order, because neither is optional.
        compositeEncoder.encodeElement(serialDescriptor, 0); // index
        compositeEncoder.encodeInt(pid);

        String uuid = value.uuid;

        compositeEncoder.encodeElement(serialDescriptor, 1); // index
        compositeEncoder.encodeString(uuid);

        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public Descriptor getDescriptor() {
        return descriptor;
    }

    static {
        var processDataSerializer = new ProcessDataSerializer();
        INSTANCE = processDataSerializer;
        // The serial name and element names and order define the wire format and must match
        // childSerializers and the indices used above.
        var generatedSerialDescriptor = new GeneratedSerialDescriptor("com.google.firebase.sessions.ProcessData", processDataSerializer, 2);
        generatedSerialDescriptor.addElement("pid", false);
        generatedSerialDescriptor.addElement("uuid", false);
        descriptor = generatedSerialDescriptor;
    }
}
