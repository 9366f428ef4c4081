package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

// Decodes a ByteBuffer (kind 0) or a ParcelFileDescriptor (other kinds).
public final class ImageDecoderAdapter implements SourceDecoder {
    public final int kind;
    
    public final ImageDownsampler decoder;

    @Override
    public final boolean handles(Object x, DecodeOptions options) {
        // Every input is accepted. The cast only throws ClassCastException when the input type
        // doesn't match kind.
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
    public final DecodedResource decode(Object x, int width, int height, DecodeOptions options) throws IOException {
        switch (this.kind) {
            case 0:
            {
                ByteBuffer source = (ByteBuffer) x;
                int marker = BufferStreams.state;
                // The buffer is read as a stream and decoded with the decoder's parsers and array
                // pool, using empty callbacks.
                ByteBufferInputStream is = new ByteBufferInputStream(source);
                DecodeCallbacks callbacks = ImageDownsampler.EMPTY_CALLBACKS;
                
                ImageDownsampler decoder = this.decoder;
                ArrayList parsers = decoder.parsers;
                ByteArrayPool pool = decoder.arrayPool;
                HtmlTextRenderer bis = new HtmlTextRenderer(pool, is, parsers);
                
                return decoder.decode(bis, width, height, options, callbacks);
            }
            default:
                // The descriptor is passed straight to HtmlTextRenderer. Note the argument order
                // here is (source, parsers, pool), not (pool, stream, parsers).
                ParcelFileDescriptor source2 = (ParcelFileDescriptor) x;

                ImageDownsampler decoder = this.decoder;
        
                ArrayList parsers = decoder.parsers;
                ByteArrayPool pool = decoder.arrayPool;
                return decoder.decode(new HtmlTextRenderer(source2, parsers, pool), width, height, options, ImageDownsampler.EMPTY_CALLBACKS);
        }
    }

    /**
     * kind 0 expects ByteBuffer input; any other value expects ParcelFileDescriptor.
     */
    public ImageDecoderAdapter(ImageDownsampler decoder, int kind) {
        this.kind = kind;
        this.decoder = decoder;
    }

}
