/*
 * A decoder whose behaviour is set by kind, with delegate and resources holding different types
 * for each kind and cast where used. Kind 0 wraps another decoder and pairs each result with
 * Resources. Kind 1 accepts only android.resource URIs, loads the drawable and converts it to a
 * bitmap resource of the requested size using a bitmap pool. Any other kind decodes an InputStream
 * through a BitmapSampler, with a buffering stream and a pooled error-tracking stream around it.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;

public final class ResourceLoaderAdapter implements Decoder {

    public final int kind;
    public final Object delegate;
    public final Object resources;

    /**
     * Fixes kind 0, so delegate must be a Decoder and resources a Resources.
     */
    public ResourceLoaderAdapter(final Resources resources, final Decoder delegate) {
        this(0, delegate, resources);
    }

    public ResourceLoaderAdapter(int kind, Object delegate, Object resources) {
        this.kind = kind;
        this.delegate = delegate;
        this.resources = resources;
    }

    @Override
    public boolean handles(final Object source, final Options options) throws IOException {
        switch (kind) {
            case 0: {
                return ((Decoder) delegate).handles(source, options);
            } case 1: {
                return "android.resource".equals(((Uri) source).getScheme());
            } default: {
                // Every stream is accepted; a stream that cannot be decoded fails in decode
                // instead.
                final InputStream is = (InputStream) source;
                return true;
            }
        }
    }

    @Override
    public DecodedResource decode(final Object source, final int width, final int height, final Options options) throws IOException {
        switch (kind) {
            case 0: {
                final DecodedResource origResource = ((Decoder) delegate).decode(source, width, height, options);
                // A null result from the delegate is returned as null, not wrapped.
                if (origResource != null) {
                    return new BitmapResourceWrapper((Resources) resources, origResource);
                }
                return null;
            } case 1: {
                final Uri uri = (Uri) source;
                final DecodedResource fetch = ((UriDrawableDecoder) delegate).load(uri);
                if (fetch != null) {
                    return ParcelReader.toBitmapResource((BitmapPool) resources, (Drawable) ((DrawableHolder) fetch).get(), width, height);
                }
                return null;
            } default: {
                final InputStream is = (InputStream) source;
                final boolean isEstimate;
                final unnamed.RecyclableBufferedInputStream wrapper;
                // A stream that already buffers is used as given and left for the caller to
                // release. Otherwise a new buffering stream is made from the BufferPool in
                // resources, and only that one is released in finally.
                if (is instanceof unnamed.RecyclableBufferedInputStream) {
                    wrapper = (unnamed.RecyclableBufferedInputStream) is;
                    isEstimate = false;
                } else {
                    isEstimate = true;
                    wrapper = new unnamed.RecyclableBufferedInputStream(is, (BufferPool) resources);
                }

                // The error-tracking streams come from one static pool, so poll and offer happen
                // under its lock; a new stream is made when the pool is empty.
                final ArrayDeque<ErrorTrackingStream> queue = ErrorTrackingStream.POOL;
                ErrorTrackingStream bis;
                synchronized (queue) {
                    bis = queue.poll();
                }
                if (bis == null) {
                    bis = new ErrorTrackingStream();
                }
                bis.source = wrapper;
                final MarkLimitedStream chunkReader = new MarkLimitedStream(bis);
                final VariableHolder exReader = new VariableHolder(26, wrapper, bis);
                // The finally block runs on success and on exception, so the pooled stream always
                // goes back to the pool, and a wrapper made here is always released.
                try {
                    final BitmapSampler decoder = (BitmapSampler) delegate;
                    final ArrayList headerParsers = decoder.headerParsers;
                    final StreamImageReader reader = new StreamImageReader(decoder.bufferPool, chunkReader, headerParsers);
                    return decoder.decode(reader, width, height, options, exReader);
                } finally {
                    // Reset the pooled stream before returning it to the pool
                    bis.error = null;
                    bis.source = null;
                    synchronized (queue) {
                        queue.offer(bis);
                    }
                    if (isEstimate) {
                        wrapper.d();
                    }
                }
            }
        }
    }
}
