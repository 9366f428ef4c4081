package unnamed;

import kotlin.collections.MapsKt;

/**
 * Shared configuration built from five empty maps and the value 5.
 */
public abstract class DefaultConfig {
  public static final MapConfig DEFAULT_CONFIG = new MapConfig(MapsKt.y(),
      MapsKt.y(), MapsKt.y(), MapsKt.y(), MapsKt.y(), 5);
}
