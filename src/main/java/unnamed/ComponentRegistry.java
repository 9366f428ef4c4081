/*
 * Builds, once at class load, a shared TaskIndex mapping three classes to their handler
 * singletons.
 */
package unnamed;

import java.util.HashMap;

public abstract class ComponentRegistry {
    public static final TaskIndex registry;

    static {
        final HashMap hashMap = new HashMap();
        final HashMap hashMap2 = new HashMap();
        hashMap.put(ComponentRegistry.class, ComponentRegistryHandler.INSTANCE);
        // The second map only ever has removals applied, so it reaches TaskIndex empty; both maps
        // are copied into fresh HashMaps, so the locals are not shared with the index.
        hashMap2.remove(ComponentRegistry.class);
        hashMap.put(RegistryRecord.class, RegistryRecordHandler.INSTANCE);
        hashMap2.remove(RegistryRecord.class);
        hashMap.put(RegistryEntry.class, RegistryEntryHandler.INSTANCE);
        hashMap2.remove(RegistryEntry.class);
        registry = new TaskIndex(new HashMap(hashMap), new HashMap(hashMap2));
    }
}
