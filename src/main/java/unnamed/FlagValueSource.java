/*
 * A single-method interface, so a lambda can supply the value when a flag is read.
 */
package unnamed;

/** Reads a flag's current value from its remote source; may throw IllegalStateException. */
public interface FlagValueSource {
    Object get();
}
