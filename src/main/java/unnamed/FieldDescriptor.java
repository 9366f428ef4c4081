/*
 * Value type pairing a name with a property map; equality, hashing and text output all derive from
 * those two fields.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
  public final String name;
  public final Map properties;

  public FieldDescriptor(final String name, final Map properties) {
    this.name = name;
    this.properties = properties;
  }

  /**
   * With an empty map, two descriptors made here are equal exactly when their names are equal.
   */
  public static FieldDescriptor a(final String s) {
    return new FieldDescriptor(s, Collections.EMPTY_MAP);
  }

  @Override
  public boolean equals(final Object o) {
    if (this != o) {
      if (o instanceof FieldDescriptor) {
        final FieldDescriptor fieldDescriptor = (FieldDescriptor) o;
        if (this.name.equals(fieldDescriptor.name)) {
          if (this.properties.equals(fieldDescriptor.properties)) {
            return true;
          }
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Computes name hash × 31 + map hash, which stays consistent with equals.
    return this.name.hashCode() * 31 + this.properties.hashCode();
  }

  @Override
  public String toString() {
    // Only the map's values appear in the text, not its keys.
    return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
  }
}
