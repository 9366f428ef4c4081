package unnamed;

import libcore.io.Memory;

public abstract class MemoryFlags {
    public static final int DEFAULT_FLAGS;

    static {
        // Always zero; the static block only forces a reference to Memory when this class
        // initialises.
        DEFAULT_FLAGS = 0;
        // References libcore's Memory class during class initialisation.
        Class<Memory> memoryClass = Memory.class;
    }
}
