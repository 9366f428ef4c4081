/*
 * Abstract subtype of SafeParcelWriter that adds no members of its own.
 */
package unnamed;

public abstract class BaseSafeParcelWriter extends SafeParcelWriter {
}
