/*
 * The private constructor makes INSTANCE the only instance, so identity comparison works.
 */
package unnamed;

/**
 * The shared placeholder target of handlers whose kind needs no state of its own.
 */
public final class DefaultTarget {
    public static final DefaultTarget INSTANCE = new DefaultTarget();

    private DefaultTarget() {
    }
}
