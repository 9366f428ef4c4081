package unnamed;

import com.bumptech.glide.load.DecodeFormat;

public abstract class GifOptions {
    public static final ConfigOption decodeFormat = ConfigOption.create(DecodeFormat.n, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
    /**
     * Defaults to false, so GIFs animate unless this option is set.
     */
    public static final ConfigOption disableAnimation = ConfigOption.create(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
}
