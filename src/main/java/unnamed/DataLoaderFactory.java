/*
 * Creates a ValueSource for a source object and reports the matching data class, both chosen by
 * mode: 0 wraps a ByteBuffer, 1 any object, and every other mode a ParcelFileDescriptor.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;

public final class DataLoaderFactory implements ItemFactory {
    public final int mode;

    public DataLoaderFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final ValueSource createItem(Object source) {
        switch (mode) {
            case 0:
                // A source of the wrong type for the mode fails here with ClassCastException.
                ByteBuffer byteBuffer = (ByteBuffer) source;
                return new ByteBufferValueSource(byteBuffer, 0);
            case 1:
                return new ObjectValueSource(source);
            default:
                ParcelFileDescriptor parcelFileDescriptor = (ParcelFileDescriptor) source;
                return new MultiActionHandler(parcelFileDescriptor);
        }
    }

    @Override
    public final Class getDataClass() {
        switch (mode) {
            case 0:
                return ByteBuffer.class;
            case 1:
                // Mode 1 has no data class to report, so callers asking for one get this
                // exception.
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }
}
