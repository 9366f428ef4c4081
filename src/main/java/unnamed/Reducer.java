package unnamed;

import java.util.Iterator;

/**
 * Decodes a structure by accumulating each element into a mutable state, then converting that
 * state with finish.
 */
public abstract class Reducer implements ValueDeserializer {
    public abstract Object createState();
    public abstract int computeOffset(Object constructionState);
    public abstract Iterator iterator(Object thisInstance);
    public abstract int sizeOf(Object thisInstance);
    public abstract void accumulate(ObjectDecoder decoder, int index, Object builder);

    public abstract Object finish(Object thisInstance);

    @Override
    public Object transform(ObjectDecoder decoder) {
        Object state = createState();
        // Element indices are shifted by the number of elements already in the state.
        int offset = computeOffset(state);
        ObjectDecoder dec = decoder.beginStructure(descriptor());
        int index;
        // Reads until the decoder reports -1. endStructure must run before finish.
        while ((index = dec.decodeElementIndex(descriptor())) != -1) {
            accumulate(dec, index + offset, state);
        }
        dec.endStructure(descriptor());
        return finish(state);
    }
}
