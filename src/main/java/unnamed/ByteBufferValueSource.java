/*
 * Value source over a shared ByteBuffer. Each getValue moves the buffer back to a fixed start
 * position and returns the same buffer object. refresh has nothing to reload.
 */
package unnamed;

import java.nio.ByteBuffer;

/**
 * Hands out a byte buffer rewound to the given position each time its value is asked for, so a
 * decoder that read part of it can start over.
 */
public final class ByteBufferValueSource implements ValueSource {
    public final ByteBuffer buffer;
    public final int position;

    public ByteBufferValueSource(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    @Override
    public Object getValue() {
        // Only the position is reset; limit and content stay as the last reader left them. A
        // position beyond the limit makes ByteBuffer.position throw IllegalArgumentException.
        buffer.position(position);
        return buffer;
    }

    @Override
    public void refresh() {
    }
}
