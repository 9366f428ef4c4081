/*
 * Declares two Glide memory options for GIF decoding. One holds the decode format, defaulting to
 * DecodeFormat.DEFAULT; the other switches animation off and defaults to false. Being memory
 * options, they are not part of Glide's disk cache key.
 */
package unnamed;

import com.bumptech.glide.load.DecodeFormat;

public abstract class GifOptions {
    public static final com.bumptech.glide.load.Option decodeFormat = com.bumptech.glide.load.Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat", DecodeFormat.DEFAULT);
    public static final com.bumptech.glide.load.Option disableAnimation = com.bumptech.glide.load.Option.memory("com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", Boolean.FALSE);
}
