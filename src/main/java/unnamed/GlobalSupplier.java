/*
 * Process-wide supplier whose get returns the one GlobalFlagValues instance, created when the
 * class is initialised.
 */
package unnamed;

public final class GlobalSupplier implements com.google.common.base.Supplier {
    public final com.google.common.base.Supplier delegate = com.google.common.base.Suppliers.ofInstance(new GlobalFlagValues());

    @Override
    public final Object get() {
        return (GlobalFlagValues) delegate.get();
    }

    public static final GlobalSupplier INSTANCE = new GlobalSupplier();
}
