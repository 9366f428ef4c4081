/*
 * Supplier contract that returns one value of any type on demand.
 */
package unnamed;

public interface ValueProvider {
   Object get();
}
