/*
 * Accepts Uri models whose scheme is http or https. It loads them by turning the Uri's string form
 * into a GlideUrl and handing that to the URL loader given at construction.
 */
package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Handles {@link android.net.Uri}s with schemes "http" and "https" by delegating to a URL loader.
 */
public final class HttpUriLoader implements com.bumptech.glide.load.model.ModelLoader {
  /**
   * Matched exactly against Uri.getScheme, so the check is case-sensitive and a Uri without a
   * scheme is not handled.
   */
  public static final Set<String> SCHEMES =
      Collections.unmodifiableSet(
          new HashSet<>(
              Arrays.asList(
                  "http",
                  "https"
              )
          )
      );

  public final com.bumptech.glide.load.model.ModelLoader urlLoader;

  public HttpUriLoader(com.bumptech.glide.load.model.ModelLoader urlLoader) {
    this.urlLoader = urlLoader;
  }

  @Override
  public com.bumptech.glide.load.model.ModelLoader.LoadData buildLoadData(
      Object model, int width, int height, com.bumptech.glide.load.Options options) {
    // The cast assumes handles accepted this model; width, height and options pass through
    // unchanged.
    Uri uri = (Uri) model;
    com.bumptech.glide.load.model.GlideUrl glideUrl = new com.bumptech.glide.load.model.GlideUrl(uri.toString());
    return urlLoader.buildLoadData(glideUrl, width, height, options);
  }

  @Override
  public boolean handles(Object model) {
    Uri uri = (Uri) model;
    return SCHEMES.contains(uri.getScheme());
  }
}
