/*
 * Compares and hashes a Resources and Theme pair by value so it can serve as a map key. The theme
 * may be null, and two keys match only when both parts are equal.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Objects;

/** A class for uniquely identifying a set of parsed resources and theme. */
public final class ResourcesThemeKey {
  public final Resources resources;
  public final Resources.Theme theme;

  public ResourcesThemeKey(Resources resources, Resources.Theme theme) {
    this.resources = resources;
    this.theme = theme;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ResourcesThemeKey that = (ResourcesThemeKey) o;
    return resources.equals(that.resources) && Objects.equals(theme, that.theme);
  }

  @Override
  public int hashCode() {
    return Objects.hash(resources, theme);
  }
}
