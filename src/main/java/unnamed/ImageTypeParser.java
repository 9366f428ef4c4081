/*
 * Contract for finding an image's Glide ImageType from a buffer or a stream, and an orientation
 * from a stream using a byte-array pool. Every method may throw IOException.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public interface ImageTypeParser {
    ImageType getType(ByteBuffer buffer) throws IOException;
    ImageType getTypeFromStream(InputStream is) throws IOException;
    int getOrientation(InputStream is, com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool bytesPool) throws IOException;
}
