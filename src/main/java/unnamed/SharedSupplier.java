/*
 * Singleton supplier whose get always returns the same SharedFlagValues instance, created once
 * with the class.
 */
package unnamed;

public final class SharedSupplier implements com.google.common.base.Supplier {
    public static final SharedSupplier INSTANCE = new SharedSupplier();

    public final com.google.common.base.Supplier delegate = com.google.common.base.Suppliers.ofInstance(new SharedFlagValues());

    @Override
    public final SharedFlagValues get() {
        return (SharedFlagValues) delegate.get();
    }
}
