/*
 * Chooses how much an image is scaled when downsampled and which sample-size rounding goes with
 * it, by an integer mode per shared instance. Fit-center scales so the whole image fits the
 * requested box, center-inside does the same but never enlarges, center-outside scales so the
 * image covers the box, and none keeps size 1.
 */
package unnamed;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.SampleSizeRounding;

/**
 * Picks the scale factor and the sample size rounding used when downsampling an image.
 */
public final class DownsampleStrategy {
    public static final DownsampleStrategy FIT_CENTER = new DownsampleStrategy(2);
    public static final DownsampleStrategy CENTER_INSIDE = new DownsampleStrategy(0);
    public static final DownsampleStrategy CENTER_OUTSIDE = new DownsampleStrategy(1);
    public static final DownsampleStrategy NONE = new DownsampleStrategy(3);
    public static final DownsampleStrategy DEFAULT = DownsampleStrategy.CENTER_OUTSIDE;
    /**
     * Declared after DEFAULT, which is declared after CENTER_OUTSIDE, so the option's default
     * value is a non-null instance during static initialization.
     */
    public static final com.bumptech.glide.load.Option STRATEGY_OPTION = com.bumptech.glide.load.Option.memory("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", DownsampleStrategy.DEFAULT);
    /**
     * Set to true in the static block, so mode 2 always takes the exact-scaling paths below.
     */
    public static final boolean EXACT_SCALING;
    public final int mode;

    static {
        EXACT_SCALING = true;
    }

    public DownsampleStrategy(int mode) {
        this.mode = mode;
    }

    public final SampleSizeRounding getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        SampleSizeRounding rounding = SampleSizeRounding.QUALITY;
        switch (mode) {
            case 0:
                // Center-inside borrows fit-center's rounding only when scaling actually happens;
                // unscaled images keep QUALITY.
                return getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight) != 1.0F
                        ? FIT_CENTER.getSampleSizeRounding(sourceWidth, sourceHeight, requestedWidth, requestedHeight)
                        : rounding;
            case 1:
                break;
            case 2:
                // With exact scaling on, fit-center keeps QUALITY rounding; MEMORY is chosen only
                // without it.
                if (EXACT_SCALING) {
                    break;
                }
                rounding = SampleSizeRounding.MEMORY;
                break;
            default:
                return rounding;
        }
        return rounding;
    }

    public final float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        float scale = 1.0F;
        switch (mode) {
            case 0:
                // Capped at 1 so a small image is never enlarged: 50x50 into 100x100 gives
                // fit-center 2.0, returned as 1.0.
                return Math.min(1.0F, FIT_CENTER.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight));
            case 1:
                // The larger ratio makes the image cover the box: 400x200 into 100x100 gives
                // max(0.25, 0.5) = 0.5.
                return Math.max((float) requestedWidth / sourceWidth, (float) requestedHeight / sourceHeight);
            case 2:
                if (EXACT_SCALING) {
                    // The smaller ratio makes the image fit: 400x200 into 100x100 gives 0.25.
                    scale = Math.min((float) requestedWidth / sourceWidth, (float) requestedHeight / sourceHeight);
                } else {
                    // Without exact scaling only power-of-two reductions are possible
                    int max = Math.max(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
                    // The ratio is 0 when the source is smaller than the request on both axes,
                    // leaving scale at 1; 1000x600 into 300x300 gives max(2, 3) = 3, rounded down
                    // to 2, scale 0.5.
                    if (max != 0) {
                        scale = 1.0F / Integer.highestOneBit(max);
                    }
                }
                return scale;
            default:
                return 1.0F;
        }
    }
}
