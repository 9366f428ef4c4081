/*
 * Wraps one drawable as a cacheable resource that reports its class and byte size, hands out
 * per-caller instances, prepares it for drawing and releases its memory. The kind value picks the
 * branch in every method: kind 0 treats the drawable as an AnimatedGifDrawable and reaches through
 * its state to the FrameLoader and its GifFrameDecoder, while other kinds work from the drawable's
 * own size and bitmap. For kind 0, recycle returns the GIF's frame bitmaps and decoder arrays to
 * their pools, leaving the animation stopped and its loader marked cleared.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Resource wrapper for a drawable. Kind 0 holds an animated GIF drawable,
 * any other kind holds a plain drawable.
 */
public final class DrawableResource implements ResourceHandle, Action3 {

    /**
     * Kind 0 requires the drawable to be an AnimatedGifDrawable, otherwise the casts in getSize,
     * execute and recycle throw ClassCastException.
     */
    public final int kind;

    public final Drawable drawable;

    /**
     * The null check runs before the field is set, so a null drawable fails at construction with
     * the given message instead of later inside a method.
     */
    public DrawableResource(Drawable drawable, int kind) {
        this.kind = kind;
        com.bumptech.glide.util.Preconditions.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    private final void noOp() {}

    @Override
    public final Class getResourceClass() {
        switch (kind) {
            case 0:
                return AnimatedGifDrawable.class;
            default:
                return drawable.getClass();
        }
    }


    @Override
    public final Object get() {
        Drawable.ConstantState state = this.drawable.getConstantState();
        Object result;
        if (state == null) {
            result = this.drawable;
        } else {
            result = state.newDrawable();
        }

        return result;
    }

    @Override
    public final int getSize() {
        Drawable current = this.drawable;
        switch (kind) {
            case 0: {
                FrameLoader frameLoader = (FrameLoader) ((AnimatedGifDrawable) current).state.frameLoader;
                GifFrameDecoder decoder = frameLoader.decoder;
                int size = decoder.rawData.limit() + decoder.mainPixels.length;
                return decoder.mainScratch.length * 4 + size + frameLoader.firstFrameSize;
            }
            default: {
                // Counts four bytes per pixel, so a 100 by 50 drawable gives 20000; a missing
                // intrinsic size is -1, so a width of 50 with a height of -1 gives -200, which
                // Math.max lifts to 1.
                int intrinsicWidth = current.getIntrinsicWidth();
                return Math.max(1, current.getIntrinsicHeight() * intrinsicWidth * 4);
            }
        }
    }

    @Override
    public void execute() {
        Drawable current = drawable;
        switch (kind) {
            case 0:
                ((FrameLoader) ((AnimatedGifDrawable) current).state.frameLoader).firstFrame.prepareToDraw();
                return;
            default:
                if (current instanceof BitmapDrawable) {
                    ((BitmapDrawable) current).getBitmap().prepareToDraw();
                }
                else if (current instanceof AnimatedGifDrawable) {
                    ((FrameLoader) ((AnimatedGifDrawable) current).state.frameLoader).firstFrame.prepareToDraw();
                }
                return;
        }
    }

    @Override
    public final void recycle() {
        switch (kind) {
            case 0: {
                AnimatedGifDrawable gifDrawable = (AnimatedGifDrawable) this.drawable;
                // The animation is stopped and flagged recycled before any of its bitmaps or
                // buffers are handed back to the pools.
                gifDrawable.stop();
                gifDrawable.recycled = true;
                FrameLoader frameManager = (FrameLoader) gifDrawable.state.frameLoader;
                FrameRequests cache = frameManager.requests;
                frameManager.callbacks.clear();
                // The first frame goes back to the bitmap pool and the field is nulled, so this
                // loader no longer holds a bitmap the pool may give out again.
                Bitmap firstFrame = frameManager.firstFrame;
                if (firstFrame != null) {
                    frameManager.bitmapPool.put(firstFrame);
                    frameManager.firstFrame = null;
                }

                frameManager.running = false;
                // Each of the three frame targets is cleared through the shared FrameRequests and
                // then dropped; targets that are already null are skipped.
                FrameTarget target = frameManager.current;
                if (target != null) {
                    cache.clear(target);
                    frameManager.current = null;
                }

                target = frameManager.next;
                if (target != null) {
                    cache.clear(target);
                    frameManager.next = null;
                }

                target = frameManager.pendingTarget;
                if (target != null) {
                    cache.clear(target);
                    frameManager.pendingTarget = null;
                }

                GifFrameDecoder gifDecoder = frameManager.decoder;
                KeyRingLocationsState gifDecoderProvider = gifDecoder.bitmapProvider;
                gifDecoder.header = null;
                byte[] data;
                // Decoder buffers return to the array pool reached through the decoder's
                // bitmapProvider; each null buffer is skipped so no null is put into the pool.
                if (gifDecoder.mainPixels != null) {
                    data = gifDecoder.mainPixels;
                    ArrayRecycler byte_array_pool = (ArrayRecycler) gifDecoderProvider.arrayPool;
                    byte_array_pool.put(data);
                }

                if (gifDecoder.mainScratch != null) {
                    int[] color_table = gifDecoder.mainScratch;
                    ArrayRecycler byte_array_pool = (ArrayRecycler) gifDecoderProvider.arrayPool;
                    byte_array_pool.put(color_table);
                }

                if (gifDecoder.previousImage != null) {
                    Bitmap bitmap = gifDecoder.previousImage;
                    ((BitmapRecycler) gifDecoderProvider.bitmapPool).put(bitmap);
                }

                gifDecoder.previousImage = null;
                gifDecoder.rawData = null;
                gifDecoder.firstFrameTransparent = null;
                if (gifDecoder.block != null) {
                    data = gifDecoder.block;
                    ((ArrayRecycler) gifDecoderProvider.arrayPool).put(data);
                }

                // Set only after every release step above has run.
                frameManager.cleared = true;
                return;
            }
            // A plain drawable holds no pooled buffers, so nothing is released and the drawable
            // stays as it is.
            default:
                return;
        }
    }
}
