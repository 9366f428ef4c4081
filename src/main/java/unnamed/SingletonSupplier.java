/*
 * Every get returns the one DefaultProvider made when this supplier was built, held by a Guava
 * Suppliers.ofInstance wrapper.
 */
package unnamed;

public final class SingletonSupplier implements com.google.common.base.Supplier {
    public static final SingletonSupplier INSTANCE = new SingletonSupplier();
    public final com.google.common.base.Supplier delegate = com.google.common.base.Suppliers.ofInstance(new DefaultProvider());

    @Override
    public final Object get() {
        return (DefaultProvider) this.delegate.get();
    }
}
