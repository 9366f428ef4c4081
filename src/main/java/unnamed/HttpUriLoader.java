package unnamed;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Handles {@link android.net.Uri}s with schemes "http" and "https" by delegating to a URL loader.
 */
public final class HttpUriLoader implements ModelLoader {
  /**
   * Matching is exact and case-sensitive against the scheme as the Uri reports it. A Uri without a
   * scheme gives null and is not handled.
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

  public final ModelLoader urlLoader;

  public HttpUriLoader(ModelLoader urlLoader) {
    this.urlLoader = urlLoader;
  }

  @Override
  public LoadData buildLoadData(
      Object model, int width, int height, LoadOptions options) {
    // model must be a Uri, otherwise this throws ClassCastException. It is meant for models
    // accepted by handles().
    Uri uri = (Uri) model;
    // The full URI string is wrapped. Size and options go to the URL loader unchanged.
    GlideUrl glideUrl = new GlideUrl(uri.toString());
    return urlLoader.buildLoadData(glideUrl, width, height, options);
  }

  @Override
  public boolean handles(Object model) {
    Uri uri = (Uri) model;
    return SCHEMES.contains(uri.getScheme());
  }
}
