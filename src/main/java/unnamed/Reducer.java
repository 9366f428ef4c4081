/*
 * Decodes a structure into an intermediate builder and then converts it to the final value.
 * Subclasses provide the builder, the per-element accumulation and the finishing step.
 */
package unnamed;

import java.util.Iterator;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;

public abstract class Reducer implements DeserializationStrategy {
    public abstract Object createState();
    public abstract int computeOffset(Object constructionState);
    public abstract Iterator iterator(Object thisInstance);
    public abstract int sizeOf(Object thisInstance);
    public abstract void accumulate(CompositeDecoder decoder, int index, Object builder);

    public abstract Object finish(Object thisInstance);

    @Override
    public Object deserialize(Decoder decoder) {
        Object state = createState();
        // Element indices are shifted by the number of elements already in the state.
        int offset = computeOffset(state);
        CompositeDecoder dec = decoder.beginStructure(getDescriptor());
        int index;
        // Elements are read in whatever order the decoder reports until it returns -1, the done
        // marker. endStructure must follow so the decoder can leave the structure.
        while ((index = dec.decodeElementIndex(getDescriptor())) != -1) {
            accumulate(dec, index + offset, state);
        }
        dec.endStructure(getDescriptor());
        return finish(state);
    }
}
