/*
 * Value object pairing an Android Context with an optional Guava Supplier of hermetic file
 * overrides, with equals, hashCode and toString built from those two fields.
 */
package unnamed;

import android.content.Context;

import com.google.common.base.Supplier;

public final class FlagsContext {
  public final Context context;

  public final Supplier hermeticFileOverrides;

  public FlagsContext(
          Context context, Supplier hermeticFileOverrides) {
    this.context = context;
    this.hermeticFileOverrides = hermeticFileOverrides;
  }

  /**
   * Compares the context first; the overrides then match when both are null or equal.
   */
  @Override
  public final boolean equals(Object other) {
    if (other == this) {
      return true;
    } else if (!(other instanceof FlagsContext) || !this.context.equals(((FlagsContext)other).context)) {
      return false;
    } else {
      Supplier overrides = this.hermeticFileOverrides;
      Supplier otherOverrides = ((FlagsContext)other).hermeticFileOverrides;
      if (overrides == null) {
        return otherOverrides == null;
      } else {
        return overrides.equals(otherOverrides);
      }
    }
  }

  @Override
  public final int hashCode() {
    // The hash is (context hash XOR 1000003) times 1000003, wrapping on overflow, then XOR with
    // the overrides hash, or 0 for null. A context hash of 0 with null overrides gives 1000003
    // squared modulo 2^32, which is -721379959.
    int hash = this.context.hashCode() ^ 1000003;
    Supplier overrides = this.hermeticFileOverrides;
    int overridesHash;
    if (overrides == null) {
      overridesHash = 0;
    } else {
      overridesHash = overrides.hashCode();
    }

    hash *= 1000003;
    return hash ^ overridesHash;
  }

  @Override
  public final String toString() {
    String contextText = this.context.toString();
    String overridesText = String.valueOf(this.hermeticFileOverrides);
    // The capacity covers both texts plus 45 literal characters (21 + 24) and 1 for the closing
    // brace.
    StringBuilder builder = new StringBuilder(contextText.length() + 45 + overridesText.length() + 1);
    StringUtils.appendAll(builder, "FlagsContext{context=", contextText, ", hermeticFileOverrides=", overridesText);
    builder.append("}");
    return builder.toString();
  }
}
