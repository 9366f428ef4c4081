/*
 * Supplies a SuppliedValue on demand through a single get method.
 */
package unnamed;

public interface ValueSupplier {

    SuppliedValue get();
}
