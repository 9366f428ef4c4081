package unnamed;

import kotlin.collections.MapsKt;

/**
 * Shared configuration built from five empty maps and false (kotlinx EmptySerializersModule).
 */
public abstract class DefaultConfig {
  public static final kotlinx.serialization.modules.SerialModuleImpl DEFAULT_CONFIG = new kotlinx.serialization.modules.SerialModuleImpl(MapsKt.emptyMap(),
      MapsKt.emptyMap(), MapsKt.emptyMap(), MapsKt.emptyMap(), MapsKt.emptyMap(), false);
}
