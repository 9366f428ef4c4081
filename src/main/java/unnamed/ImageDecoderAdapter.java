/*
 * Wraps a Glide Downsampler as a ResourceDecoder whose source type is chosen by kind, so one class
 * serves both buffer and file-descriptor inputs.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import java.io.IOException;
import java.nio.ByteBuffer;

// Decodes a ByteBuffer (kind 0) or a ParcelFileDescriptor (other kinds).
public final class ImageDecoderAdapter implements ResourceDecoder {
    public final int kind;
    
    public final Downsampler decoder;

    @Override
    public final boolean handles(Object x, Options options) {
        // The casts reject a source of the wrong type with ClassCastException. Any source of the
        // right type is accepted, since the result is always true.
        switch (kind) {
            case 0:
                ByteBuffer source = (ByteBuffer) x;
            break;
            default:
                ParcelFileDescriptor source2 = (ParcelFileDescriptor) x;
        }
        return true;
    }

    @Override
    public final Resource decode(Object x, int width, int height, Options options) throws IOException {
        switch (this.kind) {
            case 0:
                // The buffer is decoded with the decoder's parsers and array pool, using empty
                // callbacks.
                return this.decoder.decode((ByteBuffer) x, width, height, options);
            default:
                return this.decoder.decode((ParcelFileDescriptor) x, width, height, options);
        }
    }

    /**
     * kind is fixed here and picks the branch in both handles and decode.
     */
    public ImageDecoderAdapter(Downsampler decoder, int kind) {
        this.kind = kind;
        this.decoder = decoder;
    }

}
