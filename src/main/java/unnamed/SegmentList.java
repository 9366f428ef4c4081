/*
 * Presents an array of okio ByteString segments as a random-access Kotlin list, sized and indexed
 * straight from the array. It also holds a directory int array.
 */
package unnamed;

import java.util.RandomAccess;

import kotlin.collections.AbstractList;

import okio.ByteString;

public final class SegmentList extends AbstractList implements RandomAccess {

    public final ByteString[] segments;
    public final int[] directory;

    public SegmentList(ByteString[] byteStrings, int[] directory) {
        this.segments = byteStrings;
        this.directory = directory;
    }

    @Override
    public final int getSize() {
        return segments.length;
    }

    @Override
    public final Object get(int i) {
        return segments[i];
    }

    @Override
    public final boolean contains(Object obj) {
        // A non-ByteString is answered at once, with false or -1 as the List contract expects,
        // before the base class's equality search runs.
        return !(obj instanceof ByteString) ? false : super.contains((ByteString)obj);
    }

    @Override
    public final int indexOf(Object obj) {
        return !(obj instanceof ByteString) ? -1 : super.indexOf((ByteString)obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return !(obj instanceof ByteString) ? -1 : super.lastIndexOf((ByteString)obj);
    }
}
