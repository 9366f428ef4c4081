package unnamed;

public final class SharedSupplier implements Supplier2 {
    public static final SharedSupplier INSTANCE = new SharedSupplier();

    public final Supplier2 delegate = com.google.common.base.b.b(new SharedFlagValues());

    /**
     * Returns the delegate's value cast to SharedFlagValues.
     */
    @Override
    public final SharedFlagValues get() {
        return (SharedFlagValues) delegate.get();
    }
}
